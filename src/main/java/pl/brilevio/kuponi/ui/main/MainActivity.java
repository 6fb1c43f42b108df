/*
 * Runs the main screen: a tabbed ViewPager of category pages, a navigation drawer, a search view
 * in the toolbar and a rotating ad banner. onCreate binds the views, builds a DaggerMainComponent
 * from the app's StorageComponent and a BannerConfig carrying the optional category id extra,
 * injects the fields, then restores and attaches the MainPresenter. From then on the presenter
 * drives the screen through the MainContract.View2 methods, while search, pager, drawer and menu
 * input goes back to it. Each onStart syncs Branch attribution and starts a Branch session with
 * the intent's data, opening the resulting link through branchRouter.
 */
package pl.brilevio.kuponi.ui.main;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.List;

import org.json.JSONObject;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.adloader.AdLoader;
import pl.brilevio.adloader.AdRotator;
import pl.brilevio.kuponi.ads.AdBanner;
import pl.brilevio.kuponi.billing.BillingFragmentHelper;
import pl.brilevio.kuponi.branch.BranchAttributionSync;
import pl.brilevio.kuponi.branch.DeeplinkExtractor;
import pl.brilevio.kuponi.data.model.Category;
import pl.brilevio.kuponi.data.model.UnpackedBrand;
import pl.brilevio.kuponi.component.StorageComponent;
import pl.brilevio.kuponi.notifications.Task;
import pl.brilevio.kuponi.notifications.receivers.StartNewBrandsContentServiceReceiver;
import pl.brilevio.kuponi.settings.SettingsJobIntentService;
import pl.brilevio.kuponi.ui.KuponiApplication;
import pl.brilevio.kuponi.ui.brands.QueryProvider;
import pl.brilevio.kuponi.ui.gdpr.ConsentGateActivity;
import pl.brilevio.kuponi.ui.main.di.BannerConfig;
import pl.brilevio.kuponi.ui.main.di.DaggerMainComponent;
import pl.brilevio.kuponi.ui.main.pager.AbstractCategoryPagerAdapter;
import pl.brilevio.kuponi.ui.main.pager.BrandPagerAdapter;
import pl.brilevio.kuponi.ui.main.pager.CategoryPagerAdapter;
import pl.brilevio.kuponi.ui.notifications.NotificationsActivity;
import pl.brilevio.kuponi.ui.webview.WebViewActivity;
import pl.brilevio.kuponi.utils.IntentFactory;
import pl.brilevio.kuponi.views.StandardErrorView;
import pl.brilevio.navigation.Navigator;
import pl.brilevio.utils.ViewUtils;

public class MainActivity extends
        ConsentGateActivity implements NavigationView.OnNavigationItemSelectedListener,
        BillingFragmentHelper.BillingView,
        QueryProvider, MainContract.View2 {

    /**
     * The id travels in the extraCategoryId extra, which getExtraCategoryId reads with -1 as the
     * absent value, so -1 itself cannot be passed as a category.
     */
    public static void startWithCategory(Context context, long categoryId) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("extraCategoryId", categoryId);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP closes the screens above an existing MainActivity, and with
     * FLAG_ACTIVITY_SINGLE_TOP it receives onNewIntent instead of a new instance being created.
     */
    public static void startClearTop(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * onCreate acts on this flag only on a fresh start, not when state is restored.
     */
    public static Intent createNotificationIntent(Context context) {
        return new Intent(context, MainActivity.class).putExtra("fromNotification", true);
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar_layout)
    View appBarLayout;
    @BindView(R.id.container_toolbar)
    View toolbarContainer;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.tab_layout)
    SmartTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager pager;
    @BindView(R.id.progress)
    View topBarProgress;
    @BindView(R.id.ads_container)
    ViewGroup adContainer;
    @BindView(R.id.view_progress)
    View centerProgressView;
    @BindView(R.id.view_error)
    StandardErrorView errorView;
    @BindView(R.id.text_premium_version_badge)
    View premiumBadge;

    /**
     * Package-private so MainActivityInjector can set them; they stay null until the component's
     * inject call in onCreate.
     */
    MainPresenter presenter;
    Navigator webRouter;
    Branch branchReferral;
    Navigator branchRouter;
    BranchAttributionSync branchSession;
    Task notificationScheduler;

    private AdRotator adBanner;
    private AbstractCategoryPagerAdapter pagerAdapter;
    private SearchView searchView;
    private MenuItem searchItem;
    /**
     * Returning false from both methods leaves the SearchView's default handling in place; only
     * text changes reach the presenter.
     */
    private SearchView.OnQueryTextListener searchListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String newText) {
            return false;
        }

        @Override
        public boolean onQueryTextChange(String query) {
            presenter.onSearchQueryChanged(query);
            return false;
        }
    };
    /**
     * Any selection or scroll drops the search focus, and a selected position is also passed to
     * the presenter.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        public void onPageSelected(int position) {
            presenter.onCategorySelected(position);
            clearSearchFocus();
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            clearSearchFocus();
        }
    };

    private DrawerLayout.DrawerListener drawerListener = new DrawerLayout.SimpleDrawerListener() {
        @Override
        public void onDrawerOpened(View drawerView) {
            clearSearchFocus();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        StorageComponent storageComponent = ((KuponiApplication) getApplication()).getAppComponent();
        // Injection must come before the lines below, which use notificationScheduler and
        // presenter. Example: launched with extra 12, BannerConfig gets 12; launched without it,
        // null.
        DaggerMainComponent.builder()
                .setDataComponent(storageComponent)
                .setAdModule(new BannerConfig(getResources(), getExtraCategoryId()))
                .build()
                .inject(this);

        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setItemIconTintList(null);
        // Checks and triggers the coupons-and-leaflets item; its id matches no branch in
        // onNavigationItemSelected, so that handler would only close the drawer.
        selectDefaultNavItem();
        initBilling();
        SettingsJobIntentService.enqueueSettingsWork(this);
        notificationScheduler.run();

        presenter.onCreate(savedInstance);
        presenter.attachView(this);

        // savedInstance is null only on a fresh start, so a notification launch calls
        // onBrandsClicked once and not again after recreation.
        if (savedInstance == null && getIntent().getBooleanExtra("fromNotification", false)) {
            presenter.onBrandsClicked();
        }
    }

    /**
     * Maps the -1 default to null, so an intent without the extra yields null.
     */
    private Long getExtraCategoryId() {
        long categoryId = getIntent().getLongExtra("extraCategoryId", -1);
        return categoryId != -1 ? categoryId : null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        loadDeeplink();
    }

    /**
     * Runs on every onStart, so returning to the screen starts the Branch session again with
     * whatever data the current intent holds; sync runs before initSession.
     */
    private void loadDeeplink() {
        branchSession.sync();
        branchReferral.initSession(this::handleBranchData, getIntent().getData(), this);
    }

    /**
     * Opens the link that DeeplinkExtractor pulls from the Branch result through branchRouter.
     */
    private void handleBranchData(JSONObject result, BranchError error) {
        String deeplink = new DeeplinkExtractor().extractDeeplink(result);
        branchRouter.openUrl(this, deeplink);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets the next onStart hand the new link data to Branch; the
        // category extra is read only in onCreate, so a new one does not change the banner config.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // adBanner exists only after showAdBanner, so the forwarding here, in onPause and in
        // onDestroy checks for null.
        if (adBanner != null) {
            adBanner.onResume();
        }
    }

    @Override
    public void showProgress() {
        // Sets the toolbar as the action bar, wires the drawer toggle and the search-clearing
        // drawer listener, and syncs the toggle's icon with the drawer state.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        drawer.addDrawerListener(drawerListener);
        toggle.syncState();
        selectDefaultNavItem();
    }

    private void initBilling() {
        BillingFragmentHelper.attach(getSupportFragmentManager(), "billingFragmentTag");
    }

    private void selectDefaultNavItem() {
        navigationView.setCheckedItem(R.id.nav_coupons_and_leaflets);
        navigationView.getMenu().performIdentifierAction(R.id.nav_coupons_and_leaflets, 0);
    }

    @Override
    public void hideContent() {
        // Shows both progress indicators and makes the tab strip invisible.
        ViewUtils.show(topBarProgress, centerProgressView);
        ViewUtils.makeInvisible(tabLayout);
    }

    @Override
    public void showContent() {
        ViewUtils.hide(adContainer);
    }

    @Override
    public void clearCategories() {
        ViewUtils.hide(errorView);
    }

    @Override
    public void showBrand(UnpackedBrand brand, List<Category> categoryList, String query) {
        // A new adapter replaces the old one on each call; removing the page listener before
        // adding it keeps a single registration on the pager.
        pagerAdapter = createPagerAdapter(brand, categoryList);
        pager.setAdapter(pagerAdapter);
        pager.removeOnPageChangeListener(pageChangeListener);
        pager.addOnPageChangeListener(pageChangeListener);
        tabLayout.setViewPager(pager);
        ViewUtils.makeInvisible(topBarProgress, centerProgressView);
        ViewUtils.show(tabLayout, pager);
        StartNewBrandsContentServiceReceiver.scheduleRepeatingCheck(this);
    }

    @Override
    public void selectCategory(long categoryId) {
        // findPositionById yields null for an id the adapter lacks, and then the current page
        // stays. pagerAdapter comes from showBrand, which must have run first.
        if (pagerAdapter.findPositionById(categoryId) != null) {
            pager.setCurrentItem(pagerAdapter.findPositionById(categoryId));
        }
    }

    private AbstractCategoryPagerAdapter createPagerAdapter(UnpackedBrand brand, List<Category> categoryList) {
        // A non-null brand picks the brand-specific adapter; null shows the plain category list.
        if (brand != null) {
            return new BrandPagerAdapter(getSupportFragmentManager(), categoryList, brand);
        } else {
            return new CategoryPagerAdapter(getSupportFragmentManager(), categoryList);
        }
    }

    @Override
    public void showAdBanner(AdBanner banner) {
        // The rotator gets the ad container and the loaders the banner creates, and is started at
        // once; the lifecycle methods forward to it afterwards.
        List<AdLoader> loaders = banner.createLoaders(this);
        adBanner = new AdRotator(adContainer, loaders);
        adBanner.start();
    }

    @Override
    public void showEmptyState() {
        // showEmptyState shows the ad container, and showContent hides it.
        ViewUtils.show(adContainer);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // true shows the premium badge, false hides it.
        ViewUtils.setVisible(premiumBadge, refreshing);
    }

    private void clearSearchFocus() {
        if (searchView != null) {
            searchView.clearFocus();
        }
    }

    @Override
    public void showError(Throwable error) {
        // Sets up the error view with theme 0, the throwable's problem and a retry button that
        // calls presenter.onRetry, then swaps the progress indicators for it.
        errorView.setTheme(0);
        errorView.setProblemFromThrowable(error);
        errorView.setOnButtonClickListener(this::onRetryClicked);
        ViewUtils.hide(topBarProgress, centerProgressView);
        ViewUtils.show(errorView);
    }

    private void onRetryClicked(View view) {
        presenter.onRetry();
    }

    @Override
    public void setSearchQuery(String query) {
        // Until showBrand creates an adapter, the query is dropped.
        if (pagerAdapter != null) {
            pagerAdapter.setTitle(query);
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer consumes Back; only with it closed does the activity's default Back run.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchItem = menu.findItem(R.id.menu_search);
        searchView = (SearchView) searchItem.getActionView();
        // IME_FLAG_NO_EXTRACT_UI keeps the keyboard from switching to its full-screen editor in
        // landscape, and the maximum width lets the view stretch across the toolbar.
        searchView.setImeOptions(searchView.getImeOptions() | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        searchView.setMaxWidth(Integer.MAX_VALUE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setQueryHint(getString(R.string.what_brand_are_you_looking_for));
        searchView.setOnQueryTextFocusChangeListener(this::onSearchFocusChanged);
        searchView.setOnQueryTextListener(searchListener);
        // Any setAllCategoriesVisible call from here on finds searchView and searchItem set;
        // before the menu exists that method does nothing.
        presenter.onTabChanged(pager.getCurrentItem());
        return super.onCreateOptionsMenu(menu);
    }

    private void onSearchFocusChanged(View view, boolean hasFocus) {
        // Focus changes go to presenter.onConnectionChanged, with true while the search field has
        // focus.
        presenter.onConnectionChanged(hasFocus);
    }

    @Override
    public void setAllCategoriesVisible(boolean visible) {
        if (searchView != null && searchItem != null) {
            ViewUtils.setVisible(searchView, visible);
            searchItem.setVisible(visible);
        }
    }

    @Override
    public void setSearchText(String query) {
        // setQuery with false fills the field without submitting, setIconified(false) expands the
        // view, and clearFocus keeps the keyboard closed. searchView must exist, so the options
        // menu has to be created first.
        searchView.setQuery(query, false);
        searchView.setIconified(false);
        searchView.clearFocus();
    }

    @Override
    public void showDialogFragment(DialogFragment dialog, String tag) {
        // show commits a fragment transaction, which throws IllegalStateException once the
        // activity has saved its state; the error is logged to Crashlytics and the dialog is
        // skipped.
        try {
            dialog.show(getSupportFragmentManager(), tag);
        } catch (IllegalStateException e) {
            Crashlytics.logException(e);
        }
    }

    @Override
    public void setTitle(String link) {
        // Opens the given link through webRouter.
        webRouter.openUrl(this, link);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The search item is consumed here and reported as a menu click; other items go to the
        // default handling.
        if (item.getItemId() == R.id.menu_search) {
            presenter.onMenuClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Items with no matching branch, such as the default coupons item, only close the drawer;
        // returning true shows the item as selected.
        if (id == R.id.nav_notifications) {
            NotificationsActivity.start(this);
        } else if (id == R.id.nav_privacy_policy) {
            openPrivacyPolicy();
        } else if (id == R.id.nav_write_to_us) {
            presenter.onContactClicked();
        } else if (id == R.id.nav_rate_app) {
            presenter.onSupportClicked();
        } else if (id == R.id.nav_share) {
            presenter.onProfileClicked();
        } else if (id == R.id.nav_remove_user_data) {
            presenter.onPersonalDataClicked();
        }

        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void showPersonalDataDialog(int titleRes, int messageRes, int to, int subjectRes) {
        // Resolves messageRes to text before delegating; the int named to is a string resource
        // used as the chooser title.
        showEmailDialog(titleRes, getString(messageRes), to, subjectRes);
    }

    @Override
    public void showEmailDialog(int titleRes, String messageRes, int to, int subjectRes) {
        // titleRes and subjectRes are resolved to strings and passed with the message to
        // IntentFactory, and the user picks an app from a chooser.
        startActivity(
                Intent.createChooser(IntentFactory.createEmailIntent(getResources().getString(titleRes),
                        messageRes, getResources().getString(subjectRes)), getString(to)));
    }

    @Override
    public void showAboutScreen() {
        final String appPackageName = getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // play_link is a format string filled with this app's package name.
        intent.setData(Uri.parse(getResources().getString(R.string.play_link, appPackageName)));
        startActivity(intent);
    }

    @Override
    public void showProfileScreen() {
        startActivity(IntentFactory.createProfileIntent(this));
    }

    private void openPrivacyPolicy() {
        WebViewActivity.start(this, getString(R.string.privacy_policy_url));
    }

    @Override
    public void onRemoveUserData() {
        presenter.onResume();
    }

    @Override
    protected void onPause() {
        // Pauses the banner before the activity's own onPause runs.
        if (adBanner != null) {
            adBanner.onPause();
        }
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter writes its state after the framework's; onCreate hands the same bundle
        // back to presenter.onCreate.
        presenter.saveState(outState);
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before super.onDestroy, and the presenter is detached last.
        if (adBanner != null) {
            adBanner.onDestroy();
        }
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public String getQuery() {
        // Serves QueryProvider with the presenter's current search query.
        return presenter.getSearchQuery();
    }
}
