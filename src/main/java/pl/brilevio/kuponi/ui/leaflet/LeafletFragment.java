/*
 * Shows a leaflet's pages in a ViewPager with an ad container, acting as the view for
 * LeafletPresenter. The LeafletItemGroup from the arguments configures the DI module. onCreateView
 * then restores the presenter state and attaches this view, and the presenter drives it through
 * calls such as showPages, showProducts and showPageIndex. Page swipes, taps, zoom changes, menu
 * items, picker choices, next-leaflet requests, ad events and deeplinks are forwarded to the
 * presenter. Header text and busy state go up to the host activity through CouponUiActions, and ad
 * rotation follows onResume, onPause and onDestroy.
 */
package pl.brilevio.kuponi.ui.leaflet;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import javax.inject.Inject;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.adloader.AdLoader;
import pl.brilevio.adloader.AdRotator;
import pl.brilevio.navigation.Navigator;
import pl.brilevio.kuponi.ads.AdBanner;
import pl.brilevio.kuponi.ui.KuponiApplication;
import pl.brilevio.kuponi.ui.coupon.CouponUiActions;
import pl.brilevio.kuponi.ui.leaflet.model.LeafletItemGroup;
import pl.brilevio.kuponi.ui.leaflet.deeplink.DeeplinkListener;
import pl.brilevio.kuponi.ui.leaflet.deeplink.DeeplinkTarget;
import pl.brilevio.kuponi.ui.leaflet.di.LeafletFragmentComponent;
import pl.brilevio.kuponi.ui.leaflet.di.LeafletModule;
import pl.brilevio.kuponi.ui.leaflet.dialog.PageSelectListener;
import pl.brilevio.kuponi.ui.leaflet.dialog.PageSelectionDialog;
import pl.brilevio.kuponi.ui.leaflet.menu.PageMenu;
import pl.brilevio.kuponi.ui.leaflet.pager.FragmentFactory;
import pl.brilevio.kuponi.ui.leaflet.pager.LeafletPagerAdapter;
import pl.brilevio.kuponi.ui.leaflet.pager.fragments.AdEventTracker;
import pl.brilevio.kuponi.ui.leaflet.pager.fragments.LeafletEndPageFragment;
import pl.brilevio.kuponi.ui.leaflet.pager.fragments.LeafletInnerFragment;
import pl.brilevio.kuponi.ui.leaflet.pager.fragments.PagerFragmentMarker;
import pl.brilevio.kuponi.ui.leaflet.pager.model.PagerItem;
import pl.brilevio.kuponi.views.ToastHelper;
import pl.brilevio.pager.ParallaxPageListener;
import pl.brilevio.utils.FragmentUtils;
import pl.brilevio.utils.ViewUtils;

public class LeafletFragment extends Fragment implements DeeplinkListener, LeafletContract.View,
        PageSelectListener, LeafletEndPageFragment.NextPageListener,
        LeafletInnerFragment.TapListener, LeafletInnerFragment.ZoomStateListener, AdEventTracker{

    @Inject LeafletPresenter presenter;
    /**
     * router and externalRouter are both Navigator instances; showTitle opens its URL with router
     * and showDateRange with externalRouter.
     */
    @Inject Navigator router;
    @Inject Navigator externalRouter;
    @BindView(R.id.container_leaflet) View container;

    private LeafletPagerAdapter pagerAdapter;
    private PageDisplayViewHolder pageViewHolder;
    private ParallaxPageListener pageChangeHandler;
    private PageMenu menuHandler;
    /**
     * The host activity, obtained in onAttach through FragmentUtils.requireHost, so it is set
     * before onCreateView runs.
     */
    private CouponUiActions couponView;
    /**
     * Stays null until showProducts runs, which is why each lifecycle callback checks it first.
     */
    private AdRotator adBannerController;

    public static LeafletFragment newInstance(LeafletItemGroup pageData) {
        LeafletFragment leafletFragment = new LeafletFragment();
        leafletFragment.setArguments(createArguments(pageData));
        return leafletFragment;
    }

    private static Bundle createArguments(LeafletItemGroup pageData) {
        Bundle b = new Bundle();
        b.putParcelable("bundleLeafletOpenInitData", pageData);
        return b;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        couponView = FragmentUtils.requireHost(this, CouponUiActions.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.leaflet_display_view, container, false);
        ButterKnife.bind(this, rootView);
        // Without this flag the fragment never receives onCreateOptionsMenu, so the presenter
        // would never get the menu.
        setHasOptionsMenu(true);

        injectDependencies();
        bindPageContainerListener();

        // State is restored before attachView, so anything the presenter saved is in place by the
        // time it is connected to this view.
        presenter.restoreState(savedInstanceState);
        presenter.attachView(this);
        return rootView;
    }

    private void injectDependencies() {
        // Reads the group stored by createArguments under the same key, and LeafletModule is built
        // from it together with the resources.
        LeafletItemGroup initData = getArguments().getParcelable("bundleLeafletOpenInitData");
        LeafletFragmentComponent
                .builder()
                .setAppComponent(((KuponiApplication)getActivity().getApplication()).getAppComponent())
                .setModule( new LeafletModule(getResources(), initData))
                .build()
                .inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(adBannerController != null) adBannerController.onResume();
    }

    private void bindPageContainerListener() {
        pageViewHolder = new PageDisplayViewHolder(container);
        // Every layout change of the ad container is routed to onLayoutChanged, so the pager
        // adapter keeps receiving the container's current height.
        pageViewHolder.getAdContainer().addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> onLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));
    }

    private void onLayoutChanged(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        updateHeight(v.getHeight());
        // Keep the ad container pushed below the screen while the pager listener is translating it
        if(pageChangeHandler != null && pageChangeHandler.isTranslatingY()) {
            v.setTranslationY(v.getHeight());
        }
    }

    /**
     * Before showPages has built an adapter, the height is dropped, so showPages pushes the
     * current height itself right after it sets the adapter.
     */
    private void updateHeight(int currentHeight) {
        if(pagerAdapter != null) pagerAdapter.setCurrentPage(currentHeight);
    }

    @Override
    public void showPages(List<PagerItem> pages, int currentIndex) {
        // Clearing first means a repeated showPages does not leave listeners from the previous
        // adapter on the pager.
        pageViewHolder.getViewPager().clearOnPageChangeListeners();
        pagerAdapter = new LeafletPagerAdapter(getChildFragmentManager(), new FragmentFactory(), pages);

        // The listener gets the ad container and the adapter; the predicate treats only fragments
        // implementing PagerFragmentMarker as inner pages.
        pageChangeHandler = new ParallaxPageListener<>(pageViewHolder.getAdContainer(), pagerAdapter, fragment -> isInnerPage(fragment));
        pageViewHolder.getViewPager().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        // getRealPosition turns the pager position back into an index in pages
                        // before it reaches the presenter; showPageIndex shifts the other way by
                        // adding getStartPosition.
                        presenter.selectPage(pagerAdapter.getRealPosition(position));
                    }
                });

        // One page on each side of the current one is kept alive by the pager.
        pageViewHolder.getViewPager().setOffscreenPageLimit(1);
        pageViewHolder.getViewPager().addOnPageChangeListener(pageChangeHandler);
        // The adapter is set only after both listeners are registered.
        pageViewHolder.getViewPager().setAdapter(pagerAdapter);
        // The layout listener may not fire again for an unchanged container, so the current height
        // is passed to the new adapter here.
        updateHeight(pageViewHolder.getAdContainer().getHeight());
        showPageIndex(currentIndex);
    }


    private static boolean isInnerPage(Fragment fragment) {
        return fragment instanceof PagerFragmentMarker;
    }

    @Override
    public void showHeader(String sub, String main) {
        couponView.showDialog(sub, main);
    }

    @Override
    public void showMessage(int simpleText) {
        ToastHelper.makeToast(getContext(), simpleText, Toast.LENGTH_SHORT).show();
    }

    /**
     * Builds loaders from the banner and starts an AdRotator on the ad container, then shows it. A
     * later call stores a new rotator in adBannerController, and the lifecycle callbacks act on
     * that one.
     */
    @Override
    public void showProducts(AdBanner insert) {
        List<AdLoader> adapters = insert.createLoaders(getContext());
        adBannerController = new AdRotator(pageViewHolder.adContainer, adapters);
        adBannerController.start();
        ViewUtils.show(pageViewHolder.adContainer);
    }

    @Override
    public void showLoading() {
        // While loading, the ad container is hidden; showProducts shows it again.
        ViewUtils.hide(pageViewHolder.adContainer);
    }

    @Override
    public void hideLoading() {
        // Ends loading by showing the pager and hiding the error view.
        pageViewHolder.showPages();
    }

    @Override
    public void setFavorite(boolean bool) {
        // pageViewHolder exists only after onCreateView, so a call made before that is ignored.
        if(pageViewHolder != null) pageViewHolder.setDimmed(bool);
    }

    @Override
    public void showPageCount(int selectedPosition, int itemCount) {
        // menuHandler exists only after setupMenu, so earlier page counts are dropped.
        if(menuHandler != null) menuHandler.updateTitle(selectedPosition, itemCount);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item acts as back; any other item goes to menuHandler, and the method
        // returns false while there is no menu yet.
        if (item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
            return true;
        }
        return menuHandler != null && menuHandler.onItemSelected(item.getItemId());
    }

    @Override
    public void openUrl(String brandUrl) {
        // The URL and a context are passed to presenter.onShopNameChanged.
        presenter.onShopNameChanged(getContext(), brandUrl);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_newspaper, menu);
        // The inflated menu goes to the presenter; menuHandler itself is created only in
        // setupMenu.
        presenter.onMenuCreated(menu);
    }

    @Override
    public void showPageProgress(int selectedPage, int itemCount) {
        // The dialog is shown in the child fragment manager under a fixed tag; the page picked
        // there comes back through onPageSelected2.
        PageSelectionDialog dialog = PageSelectionDialog.newInstance(selectedPage, itemCount);
        dialog.show(getChildFragmentManager(), "fast_page_selection_dialog");
    }

    /**
     * The four AdEventTracker callbacks map one to one onto presenter methods with other names:
     * trackDismiss to trackVideoStart, trackTimedEvent to trackVideoEnd, trackEvent to
     * trackAdClick and trackStart to trackAdDisplay.
     */
    @Override
    public void trackDismiss(String banners) {
        presenter.trackVideoStart(banners);
    }

    @Override
    public void trackTimedEvent(String point, long visible, boolean duplicate) {
        presenter.trackVideoEnd(point, visible, duplicate);
    }

    @Override
    public void trackEvent(String click, int index) {
        presenter.trackAdClick(click, index);
    }

    @Override
    public void trackStart(String assets, int directAdId) {
        presenter.trackAdDisplay(assets, directAdId);
    }


    private void reloadLeaflet() {
        presenter.updateProgress();
    }

    @Override
    public void setupMenu(Menu navigationMenu) {
        // The menu's callback runs reloadLeaflet, which calls presenter.updateProgress.
        menuHandler = new PageMenu(getContext(), navigationMenu, () -> reloadLeaflet());
    }

    @Override
    public void setPrevEnabled(boolean disabled) {
        // The flag is passed unchanged to setMenuVisible.
        if(menuHandler != null) menuHandler.setMenuVisible(disabled);
    }

    @Override
    public void setLoadingState(boolean loading) {
        couponView.setBusy(loading);
    }

    @Override
    public void showPageIndex(int index) {
        // Needs showPages to have created pagerAdapter. As an example, if getStartPosition
        // returned 10, index 2 would select pager item 12.
        index += pagerAdapter.getStartPosition();
        pageViewHolder.getViewPager().setCurrentItem(index);
    }

    @Override
    public void showTitle(String source) {
        router.openUrl(getContext(), source);
    }

    @Override
    public void showDateRange(String month) {
        externalRouter.openUrl(getContext(), month);

    }

    @Override
    public void onNextPageRequested(long next) {
        presenter.onNextLeaflet(next);
    }

    @Override
    public void onZoomStateChanged(boolean zoomed) {
        // The zoom state goes to the presenter as its loading flag.
        presenter.setLoading(zoomed);
    }

    @Override
    public void onImageTapped() {
        presenter.openPageLink();
    }

    @Override
    public void onPageSelected2(int index) {
        presenter.onPickerPageChanged(index);
    }

    @Override
    public void onDeeplink(DeeplinkTarget target) {
        presenter.onDeeplink(target);
    }

    @Override
    public void onPause() {
        // Ads are paused before super.onPause, while the fragment is still fully set up.
        if(adBannerController != null) adBannerController.onPause();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Presenter state goes into the same bundle, after the fragment's own state.
        presenter.saveState(outState);
    }

    @Override
    public void onDestroy() {
        // The rotator is destroyed and the view detached before super.onDestroy, so the presenter
        // stops referring to this fragment.
        if(adBannerController != null) adBannerController.onDestroy();
        presenter.detachView();
        super.onDestroy();
    }

}
