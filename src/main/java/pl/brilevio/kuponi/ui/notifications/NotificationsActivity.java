/*
 * Screen where the user chooses which brands send notifications. It acts as a passive view: a
 * NotificationsPresenter ViewModel loads and filters the brands, then calls back through
 * NotificationsContract.View to switch between progress, error, list and empty states. User input
 * flows the other way, as the select-all switch, the new-brands header switch, each row's
 * listener, the search box and the retry button all forward to presenter methods. The search menu
 * item starts hidden and appears once brands exist.
 */
package pl.brilevio.kuponi.ui.notifications;

import android.app.SearchManager;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.list.adapter.HeaderAdapter;

import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.data.BrandNotificationManager;
import pl.brilevio.kuponi.data.model.Brand;
import pl.brilevio.kuponi.ui.KuponiApplication;
import pl.brilevio.kuponi.ui.gdpr.ConsentGateActivity;
import pl.brilevio.kuponi.ui.notifications.adapter.BrandNotificationsAdapter;
import pl.brilevio.kuponi.ui.notifications.adapter.BrandNotificationsListener;
import pl.brilevio.kuponi.views.DividerItemDecoration;
import pl.brilevio.utils.HideOnScrollListener;
import pl.brilevio.utils.ViewUtils;

public class NotificationsActivity extends ConsentGateActivity implements NotificationsContract.View {

    /**
     * Filled by the inject call in initPresenter. NotificationsActivityInjector assigns it
     * directly, which is why the field is package-visible.
     */
    @Inject
    NotificationsViewModelFactory viewModelFactory;
    @Inject
    BrandNotificationManager notificationManager;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    NotificationDisplayViewHolder viewHolder;

    private NotificationsPresenter presenter;
    private SearchView searchView;
    private MenuItem searchMenuItem;
    private LinearLayoutManager layoutManager;
    private HideOnScrollListener floatingBarHelper;

    public static void start(Context context) {
        context.startActivity(new Intent(context, NotificationsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        ButterKnife.bind(this);
        // Must come before setupRecyclerView and the scroll helper, which both reach the recycler
        // through this holder.
        viewHolder = new NotificationDisplayViewHolder(findViewById(android.R.id.content));
        setupToolbar(R.string.notifications);
        setupRecyclerView();
        // Injection and presenter creation must come before restoreState and attachView.
        // restoreState runs first so that a restored search phrase is applied when attachView
        // reloads or re-filters the list.
        initPresenter();
        presenter.restoreState(savedInstanceState);
        presenter.attachView(this);
        // HideOnScrollListener receives the select-all switch and the bar height in pixels.
        // showBrands later resets its translation, so it must exist before any results are shown.
        floatingBarHelper = new HideOnScrollListener(viewHolder.selectAllSwitch, getResources().getDimensionPixelOffset(R.dimen.notification_bar_height));
        viewHolder.recyclerView.addOnScrollListener(floatingBarHelper);
    }

    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        viewHolder.recyclerView.setLayoutManager(layoutManager);
        viewHolder.recyclerView.addItemDecoration(createDividerDecoration(layoutManager));
    }

    private RecyclerView.ItemDecoration createDividerDecoration(LinearLayoutManager layoutManager) {
        DividerItemDecoration dividerDecoration = new DividerItemDecoration(this, layoutManager.getOrientation());
        dividerDecoration.setDrawable(this, R.drawable.divider_background);
        return dividerDecoration;
    }

    private void initPresenter() {
        ((KuponiApplication) getApplication()).getAppComponent().inject(this);
        // ViewModelProviders returns the same presenter to this activity across configuration
        // changes. Loaded brands therefore survive a rotation, and attachView can show them again
        // without a new fetch.
        presenter = ViewModelProviders.of(this, viewModelFactory).get(NotificationsPresenter.class);
    }

    private void setupToolbar(int titleId) {
        toolbar.setTitle(titleId);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(titleId);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
    }

    @Override
    public void setSelectAllChecked(boolean selected) {
        viewHolder.setSelectAllChecked(selected, this::onSelectAllToggled);
    }

    @Override
    public void showBrands(List<Brand> brands, boolean newBrandsNotified) {
        // Each call replaces the adapter. The header is added only for the unfiltered list, and
        // its switch mirrors the new-brands preference.
        BrandNotificationsAdapter notificationsAdapter = new BrandNotificationsAdapter(this, brands, notificationManager, brandCheckedListener);
        HeaderAdapter headerAdapter = new HeaderAdapter<>(layoutManager, notificationsAdapter);
        headerAdapter.addHeader(createNewBrandsHeader(newBrandsNotified));
        viewHolder.recyclerView.setAdapter(headerAdapter);
        // Resets the scroll helper's translation of the select-all switch for the new list.
        floatingBarHelper.resetTranslation();
        viewHolder.showContent();
        // Search becomes available once a full list is shown; until then the menu item stays
        // hidden.
        showSearchMenu();
    }

    private View createNewBrandsHeader(boolean newBrandsNotified) {
        View header = LayoutInflater.from(this).inflate(R.layout.item_header_new_brands, viewHolder.recyclerView, false);
        SwitchCompat newBrands = header.findViewById(R.id.switch_new_brands_notifications);
        newBrands.setChecked(newBrandsNotified);
        // The listener is attached after setChecked so that the initial state is not sent to the
        // presenter.
        newBrands.setOnCheckedChangeListener(this::onNewBrandsToggled);
        return header;
    }

    private void onSelectAllToggled(CompoundButton button, boolean checked) {
        presenter.setAllNotifications(checked);
    }

    private void onNewBrandsToggled(CompoundButton compoundButton, boolean checked) {
        presenter.setNewBrandsNotification(checked);
    }

    /**
     * Used for search results: there is no new-brands header, and the presenter hides the
     * select-all switch beforehand.
     */
    @Override
    public void showBrandsWithoutHeader(List<Brand> brands) {
        BrandNotificationsAdapter notificationsAdapter = new BrandNotificationsAdapter(this, brands, notificationManager, brandCheckedListener);
        viewHolder.recyclerView.setAdapter(notificationsAdapter);
        viewHolder.showContent();
    }

    @Override
    public void disableSelectAll() {
        ViewUtils.hide(viewHolder.selectAllSwitch);
    }

    @Override
    public void enableSelectAll() {
        ViewUtils.show(viewHolder.selectAllSwitch);
    }

    @Override
    public void showEmptyState() {
        viewHolder.showEmptySearchResults();
    }

    @Override
    public void showError(Throwable e) {
        viewHolder.errorView.setTheme(0);
        viewHolder.errorView.setProblemFromThrowable(e);
        viewHolder.showError();
        // Retry reloads the whole list from the repository through presenter.reload.
        viewHolder.errorView.setOnButtonClickListener(this::onRetryClicked);
    }

    private void onRetryClicked(View view) {
        presenter.reload();
    }

    @Override
    public void showProgress() {
        viewHolder.showProgress();
    }

    @Override
    public void notifyDataChanged() {
        // Bulk changes from select-all are redrawn by rebinding every row of the current adapter,
        // instead of building a new adapter.
        viewHolder.recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchMenuItem = menu.findItem(R.id.menu_search);
        searchView = (SearchView) searchMenuItem.getActionView();
        // IME_FLAG_NO_EXTRACT_UI keeps the keyboard from opening its own full-screen editor in
        // landscape. A MAX_VALUE width lets the expanded search view span the toolbar.
        searchView.setImeOptions(searchView.getImeOptions() | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setQueryHint(getString(R.string.what_brand_are_you_looking_for));
        // Hidden until brands exist. refreshView then restores the saved query and shows the item
        // if brands are already loaded, which covers a menu created after the list arrived.
        searchMenuItem.setVisible(false);
        searchView.setOnQueryTextListener(queryListener);
        presenter.refreshView();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void setSearchQuery(String name) {
        // Empty phrases are ignored, as are calls made before the menu exists. setQuery with false
        // fills the box without submitting it, and clearFocus leaves the expanded view unfocused.
        if (StringUtils.isNotEmpty(name) && searchView != null) {
            searchView.setQuery(name, false);
            searchView.setIconified(false);
            searchView.clearFocus();
        }
    }

    @Override
    public void showSearchMenu() {
        if (searchMenuItem != null) {
            searchMenuItem.setVisible(true);
        }
    }

    /**
     * Every text change, including clearing the box, goes to the presenter, which re-filters on
     * each keystroke. Returning false leaves the default handling to the SearchView.
     */
    private SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextChange(String s) {
            presenter.onSearchQueryChanged(s);
            return false;
        }

        @Override
        public boolean onQueryTextSubmit(String s) {
            return false;
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up navigation acts as back, and the item is still passed to super afterwards.
            super.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the search phrase is saved, because the brands are kept by the ViewModel.
        presenter.saveState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the view reference and cancels pending work, so no callback reaches a destroyed
        // activity.
        presenter.detach();
    }

    /**
     * Given to every BrandNotificationsAdapter, which forwards each row toggle with the brand and
     * its new state.
     */
    private BrandNotificationsListener brandCheckedListener = this::onBrandChecked;

    private void onBrandChecked(Brand brand, boolean newState) {
        presenter.setBrandNotification(brand, newState);
    }
}
