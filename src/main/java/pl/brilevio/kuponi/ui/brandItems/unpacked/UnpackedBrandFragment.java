/*
 * Shows one brand's offers or, when it has none, a header with the brand's title and logo above a
 * short list of similar brands. The presenter drives the screen through the UnpackedBrandView
 * methods. This fragment only builds views and passes clicks, swipe refreshes and error retries
 * back to the presenter. Views are created in onCreateView, the presenter is injected and attached
 * in onActivityCreated, and it is detached in onDestroy. Both list modes share one RecyclerView
 * and one layout manager, each mode replacing the other's adapter, and the header view is built
 * once and reused.
 */
package pl.brilevio.kuponi.ui.brandItems.unpacked;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.common.list.adapter.HeaderAdapter;

import java.util.List;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.data.model.BrandWithContentInfo;
import pl.brilevio.kuponi.data.model.ImageWithBackground;
import pl.brilevio.kuponi.data.model.UnpackedBrand;
import pl.brilevio.kuponi.data.model.item.properties.BaseItem;
import pl.brilevio.kuponi.data.model.item.properties.DirectCouponItem;
import pl.brilevio.kuponi.data.model.item.properties.LeafletItem;
import pl.brilevio.kuponi.data.model.item.properties.StandardCouponItem;
import pl.brilevio.kuponi.ui.KuponiApplication;
import pl.brilevio.kuponi.ui.brandItems.adapter.BrandItemAdapter;
import pl.brilevio.kuponi.ui.brandItems.standard.BrandItemsActivity;
import pl.brilevio.kuponi.ui.brands.BrandsFragmentViewHolder;
import pl.brilevio.kuponi.ui.coupon.CouponActivity;
import pl.brilevio.kuponi.ui.leaflet.LeafletActivity;
import pl.brilevio.kuponi.ui.webview.WebViewActivity;
import pl.brilevio.kuponi.ui.brandItems.unpacked.di.BrandItemsComponentImpl;
import pl.brilevio.kuponi.ui.brandItems.unpacked.di.BrandItemsModule;
import pl.brilevio.kuponi.user.expiry.BrandUpdateChecker;
import pl.brilevio.kuponi.user.expiry.ItemUpdateChecker;
import pl.brilevio.kuponi.views.DividerItemDecoration;

public class UnpackedBrandFragment extends Fragment implements UnpackedBrandContract.UnpackedBrandView {
    /**
     * Stores the brand as a parcelable argument so it survives recreation; injectDependencies
     * reads it back under the same key.
     */
    public static UnpackedBrandFragment newInstance(UnpackedBrand brand) {
        UnpackedBrandFragment instance = new UnpackedBrandFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("argumentUnpackedBrand", brand);
        instance.setArguments(arguments);
        return instance;
    }


    /**
     * Package-private, which lets UnpackedBrandFragmentInjector in the same package assign it; it
     * is null until injectDependencies runs.
     */
    UnpackedBrandPresenter presenter;

    private BrandsFragmentViewHolder brandsViewHolder;
    /**
     * Item-list adapter, null until showItems runs; updateItem checks for that.
     */
    private BrandItemAdapter adapter;

    /**
     * Similar-brands adapter, null until showSimilarBrands runs; updateSimilarItem checks for
     * that.
     */
    private BrandsAdapter similarAdapter;
    private LinearLayoutManager layoutManager;

    private EmptyBrandViewHolder emptyViewHolder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_brand, parent, false);
        ButterKnife.bind(this, root);

        // The view holder must exist before setupEmptyView, which inflates the header against this
        // holder's RecyclerView.
        brandsViewHolder = new BrandsFragmentViewHolder(root);
        setupRecyclerView();

        setupEmptyView();

        return root;
    }

    private void setupEmptyView() {
        // Inflated with the RecyclerView as parent so it gets layout params, but not attached;
        // showSimilarBrands adds it as a header.
        View brandLayout = LayoutInflater.from(getContext())
                .inflate(R.layout.brand_header_no_offers, brandsViewHolder.recyclerView, false);
        emptyViewHolder = new EmptyBrandViewHolder(brandLayout);
    }

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(getContext());
        brandsViewHolder.recyclerView.setLayoutManager(layoutManager);

        RecyclerView.ItemDecoration itemDivider = createDivider(layoutManager);
        // The layout manager defaults to vertical, so the divider is vertical too; it is added
        // once and applies to both list modes.
        brandsViewHolder.recyclerView.addItemDecoration(itemDivider);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must come first because restoreState and attachView both use the presenter.
        injectDependencies();

        // Restoring before attaching lets attachView reuse saved items or brands instead of
        // loading again; a null bundle marks a fresh entry to the screen.
        presenter.restoreState(savedInstanceState);
        presenter.attachView(this);
    }

    private void injectDependencies() {
        // Reads the brand stored by newInstance; BrandItemsModule receives it when the component
        // is built.
        UnpackedBrand brand = getArguments().getParcelable("argumentUnpackedBrand");
        BrandItemsComponentImpl.builder()
                .setAppComponent(((KuponiApplication) getActivity().getApplication()).getAppComponent())
                .setModule(new BrandItemsModule(brand))
                .build()
                .inject(this);
    }

    @Override
    public void showItems(List<BaseItem> items, ItemUpdateChecker itemStatus) {
        // A new adapter is built on each call, so a refresh replaces the whole list rather than
        // editing it.
        adapter = new BrandItemAdapter(getContext(), items, itemStatus,
                this::onCouponClick,
                this::onDirectCouponClick,
                this::onLeafletClick);

        // No header is added to this wrapper, so the item list appears without the no-offers
        // header.
        HeaderAdapter wrappedAdapter = new  HeaderAdapter<Object>(layoutManager, adapter);
        brandsViewHolder.recyclerView.setAdapter(wrappedAdapter);

        // Swipe refresh is wired here and in showSimilarBrands, so it becomes active only once a
        // list is on screen.
        setupSwipeRefresh();
        brandsViewHolder.showContent();
    }

    private void onCouponClick(StandardCouponItem coupon, int position) {
        presenter.onCouponClick(coupon, position);
    }

    private void onDirectCouponClick(DirectCouponItem coupon, int position) {
        presenter.onDirectCouponClick(coupon, position);
    }

    private void onLeafletClick(LeafletItem leaflet, int position) {
        presenter.onLeafletClick(leaflet, position);
    }

    private void setupSwipeRefresh() {
        brandsViewHolder.swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW);
        brandsViewHolder.swipeRefreshLayout.setEnabled(true);
        brandsViewHolder.swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    private void onRefresh() {
        presenter.refresh();
    }

    private void onSimilarBrandClick(BrandWithContentInfo brand, int position) {
        presenter.onSimilarBrandClick(brand, position);
    }

    @Override
    public void showSimilarBrands(List<BrandWithContentInfo> brands, BrandUpdateChecker brandStatus) {
        similarAdapter = new BrandsAdapter(getContext(), brands, brandStatus, this::onSimilarBrandClick);

        HeaderAdapter wrappedAdapter = new  HeaderAdapter<Object>(layoutManager, similarAdapter);
        // The no-offers header, filled by setTitle and showLogo, sits above the similar brands;
        // the same view object is added on every call.
        wrappedAdapter.addHeader(emptyViewHolder.getItemView());

        brandsViewHolder.recyclerView.setAdapter(wrappedAdapter);

        setupSwipeRefresh();

        brandsViewHolder.showContent();
    }

    @Override
    public void setTitle(String brandName) {
        // Writes into the header view even when the item list is shown, because the presenter sets
        // the title on every attach.
        emptyViewHolder.brandTitle.setText(brandName);
    }


    @Override
    public void showLogo(ImageWithBackground logo) {
        emptyViewHolder.bindLogo(logo);
    }


    @Override
    public void showEmptyState() {
        // Called when the brand lookup fails, so the header shows the local placeholder instead of
        // the brand logo.
        emptyViewHolder.loadPlaceholder();
    }

    private RecyclerView.ItemDecoration createDivider(LinearLayoutManager layoutManager) {
        DividerItemDecoration itemDecoration =
                new DividerItemDecoration(getContext(), layoutManager.getOrientation());
        itemDecoration.setDrawable(getContext(), R.drawable.divider_background);
        return itemDecoration;
    }

    @Override
    public void showLoading() {
        brandsViewHolder.showProgress();
    }

    @Override
    public void showError(Throwable error) {
        brandsViewHolder.errorView.setTheme(0);
        brandsViewHolder.errorView.setProblemFromThrowable(error);
        // The retry button asks the presenter to reload the items, and the presenter shows the
        // loading state again first.
        brandsViewHolder.errorView.setOnButtonClickListener(this::onErrorRetry);
        brandsViewHolder.showError();
    }

    private void onErrorRetry(View view) {
        presenter.retry();
    }

    @Override
    public void openWebView(DirectCouponItem coupon) {
        WebViewActivity.start(getContext(), coupon.getUri());
    }

    @Override
    public void openCoupon(long categoryId, long brandId, StandardCouponItem coupon) {
        CouponActivity.start(getContext(), categoryId, coupon);
    }

    @Override
    public void openLeaflet(long categoryId, long brandId, List<LeafletItem> leaflets, long leafletId) {
        LeafletActivity.start(getContext(), categoryId, brandId, leaflets, leafletId);
    }

    @Override
    public void updateItem(int position) {
        // Ignored while no item list has been shown.
        if (adapter != null) {
            adapter.refreshItem(position);
        }
    }

    @Override
    public void updateSimilarItem(int position) {
        if (similarAdapter != null) {
            similarAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void openBrand(BrandWithContentInfo brand, long categoryId) {
        BrandItemsActivity.launchWithBrand(getContext(), brand, categoryId);
    }

    @Override
    public void hideRefreshing() {
        // The presenter calls this after items, similar brands or an error arrive, which stops the
        // swipe spinner.
        brandsViewHolder.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter writes its fetched lists into the same bundle that restoreState later
        // receives.
        presenter.saveState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching clears the presenter's view reference and cancels pending requests, so late
        // results no longer reach this fragment.
        presenter.detach();
    }


}
