/*
 * Drives the brand screen: it shows a brand header and the brand's coupon and leaflet items, and
 * loads either one over the network when nothing was restored. Callers are expected to run
 * restoreState, then attachView, and then detachView when the view goes away; saveState writes
 * what restoreState reads back. Loads run on the computation scheduler and report on the main
 * thread, and each callback checks view for null. Item clicks mark the item as checked, call
 * removeItem for its position and open the matching detail screen. An NPS entry may be inserted at
 * a random position.
 */
package pl.brilevio.kuponi.ui.brandItems.standard;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;

import org.apache.commons.collections4.CollectionUtils;

import pl.brilevio.kuponi.storage.ConnectivityChecker;
import pl.brilevio.kuponi.data.BrandNotificationManager;
import pl.brilevio.kuponi.data.BrandVisitCounter;
import pl.brilevio.kuponi.data.analytics.event.EventBase;
import pl.brilevio.kuponi.data.analytics.sink.CompositeSink;
import pl.brilevio.kuponi.data.brand.BrandEnter;
import pl.brilevio.kuponi.data.brand.BrandNotifyOff;
import pl.brilevio.kuponi.data.brand.BrandNotifyOn;
import pl.brilevio.kuponi.data.communication.KuponiService;
import pl.brilevio.kuponi.data.communication.ResponseUtils;
import pl.brilevio.kuponi.data.coupon.CouponDirectEnter;
import pl.brilevio.kuponi.data.model.BrandWithContentInfo;
import pl.brilevio.kuponi.data.model.item.BrandItemsConverter;
import pl.brilevio.kuponi.data.model.item.Item;
import pl.brilevio.kuponi.data.model.item.properties.BaseItem;
import pl.brilevio.kuponi.data.model.item.properties.DirectCouponItem;
import pl.brilevio.kuponi.data.model.item.properties.LeafletItem;
import pl.brilevio.kuponi.data.model.item.properties.StandardCouponItem;
import pl.brilevio.kuponi.ui.nps.NpsPromptPolicy;
import pl.brilevio.kuponi.user.expiry.ItemUpdateChecker;
import pl.brilevio.utils.ListFilter;
import pl.brilevio.utils.scheduling.SchedulerProvider;

public class BrandItemsPresenter {

    private final BrandVisitCounter visitCounter;
    private final SchedulerProvider schedulers;
    private final KuponiService service;
    private final BrandItemsConverter converter;
    private final BrandNotificationManager notificationManager;
    private final ItemUpdateChecker updateChecker;
    private final ConnectivityChecker connectivity;
    private final CompositeSink eventLogger;
    private final NpsPromptPolicy npsPolicy;
    private final RandomIndexGenerator randomGenerator;
    private final ItemListFactory adsConfig;
    private final long brandId;
    private final long categoryId;
    /**
     * Holds the load subscriptions so detachView can cancel them all at once.
     */
    private final CompositeDisposable disposables;
    /**
     * Null while no view is attached.
     */
    private BrandItemsContract.View2 view;
    /**
     * Null means never loaded and an empty list means loaded with no items; attachView branches on
     * this difference.
     */
    private List<BaseItem> items;
    /**
     * View position where the NPS entry was inserted, or null when none is shown.
     */
    private Integer randomIndex;

    /**
     * Starts as the preloaded brand from the params and stays null until loadBrand delivers one if
     * none was given.
     */
    private BrandWithContentInfo brand;

    /**
     * Package-private; instances come from BrandItemsPresenter_Factory. Only the three values of
     * the params are kept, not the params object.
     */
    BrandItemsPresenter(SchedulerProvider schedulerProvider, BrandVisitCounter visitCounter,
                        KuponiService service, BrandItemsConverter converter, BrandNotificationManager notificationManager, ItemUpdateChecker checker, ConnectivityChecker connectivityChecker, CompositeSink eventLogger,
                        NpsPromptPolicy npsPolicy,
                        RandomIndexGenerator randomGenerator,
                        ItemListFactory sortedItemsFactory, BrandItemsParams brandItemsParams) {
        this.visitCounter = visitCounter;
        this.schedulers = schedulerProvider;
        this.service = service;
        this.converter = converter;
        this.notificationManager = notificationManager;
        this.updateChecker = checker;
        this.connectivity = connectivityChecker;
        this.npsPolicy = npsPolicy;
        this.randomGenerator = randomGenerator;
        this.eventLogger = eventLogger;
        this.adsConfig = sortedItemsFactory;
        this.disposables = new CompositeDisposable();
        brand = brandItemsParams.getBrand();
        brandId = brandItemsParams.getBrandId();
        categoryId = brandItemsParams.getCategoryId();
    }

    /**
     * Must run before attachView so that restored items skip the network load. A null bundle means
     * a fresh entry, and only that case logs BrandEnter, so a recreated screen does not log it
     * again.
     */
    public void restoreState(Bundle savedState) {
        if (savedState != null) {
            @SuppressWarnings("unchecked")
            ArrayList<BaseItem> savedItems = savedState.getParcelableArrayList("bundleFetchedBrandItems");
            // A missing key leaves the current value, so a bundle saved before loading finished
            // still leads to a fresh load.
            if (savedItems != null) {
                this.items = savedItems;
            }
            BrandWithContentInfo savedBrand = savedState.getParcelable("bundleBrand");
            if (savedBrand != null) {
                this.brand = savedBrand;
            }
        } else {
            eventLogger.dispatch(new BrandEnter(categoryId, brandId, notificationManager.isNotified(brandId)));
        }
    }

    /**
     * There are three cases: loaded non-empty items are shown at once, a loaded empty list shows
     * the empty state, and null items start a load behind a progress indicator with the header
     * expanded.
     */
    public void attachView(BrandItemsContract.View2 brandItemsView) {
        view = brandItemsView;
        renderBrand();
        view.setNotificationsEnabled(notificationManager.isNotified(brandId));
        if (CollectionUtils.isNotEmpty(items)) {
            showItems(items, updateChecker);
        } else if (items != null) {
            view.expandHeader();
            view.showEmptyState();
        } else {
            view.expandHeader();
            view.showProgress();
            loadItems();
        }
    }

    private void renderBrand() {
        if (brand != null) {
            displayBrand();
        } else {
            loadBrand();
        }
    }

    private void displayBrand() {
        if (view != null)
            view.showBrand(brand);
    }

    /**
     * Errors go to the empty consumer, so on failure the placeholders stay on screen.
     */
    private void loadBrand() {
        if (view != null)
            view.showPlaceholders();

        disposables.add(service.getBrandForCategory(categoryId, brandId)
                .subscribeOn(schedulers.computationThread())
                .observeOn(schedulers.mainThread())
                .subscribe(this::onBrandLoaded, Functions.emptyConsumer()));
    }

    private void onBrandLoaded(BrandWithContentInfo brandWithContentInfo) {
        brand = brandWithContentInfo;
        displayBrand();
    }

    /**
     * If an NPS entry was inserted and the policy no longer wants a prompt for this item count,
     * the view redraws that position and the index is cleared, so this happens only once per
     * inserted entry.
     */
    public void restoreRandomPosition() {
        if (items != null && randomIndex != null && view != null)
            if (!npsPolicy.shouldShowPrompt(items.size())) {
                view.refreshItem(randomIndex);
                randomIndex = null;
            }
    }

    /**
     * The header collapses, items go in, then ads, and the NPS entry comes last because its index
     * is drawn from the item count.
     */
    private void showItems(List<BaseItem> baseItems, ItemUpdateChecker checker) {
        if (view != null) {
            view.collapseHeader();
            view.showItems(baseItems, checker);
            showAds();
            pickRandomIndex(baseItems.size());
        }
    }

    private void showAds() {
        if (view != null && !connectivity.isActive())
            view.showAds(adsConfig.create(hasSingleItem()).setListener(this::showMessage));
    }

    private void onItemsLoaded(List<Item> apiItems) {
        // The converted list replaces items. An empty result keeps the empty list, so a later
        // attachView takes its empty-state branch instead of reloading.
        items = converter.convert(apiItems);
        if (view != null) {
            if (CollectionUtils.isEmpty(items)) {
                view.showEmptyState();
            } else {
                showItems(items, updateChecker);
            }
        }
    }

    private void showMessage(String message) {
        if (view != null)
            view.showMessage(message);
    }

    /**
     * The generator returns 1 to size − 1, so the NPS entry never lands at position 0; for
     * example, size 5 gives 1 to 4.
     */
    private void pickRandomIndex(int size) {
        if (npsPolicy.shouldShowPrompt(size) && view != null) {
            randomIndex = randomGenerator.nextRandomIndex(size);
            view.addNpsItem(randomIndex);
        }
    }

    private boolean hasSingleItem() {
        // isNotEmpty also guards against null items before the size check.
        return CollectionUtils.isNotEmpty(items) && items.size() == 1;
    }


    /**
     * The response passes through ResponseUtils.successBodyMapper before conversion, and any error
     * in the chain, including one from that mapper, goes to onItemsError.
     */
    private void loadItems() {
        disposables.add(service.getItemsForBrand(categoryId, brandId)
                .map(ResponseUtils.successBodyMapper())
                .subscribeOn(schedulers.computationThread())
                .observeOn(schedulers.mainThread())
                .subscribe(this::onItemsLoaded, this::onItemsError));
    }

    private void onItemsError(Throwable throwable) {
        if (view != null) {
            // The header is expanded here as it is in the loading and empty branches of
            // attachView.
            view.expandHeader();
            view.showError(throwable);
        }
    }

    /**
     * The old items stay in place until a new load succeeds and replaces them.
     */
    public void refresh() {
        if (view != null)
            view.showProgress();
        loadItems();
    }

    /**
     * removeItem does not touch the presenter's items, so the leaflet viewer gets every
     * LeafletItem from items together with the clicked id.
     */
    public void onLeafletClicked(LeafletItem leafletItem, int pos) {
        trackItemView(leafletItem);
        if (view != null) {
            view.removeItem(pos);
            view.openLeaflet(categoryId, brandId, ListFilter.filterInstances(items, LeafletItem.class), leafletItem.getId());
        }
    }

    /**
     * Unlike the other clicks, this also logs CouponDirectEnter and increments the brand's visit
     * count, and both happen even when no view is attached.
     */
    public void onDirectCouponClicked(DirectCouponItem couponItem, int pos) {
        trackItemView(couponItem);
        eventLogger.dispatch(new CouponDirectEnter(couponItem.getId(), brandId, categoryId));
        visitCounter.incrementVisitCount(brandId);
        if (view != null) {
            view.removeItem(pos);
            view.openWebPage(couponItem);
        }
    }

    public void onStandardCouponClicked(StandardCouponItem couponItem, int pos) {
        trackItemView(couponItem);
        if (view != null) {
            view.removeItem(pos);
            view.openCoupon(categoryId, brandId, couponItem);
        }
    }

    /**
     * Records the item as seen through ItemUpdateChecker; each click handler calls this first.
     */
    private void trackItemView(BaseItem item) {
        updateChecker.markChecked(item);
    }

    /**
     * The event is dispatched before the new flag is stored, and attachView reads the same flag
     * back through isNotified.
     */
    public void setFavourite(boolean isFavourite) {
        eventLogger.dispatch(createFavouriteEvent(brandId, isFavourite));
        notificationManager.setNotified(brandId, isFavourite);
    }

    private EventBase createFavouriteEvent(long brnadId, boolean isFavourite) {
        return isFavourite ? new BrandNotifyOn(brnadId) : new BrandNotifyOff(brnadId);
    }

    /**
     * Forwards to the view's openNps and does nothing while detached.
     */
    public void stopRefreshing() {
        if (view != null)
            view.openNps();
    }

    /**
     * The keys must match restoreState. items is copied into a new ArrayList because
     * putParcelableArrayList takes an ArrayList while the field is a List.
     */
    public void saveState(Bundle outState) {
        if (items != null)
            outState.putParcelableArrayList("bundleFetchedBrandItems", new ArrayList<>(items));
        if (brand != null)
            outState.putParcelable("bundleBrand", brand);
    }

    /**
     * clear() cancels pending loads but keeps the container usable, so a later attachView can
     * start new ones.
     */
    public void detachView() {
        this.view = null;
        disposables.clear();
    }
}
