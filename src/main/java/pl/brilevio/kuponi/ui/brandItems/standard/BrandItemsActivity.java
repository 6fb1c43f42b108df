/*
 * Screen that lists one brand's items. It builds its view helpers, injects a presenter through a
 * component built from the launch intent extras, and hands itself to that presenter as the view.
 * The presenter then drives the screen through the View2 methods: the brand header or
 * placeholders, the item list, ads, progress, empty and error states, and navigation to the
 * coupon, leaflet, web and survey screens. Item clicks, the notification switch and retry go back
 * to the presenter. Lifecycle callbacks forward resume, pause and destroy to the ad rotator, and
 * saved state to the presenter.
 */
package pl.brilevio.kuponi.ui.brandItems.standard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.common.list.adapter.HeaderAdapter;
import com.squareup.picasso.Callback;

import java.util.List;

import javax.inject.Inject;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.adloader.AdLoader;
import pl.brilevio.adloader.AdRotator;
import pl.brilevio.navigation.Navigator;
import pl.brilevio.kuponi.ads.AdBanner;
import pl.brilevio.kuponi.data.model.BrandWithContentInfo;
import pl.brilevio.kuponi.data.model.item.properties.BaseItem;
import pl.brilevio.kuponi.data.model.item.properties.DirectCouponItem;
import pl.brilevio.kuponi.data.model.item.properties.LeafletItem;
import pl.brilevio.kuponi.data.model.item.properties.NpsItem;
import pl.brilevio.kuponi.data.model.item.properties.StandardCouponItem;
import pl.brilevio.kuponi.image.loader.BrandLogoLoader;
import pl.brilevio.kuponi.image.loader.ImageLoadRegistry;
import pl.brilevio.kuponi.ui.KuponiApplication;
import pl.brilevio.kuponi.ui.brandItems.adapter.BrandItemAdapter;
import pl.brilevio.kuponi.ui.brandItems.standard.di.BrandItemsComponentImpl;
import pl.brilevio.kuponi.ui.brandItems.standard.di.BrandItemsModule;
import pl.brilevio.kuponi.ui.coupon.CouponActivity;
import pl.brilevio.kuponi.ui.gdpr.ConsentGateActivity;
import pl.brilevio.kuponi.ui.leaflet.LeafletActivity;
import pl.brilevio.kuponi.ui.nps.NpsActivity;
import pl.brilevio.kuponi.ui.webview.WebViewActivity;
import pl.brilevio.kuponi.user.expiry.ItemUpdateChecker;
import pl.brilevio.kuponi.utils.ViewFadeUtils;
import pl.brilevio.kuponi.views.DividerItemDecoration;
import pl.brilevio.utils.ViewUtils;

public class BrandItemsActivity extends ConsentGateActivity implements BrandItemsContract.View2 {

    /**
     * Built in onCreate over the whole content view, so the card's ids are found anywhere in the
     * activity layout.
     */
    private BrandCardViewHolder brandCard;

    @BindView(R.id.container_ad_brand_items)
    ViewGroup adContainer;
    @BindView(R.id.layout_appbar)
    AppBarLayout appBar;

    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;

    @BindView(R.id.container_content_root)
    ViewGroup contentRoot;

    @BindView(R.id.switch_notification)
    SwitchCompat notificationSwitch;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.text_toolbar_title)
    TextView toolbarTitle;
    /**
     * Wraps contentRoot and switches between the list, progress and error views.
     */
    private BrandItemsViewHolder itemsView;

    @Inject Navigator messenger;
    @Inject BrandItemsPresenter presenter;

    /**
     * Stays null until showItems runs, which is why onResume and the item-changing methods check
     * it first.
     */
    private BrandItemAdapter adapter;

    /**
     * Stays null until showAds runs, and the lifecycle callbacks skip it while it is null.
     */
    private AdRotator adManager;

    /**
     * The extra keys used here must match the ones read back in injectDependencies.
     */
    public static void launch(Context context, long brandId, long categoryId) {
        Intent intent = new Intent(context, BrandItemsActivity.class);
        intent.putExtra("extraBrandId", brandId);
        intent.putExtra("extraCategoryId", categoryId);
        context.startActivity(intent);
    }

    /**
     * Also passes the whole brand object. Its id is stored separately, so the brand id extra is
     * present whichever launch method is used.
     */
    public static void launchWithBrand(Context context, BrandWithContentInfo brand, long categoryId) {
        Intent intent = new Intent(context, BrandItemsActivity.class);
        intent.putExtra("extraBrand", brand);
        intent.putExtra("extraBrandId", brand.getId());
        intent.putExtra("extraCategoryId", categoryId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_items);

        // Views are bound and both holders are built before injection and attachView. Every field
        // the View2 methods use is therefore set by the time the presenter holds this view.
        ButterKnife.bind(this);

        brandCard = new BrandCardViewHolder(findViewById(android.R.id.content));
        itemsView = new BrandItemsViewHolder(contentRoot);

        injectDependencies();

        // State is restored before attaching, so the presenter already has its saved values when
        // it first receives the view.
        this.presenter.restoreState(savedInstanceState);
        this.presenter.attachView(this);
    }

    private void injectDependencies() {
        BrandWithContentInfo brand = getIntent().getParcelableExtra("extraBrand");
        // -1 is the fallback for a missing id extra. A launch without a brand leaves the
        // parcelable brand null, and that null goes to the module as is.
        long categoryId = getIntent().getLongExtra("extraCategoryId", -1);
        long brandId = getIntent().getLongExtra("extraBrandId", -1);

        BrandItemsComponentImpl.builder()
                .setAppComponent(((KuponiApplication) getApplication()).getAppComponent())
                .setModule(new BrandItemsModule(getResources(), brand, categoryId, brandId))
                .build()
                .inject(this);
    }

    @Override public void onResume() {
        super.onResume();
        this.presenter.restoreRandomPosition();
        if(adManager != null) adManager.onResume();
        // Redraws the whole list each time the screen returns to the foreground, once a list has
        // been shown.
        if(adapter != null) adapter.notifyDataSetChanged();
    }

    @Override public void showBrand(BrandWithContentInfo brand) {
        brandCard.bind(brand);
        // The logo callback shows the logo container only when the load succeeds.
        ImageLoadRegistry.getInstance().load(brandCard.imageView, new BrandLogoLoader(brand.getLogo(), logoCallback));
        toolbarTitle.setText(brand.getName());
        setupToolbar();
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        android.support.v7.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        appBar.addOnOffsetChangedListener(this::onAppBarOffsetChanged);
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The offset grows more negative as the bar collapses, so its absolute value over the
        // total scroll range runs from 0 when expanded to 1 when fully collapsed. For example, an
        // offset of -150 with a range of 300 gives 0.5, which cross-fades the toolbar title
        // against the brand card halfway.
        float alpha = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
        ViewFadeUtils.crossFade(this.toolbarTitle, brandCard.brandLayout, alpha);
    }

    @Override public void showPlaceholders() {
        brandCard.showTextPlaceholder();
        brandCard.showLogoPlaceholder();
        setupToolbar();
    }

    @Override
    public void showMessage(String message) {
        messenger.openUrl(this, message);
    }

    @Override
    public void setNotificationsEnabled(boolean enabled) {
        this.notificationSwitch.setChecked(enabled);
        // The listener is attached after setChecked, so setting the initial value does not report
        // a change to the presenter.
        this.notificationSwitch.setOnCheckedChangeListener(this::onNotificationToggled);
    }

    private void onNotificationToggled(CompoundButton button, boolean isChecked) {
        presenter.setFavourite(isChecked);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showItems(List<BaseItem> items, ItemUpdateChecker updateChecker) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The item adapter gets one callback per item kind plus a load-more callback, all of which
        // forward to the presenter.
        this.adapter = new BrandItemAdapter(this, items, updateChecker,
                this::onStandardItemClick, this::onDirectItemClick, this::onLeafletItemClick, this::onLoadMore);
        // Wrapping the adapter in a HeaderAdapter that shares the layout manager lets a blank
        // spacer sit above the first item.
        RecyclerView.Adapter adapterWrapper = new HeaderAdapter<>(layoutManager, adapter);

        View topSpacer = this.createTopSpacer();
        ((HeaderAdapter) adapterWrapper).addHeader(topSpacer);

        // The list is shown only after its layout manager, divider and adapter are in place.
        itemsView.recyclerView.setLayoutManager(layoutManager);
        itemsView.recyclerView.addItemDecoration(this.createItemDecoration(layoutManager));
        itemsView.recyclerView.setAdapter(adapterWrapper);
        itemsView.showRecyclerView();
    }

    private void onStandardItemClick(StandardCouponItem item, int position) {
        presenter.onStandardCouponClicked(item, position);
    }

    private void onDirectItemClick(DirectCouponItem item, int position) {
        presenter.onDirectCouponClicked(item, position);
    }

    private void onLeafletItemClick(LeafletItem item, int position) {
        presenter.onLeafletClicked(item, position);
    }

    /**
     * Reaching the load-more point only tells the presenter to stop refreshing.
     */
    private void onLoadMore() {
        presenter.stopRefreshing();
    }

    @Override
    public void addNpsItem(int position) {
        if(adapter != null) {
            adapter.addItem(new NpsItem(), position);
        }
    }

    @Override public void refreshItem(int position) {
        if(adapter != null) {
            adapter.removeItem(position);
        }
    }

    private RecyclerView.ItemDecoration createItemDecoration(LinearLayoutManager layoutManager) {
        // The divider follows the layout manager's orientation, which is vertical for a
        // LinearLayoutManager built with just a context.
        DividerItemDecoration decoration = new DividerItemDecoration(this, layoutManager.getOrientation(), 1);
        decoration.setDrawable(this, R.drawable.divider_background);
        return decoration;
    }

    @Override public void showAds(AdBanner banner) {
        List<AdLoader> loaders = banner.createLoaders(this);
        // The banner creates the loaders for this context, and the rotator shows them in
        // adContainer. The rotator then receives the resume, pause and destroy calls below.
        adManager = new AdRotator(adContainer, loaders);
        adManager.start();
    }

    @Override public void openNps() {
        NpsActivity.start(this);
    }

    private View createTopSpacer() {
        View topSpacer = new View(this);
        // A plain View with a minimum height reserves the brand_items_top_padding dimension in
        // pixels above the list.
        topSpacer.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.brand_items_top_padding));
        return topSpacer;
    }

    @Override public void expandHeader() {
        // Clearing every scroll flag keeps the collapsing toolbar from scrolling away, so the
        // header stays expanded.
        setScrollFlags(0);
    }

    @Override public void collapseHeader() {
        // With scroll and exit-until-collapsed set, the header scrolls up with the list until only
        // its collapsed height remains.
        setScrollFlags(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
    }

    @Override
    public void openLeaflet(long brandId, long categoryId, List<LeafletItem> items, long itemId) {
        LeafletActivity.start(this, brandId, categoryId, items, itemId);
    }

    @Override
    public void openCoupon(long brandId, long categoryId, StandardCouponItem item) {
        CouponActivity.start(this, brandId, item);
    }

    @Override
    public void openWebPage(DirectCouponItem item) {
        WebViewActivity.start(this, item.getUri());
    }

    @Override
    public void removeItem(int position) {
        if(adapter != null) {
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void showEmptyState() {
        this.itemsView.errorView.setTheme(0);
        this.itemsView.errorView.setEmptyState(R.string.there_are_currently_no_offers);
        this.itemsView.showErrorView();
    }

    private void setScrollFlags(int scrollFlags) {
        // The layout params are changed and then set back on the view, so the new flags take
        // effect.
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbarLayout.getLayoutParams();
        params.setScrollFlags(scrollFlags);
        collapsingToolbarLayout.setLayoutParams(params);
    }

    @Override
    public void showError(Throwable error) {
        itemsView.errorView.setTheme(0);
        itemsView.errorView.setProblemFromThrowable(error);
        // Retry asks the presenter to refresh. The error view stays visible until the presenter
        // shows another state.
        itemsView.errorView.setOnButtonClickListener(this::onRetryClick);
        itemsView.showErrorView();
    }

    private void onRetryClick(View view) {
        presenter.refresh();
    }

    @Override
    public void showProgress() {
        itemsView.showProgressView();
    }

    @Override
    protected void onPause() {
        // The ad rotator is paused before the activity's own pause runs.
        if (adManager != null) {
            adManager.onPause();
        }
        super.onPause();
    }

    /**
     * Picasso's EmptyCallback leaves the error case as a no-op, so only a successful logo load
     * reveals the logo container.
     */
    private Callback logoCallback = new Callback.EmptyCallback() {
        @Override public void onSuccess() {
            ViewUtils.show(brandCard.brandLogoLayout);
        }
    };

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The presenter writes into the same bundle that restoreState receives in onCreate.
        this.presenter.saveState(outState);
    }

    @Override public void onDestroy() {
        if(adManager != null) {
            adManager.onDestroy();
        }
        super.onDestroy();
        // The presenter is detached last, after the ad rotator is destroyed and the activity's own
        // teardown has run.
        this.presenter.detachView();
    }
}
