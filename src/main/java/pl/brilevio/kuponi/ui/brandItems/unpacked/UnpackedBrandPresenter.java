/*
 * Loads and presents one brand's offers or, when the brand has none, a fallback of similar brands
 * plus the brand's logo. attachView picks a path from the state left by restoreState: saved items
 * are shown directly, an empty saved list leads to similar brands, and no saved list starts a
 * network load. Requests run on the IO scheduler and report on the main thread. Results reach the
 * view only while one is attached, and detach cancels requests still running. Clicks mark items or
 * brands as checked, redraw their row and open the matching screen, and saveState keeps both lists
 * for recreation.
 */
package pl.brilevio.kuponi.ui.brandItems.unpacked;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

import org.apache.commons.collections4.CollectionUtils;

import pl.brilevio.kuponi.data.BrandNotificationManager;
import pl.brilevio.kuponi.data.BrandVisitCounter;
import pl.brilevio.kuponi.data.brand.BrandEnter;
import pl.brilevio.kuponi.data.analytics.sink.CompositeSink;
import pl.brilevio.kuponi.data.communication.BrandRepository;
import pl.brilevio.kuponi.data.communication.KuponiService;
import pl.brilevio.kuponi.data.communication.ResponseUtils;
import pl.brilevio.kuponi.data.coupon.CouponDirectEnter;
import pl.brilevio.kuponi.data.model.Brand;
import pl.brilevio.kuponi.data.model.BrandWithContentInfo;
import pl.brilevio.kuponi.data.model.BrandsWithTimeOfFetch;
import pl.brilevio.kuponi.data.model.UnpackedBrand;
import pl.brilevio.kuponi.data.model.item.BrandItemsConverter;
import pl.brilevio.kuponi.data.model.item.Item;
import pl.brilevio.kuponi.data.model.item.properties.BaseItem;
import pl.brilevio.kuponi.data.model.item.properties.DirectCouponItem;
import pl.brilevio.kuponi.data.model.item.properties.LeafletItem;
import pl.brilevio.kuponi.data.model.item.properties.StandardCouponItem;
import pl.brilevio.kuponi.user.expiry.BrandUpdateChecker;
import pl.brilevio.kuponi.user.expiry.ItemUpdateChecker;
import pl.brilevio.utils.ListFilter;
import pl.brilevio.utils.scheduling.SchedulerProvider;

public class UnpackedBrandPresenter {
    private final BrandVisitCounter visitCounter;
    private final ItemUpdateChecker updateChecker;
    private final SchedulerProvider schedulers;
    private final KuponiService service;
    private final BrandRepository remoteSource;
    private final BrandItemsConverter converter;
    private final BrandNotificationManager notificationManager;
    /**
     * The brand this screen is about; it supplies the category id, brand id and name to every
     * request and event.
     */
    private final UnpackedBrand brand;
    private final CompositeSink eventBus;
    private final BrandUpdateChecker similarBrandsTracker;

    /**
     * Collects every subscription so that detach can cancel them together.
     */
    private final CompositeDisposable disposables;
    private UnpackedBrandContract.UnpackedBrandView view;


    /**
     * Null until loaded or restored; keeping it avoids reloading similar brands after recreation.
     */
    private List<BrandWithContentInfo> similarBrands;
    /**
     * Three states matter: null means never loaded, empty means the brand has no offers, and
     * non-empty means there are items to show.
     */
    private List<BaseItem> fetchedItems;

    UnpackedBrandPresenter(SchedulerProvider schedulers, BrandVisitCounter visitCounter,
                           KuponiService service, BrandRepository remoteSource,
                           BrandItemsConverter converter, ItemUpdateChecker updateChecker,
                           BrandNotificationManager notificationManager,
                           CompositeSink eventBus,
                           UnpackedBrand brand,
                           BrandUpdateChecker similarBrandsTracker) {
        this.visitCounter = visitCounter;
        this.schedulers = schedulers;
        this.service = service;
        this.remoteSource = remoteSource;
        this.converter = converter;
        this.notificationManager = notificationManager;
        this.updateChecker = updateChecker;
        this.eventBus = eventBus;
        this.brand = brand;
        this.similarBrandsTracker = similarBrandsTracker;
        this.disposables = new CompositeDisposable();
    }

    /**
     * Call before attachView. A saved bundle restores both lists; a fresh entry instead dispatches
     * a BrandEnter event, so recreation does not dispatch the event again.
     */
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            fetchedItems = savedInstanceState.getParcelableArrayList(BUNDLE_FETCHED_BRAND_ITEMS);
            similarBrands = savedInstanceState.getParcelableArrayList(BUNDLE_BRANDS_WITH_SIMILAR_BRANDS);
        } else {
            long categoryId = brand.getCategoryId();
            boolean categoryNotified = notificationManager.isNotified(brand.getBrandId());
            BrandEnter event = new BrandEnter(categoryId, brand.getBrandId(), categoryNotified);
            eventBus.dispatch(event);
        }
    }

    public void attachView(UnpackedBrandContract.UnpackedBrandView view) {
        this.view = view;
        view.setTitle(brand.getBrandName());

        // An empty item list means the brand has no offers, so similar brands are shown instead
        if (CollectionUtils.isNotEmpty(fetchedItems)) {
            view.showItems(fetchedItems, updateChecker);
        } else if (fetchedItems != null) {
            if (CollectionUtils.isNotEmpty(similarBrands)) {
                showSimilarBrands(similarBrands);
            } else {
                // Items are empty and no similar brands are held, either because they were never
                // loaded or because they loaded as empty, so the fallback is fetched again.
                loadSupplementaryData();
            }
        } else {
            view.showLoading();
            loadItems();
        }
    }

    /**
     * Used by the first load, by retry and by refresh; any error in the chain, including one from
     * the success-body mapper, goes to showError.
     */
    private void loadItems() {
        disposables.add(
                service.getItemsForBrand(brand.getCategoryId(), brand.getBrandId())
                        .map(ResponseUtils.successBodyMapper())
                        .subscribeOn(schedulers.ioThread())
                        .observeOn(schedulers.mainThread())
                        .subscribe(this::onItemsLoaded, this::showError)
        );
    }

    private void onItemsLoaded(List<Item> items) {
        // Stored before the empty check, so an empty list is saved too and a recreated screen goes
        // straight to the fallback.
        this.fetchedItems = converter.convert(items);
        // An empty result switches to the fallback; hideRefreshing then comes from the
        // similar-brands or error callback rather than from here.
        if (CollectionUtils.isEmpty(fetchedItems)) {
            loadSupplementaryData();
        } else if (view != null) {
            view.hideRefreshing();
            view.showItems(fetchedItems, updateChecker);
        }
    }

    /**
     * Starts two independent requests: similar brands fill the list and brand info fills the
     * header logo, in whichever order they finish.
     */
    private void loadSupplementaryData() {
        loadSimilarBrands();
        loadBrandInfo();
    }

    private void loadSimilarBrands() {
        disposables.add(remoteSource
                .fetchBrandsForCategory(brand.getCategoryId())
                .map(UnpackedBrandPresenter::extractSimilarBrands)
                .subscribeOn(schedulers.ioThread())
                .observeOn(schedulers.mainThread())
                .subscribe(this::onSimilarBrandsLoaded, this::showError)
        );
    }

    /**
     * Takes the first BRANDS_FOR_SIMILAR brands of the category, or all of them if there are
     * fewer; for example, 3 brands give subList(0, 3) and 12 give subList(0, 5). subList returns a
     * view of the fetched list, not a copy.
     */
    private static List extractSimilarBrands(BrandsWithTimeOfFetch fetch) throws Exception {
        List<BrandWithContentInfo> brands = fetch.getBrands();
        return brands.subList(0, Math.min(BRANDS_FOR_SIMILAR, brands.size()));
    }

    private void loadBrandInfo() {
        disposables.add(remoteSource
                .getBrand(brand.getBrandId())
                .subscribeOn(schedulers.ioThread())
                .observeOn(schedulers.mainThread())
                .subscribe(this::showBrandLogo, this::onBrandError)
        );
    }

    /**
     * A failed brand lookup does not show the error screen; the header falls back to the
     * placeholder logo instead.
     */
    private void onBrandError(Throwable throwable) throws Exception {
        showEmptyState();
    }

    private void showBrandLogo(Brand brand) {
        if (view != null) {
            view.showLogo(brand.getLogo());
        }
    }

    private void showEmptyState() {
        if (view != null) {
            view.showEmptyState();
        }
    }

    private void onSimilarBrandsLoaded(List<BrandWithContentInfo> brands) {
        this.similarBrands = brands;
        showSimilarBrands(brands);
    }

    private void showSimilarBrands(List<BrandWithContentInfo> similarBrands) {
        if (view != null) {
            view.showSimilarBrands(similarBrands, similarBrandsTracker);
            view.hideRefreshing();
        }
    }

    private void showError(Throwable error) {
        if (view != null) {
            view.showError(error);
            view.hideRefreshing();
        }
    }

    public void onLeafletClick(LeafletItem leaflet, int position) {
        recordItem(leaflet);
        // The leaflet screen receives every LeafletItem in fetchedItems together with the clicked
        // leaflet's id.
        if (view != null) {
            view.updateItem(position);
            view.openLeaflet(brand.getCategoryId(), brand.getBrandId(),
                    ListFilter.filterInstances(fetchedItems, LeafletItem.class), leaflet.getId());
        }
    }

    public void onDirectCouponClick(DirectCouponItem coupon, int position) {
        // Only direct-coupon clicks dispatch an event and count a brand visit; the other click
        // handlers only mark the item and open it.
        recordItem(coupon);
        eventBus.dispatch(new CouponDirectEnter(coupon.getId(), brand.getBrandId(), brand.getCategoryId()));
        visitCounter.incrementVisitCount(brand.getBrandId());
        if (view != null) {
            view.updateItem(position);
            view.openWebView(coupon);
        }
    }

    public void onCouponClick(StandardCouponItem coupon, int position) {
        recordItem(coupon);
        if (view != null) {
            view.updateItem(position);
            view.openCoupon(brand.getCategoryId(), brand.getBrandId(), coupon);
        }
    }

    /**
     * Runs before updateItem in each click handler, so the redrawn row is bound after its item has
     * been marked.
     */
    private void recordItem(BaseItem item) {
        updateChecker.markChecked(item);
    }

    /**
     * Unlike refresh, this shows the loading state first; both reload only the items, not the
     * similar brands.
     */
    public void retry() {
        if (view != null) {
            view.showLoading();
        }
        loadItems();
    }

    public void onSimilarBrandClick(BrandWithContentInfo brand, int position) {
        // Marks the similar brand by its own id; this.brand below is the screen's brand, whose
        // category is passed on.
        similarBrandsTracker.markChecked(brand.getId());
        if (view != null) {
            view.updateSimilarItem(position);
            view.openBrand(brand, this.brand.getCategoryId());
        }
    }

    /**
     * Reloads items without showing the loading state; the swipe spinner keeps turning until a
     * result calls hideRefreshing.
     */
    public void refresh() {
        loadItems();
    }


    /**
     * Bundle keys shared by saveState and restoreState.
     */
    private static final String BUNDLE_FETCHED_BRAND_ITEMS = "bundleFetchedBrandItems";
    private static final String BUNDLE_BRANDS_WITH_SIMILAR_BRANDS = "bundleBrandWIthSimilarBrands";
    /**
     * Maximum number of similar brands shown.
     */
    private static final int BRANDS_FOR_SIMILAR = 5;


    /**
     * Lists are copied into ArrayLists because Bundle stores parcelable lists only as ArrayList; a
     * null list writes nothing, and restoreState then reads null for it.
     */
    public void saveState(Bundle bundle) {
        if (fetchedItems != null) {
            bundle.putParcelableArrayList(BUNDLE_FETCHED_BRAND_ITEMS, new ArrayList<>(fetchedItems));
        }
        if (similarBrands != null) {
            bundle.putParcelableArrayList(BUNDLE_BRANDS_WITH_SIMILAR_BRANDS, new ArrayList<>(similarBrands));
        }
    }

    /**
     * clear disposes every pending request but leaves the CompositeDisposable usable, so a later
     * attachView can load again.
     */
    public void detach() {
        view = null;
        disposables.clear();
    }
}
