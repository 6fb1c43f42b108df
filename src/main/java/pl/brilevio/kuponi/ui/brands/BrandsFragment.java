/*
 * Screen that lists the brands of one Category and lets the user open one. It builds its
 * BrandsPresenter through DaggerBrandsComponent and ViewModelProviders. It then forwards lifecycle
 * events, taps, pull-to-refresh and search queries to the presenter. The presenter calls back
 * through BrandsContract.View2 to switch between the progress, content, empty, no-result and error
 * states held by BrandsFragmentViewHolder. Because the presenter is a ViewModel, it and its loaded
 * brands survive recreation of the fragment, and only fetchTime is also written to the saved-state
 * Bundle.
 */
package pl.brilevio.kuponi.ui.brands;

import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import java.util.List;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.data.model.BrandWithContentInfo;
import pl.brilevio.kuponi.data.model.Category;
import pl.brilevio.kuponi.views.DividerItemDecoration;
import pl.brilevio.kuponi.ui.KuponiApplication;
import pl.brilevio.kuponi.ui.brandItems.standard.BrandItemsActivity;
import pl.brilevio.kuponi.ui.brands.di.BrandsModule;
import pl.brilevio.kuponi.ui.brands.di.BrandsPresenterFactory;
import pl.brilevio.kuponi.ui.brands.di.DaggerBrandsComponent;
import pl.brilevio.kuponi.user.expiry.BrandUpdateChecker;

public class BrandsFragment extends Fragment implements BrandsContract.View2, SearchQueryListener {

    /**
     * Package-private so BrandsFragmentInjector can assign it. It must be set before the
     * ViewModelProviders call that uses it as the factory.
     */
    BrandsPresenterFactory component;
    private BrandsPresenter presenter;
    private BrandsAdapter adapter;
    private BrandsFragmentViewHolder viewHolder;

    /**
     * The category is stored under "bundleCategoryId" and read back with the same key in
     * injectDependencies.
     */
    public static BrandsFragment newInstance(Category category) {
        BrandsFragment f = new BrandsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundleCategoryId", category);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Views are bound and the list is set up here, before onActivityCreated attaches the
        // presenter. Any View2 call made from attachView therefore finds viewHolder ready.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_brand, container, false);
        ButterKnife.bind(this, root);
        viewHolder = new BrandsFragmentViewHolder(root);
        setupRecyclerView();

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // injectDependencies must run first because presenter is assigned only there. restoreState
        // then brings back the saved fetchTime, and attachView chooses between showing cached
        // brands and starting a load.
        injectDependencies();
        presenter.restoreState(savedInstanceState);
        presenter.attachView(this);
    }

    private void injectDependencies() {
        Category category = getArguments().getParcelable("bundleCategoryId");
        // An activity that does not implement QueryProvider gives an empty starting query. The
        // presenter compares later queries against this starting value.
        String query = getActivity() instanceof QueryProvider ? ((QueryProvider) getActivity()).getQuery() : "";
        // The component field must be filled by inject(this) before the next line uses it as the
        // ViewModel factory.
        DaggerBrandsComponent.builder()
                .appComponent(((KuponiApplication) getActivity().getApplication()).getAppComponent())
                .brandsModule(new BrandsModule(category, query))
                .build().inject(this);

        // ViewModelProviders returns the BrandsPresenter already stored for this fragment, if
        // there is one. The factory creates a presenter only when none exists, even though a new
        // DaggerBrandsComponent is built on every onActivityCreated.
        presenter = ViewModelProviders.of(this, component).get(BrandsPresenter.class);
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        viewHolder.recyclerView.setLayoutManager(layoutManager);
        viewHolder.recyclerView.addItemDecoration(createDivider(layoutManager));
    }

    private RecyclerView.ItemDecoration createDivider(LinearLayoutManager layoutManager) {
        DividerItemDecoration simpleItemDecoration = new DividerItemDecoration(getContext(), layoutManager.getOrientation());
        simpleItemDecoration.setDrawable(getContext(), R.drawable.divider_background);
        return simpleItemDecoration;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. It reloads only after a first fetch has recorded fetchTime.
        presenter.refreshIfStale();
    }


    private void onBrandClicked(BrandWithContentInfo brand, int position) {
        presenter.onBrandClicked(brand, position);
    }

    @Override
    public void showBrands(final List<BrandWithContentInfo> brands, final BrandUpdateChecker brandUpdateChecker) {
        // A new adapter is created for each result list instead of updating the old one. The swipe
        // colors and listener are reapplied each time, and pull-to-refresh is switched on here
        // once content is shown.
        adapter = new BrandsAdapter(getContext(), brands, brandUpdateChecker, this::onBrandClicked);
        viewHolder.recyclerView.setAdapter(adapter);
        viewHolder.swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW);
        viewHolder.swipeRefreshLayout.setEnabled(true);
        viewHolder.swipeRefreshLayout.setOnRefreshListener(this::onRefreshRequested);
        viewHolder.showContent();
    }

    private void onRefreshRequested() {
        // Swipe refresh reloads without switching to the progress state, so the list stays
        // visible. hideRefreshing stops the spinner when the result or the error arrives.
        presenter.retry();
    }

    @Override
    public void notifyItemChanged(int pos) {
        // adapter stays null until the first showBrands, so a row refresh requested before that is
        // ignored.
        if (adapter != null) {
            adapter.notifyItemChanged(pos);
        }
    }

    @Override
    public void showEmptyState() {
        viewHolder.errorView.setTheme(0);
        viewHolder.errorView.setEmptyState(R.string.there_are_currently_no_offers);
        viewHolder.showError();
    }

    @Override
    public void showError(Throwable throwable) {
        viewHolder.errorView.setTheme(0);
        viewHolder.errorView.setProblemFromThrowable(throwable);
        viewHolder.errorView.setOnButtonClickListener(this::onRetryClicked);
        // The empty state hides the button, so it is shown again for an error.
        viewHolder.errorView.showButton();
        viewHolder.showError();
    }

    private void onRetryClicked(View view) {
        // Retry from the error view goes through refresh, which switches to the progress state
        // first, unlike the swipe gesture.
        presenter.refresh();
    }

    @Override
    public void showLoading() {
        viewHolder.showProgress();
    }

    @Override
    public void hideRefreshing() {
        viewHolder.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void openBrand(BrandWithContentInfo brand, long categoryId) {
        BrandItemsActivity.launchWithBrand(getContext(), brand, categoryId);
    }

    @Override
    public void showNoSearchResults() {
        viewHolder.showEmptySearch();
    }

    @Override
    public void onQueryChanged(String query) {
        presenter.onQueryChanged(query);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only fetchTime goes into the Bundle. The brand list and the query stay in the ViewModel
        // instead.
        presenter.saveState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // detachView drops the view reference and disposes in-flight loads. For example, if the
        // fragment is destroyed mid-load, brands stays null and the next attachView starts a fresh
        // load.
        presenter.detachView();
    }
}
