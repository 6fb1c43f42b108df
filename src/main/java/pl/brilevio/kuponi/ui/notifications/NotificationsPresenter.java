/*
 * ViewModel that loads all brands, sorts them, and drives the notifications view through
 * NotificationsContract.View. The brand list, the current search phrase and selectedCount live
 * here across view attachments, and brands stays null until the first successful load. An empty
 * phrase shows the full list, counted for how many brands are notified, with the header and
 * select-all. A non-empty phrase filters by name first, then counts, and shows the matches without
 * header or select-all. Work runs on the io scheduler with results on the main thread, and toggles
 * update BrandNotificationManager and dispatch analytics events.
 */
package pl.brilevio.kuponi.ui.notifications;

import android.arch.lifecycle.ViewModel;
import android.os.Bundle;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

import pl.brilevio.kuponi.data.BrandNotificationManager;
import pl.brilevio.kuponi.data.analytics.event.EventBase;
import pl.brilevio.kuponi.data.analytics.sink.CompositeSink;
import pl.brilevio.kuponi.data.events.notifications.NotificationsNotifyAllOffEvent;
import pl.brilevio.kuponi.data.events.notifications.NotificationsNotifyAllOnEvent;
import pl.brilevio.kuponi.data.events.notifications.NotificationsNotifyOffEvent;
import pl.brilevio.kuponi.data.events.notifications.NotificationsNotifyOnEvent;
import pl.brilevio.kuponi.data.events.notifications.NotificationsPickerEnterEvent;
import pl.brilevio.kuponi.data.communication.BrandRepository;
import pl.brilevio.kuponi.data.model.Brand;
import pl.brilevio.kuponi.data.model.BrandFieldExtractor;
import pl.brilevio.kuponi.prefs.app.NotificationPrefs;
import pl.brilevio.kuponi.ui.brands.search.AbstractSearchFilter;
import pl.brilevio.utils.scheduling.SchedulerProvider;

class NotificationsPresenter extends ViewModel {

    private final BrandNotificationManager notificationManager;
    private final NotificationPrefs notificationPrefs;
    private final CompositeSink eventBus;
    private final BrandRepository brandRepository;
    private final SchedulerProvider schedulers;
    private final BrandSelectionCounter statsCalculator;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private List<Brand> brands;
    private String searchPhrase;
    private Comparator<Brand> comparator;
    /**
     * Number of brands in the full list with notifications enabled. A full-list count sets it, and
     * after that each toggle adjusts it instead of a recount.
     */
    private int selectedCount;
    /**
     * Holds only the latest count or search, so a new one can cancel the previous one.
     */
    private Disposable searchDisposable;
    private NotificationsContract.View view;
    private final BrandFieldExtractor fieldExtractor = new BrandFieldExtractor();

    NotificationsPresenter(BrandRepository brandRepository,
                           SchedulerProvider schedulers,
                           Comparator<Brand> comparator,
                           BrandNotificationManager notificationManager,
                           NotificationPrefs notificationPrefs, CompositeSink eventBus) {
        this.brandRepository = brandRepository;
        this.schedulers = schedulers;
        this.comparator = comparator;
        this.notificationManager = notificationManager;
        this.notificationPrefs = notificationPrefs;
        statsCalculator = new BrandSelectionCounter(notificationManager);
        this.eventBus = eventBus;
    }

    public void restoreState(Bundle bundle) {
        if (bundle != null) {
            // A saved bundle means the screen is being recreated, so only the phrase is restored
            // and the enter event is not sent again.
            searchPhrase = bundle.getString("search_phrase");
        } else {
            eventBus.dispatch(new NotificationsPickerEnterEvent());
        }
    }

    public void attachView(NotificationsContract.View view) {
        this.view = view;
        // An empty or null list triggers a fetch; otherwise the kept list is shown again with the
        // current phrase.
        if (CollectionUtils.isEmpty(brands)) {
            loadBrands();
        } else {
            applySearch(searchPhrase);
        }
    }

    private void loadBrands() {
        if (view != null) {
            view.showProgress();
        }
        // subscribeOn applies to the whole chain, so sortBrands also runs on the io thread.
        disposables.add(brandRepository.fetchAllBrands()
                .map(this::sortBrands)
                .subscribeOn(schedulers.ioThread())
                .observeOn(schedulers.mainThread())
                .subscribe(this::onBrandsLoaded, this::onError));
    }

    private List sortBrands(List brands) throws Exception {
        // Sorts the fetched list in place with the injected comparator.
        Collections.sort(brands, comparator);
        return brands;
    }

    private void onBrandsLoaded(List<Brand> brands) throws Exception {
        if (CollectionUtils.isEmpty(brands)) {
            // An empty fetch is reported as an error with no throwable.
            onError(null);
        } else {
            setBrands(brands);
        }
    }

    private void setBrands(List<Brand> brands) {
        this.brands = brands;
        applySearch(searchPhrase);
    }

    private void computeStats(List<Brand> brands) {
        // Cancels any pending count or search so that a slower earlier result cannot replace this
        // one.
        disposeSearch();
        searchDisposable = computeStatsAsync(brands)
                .subscribeOn(schedulers.ioThread())
                .observeOn(schedulers.mainThread())
                .subscribe(this::onStatsReady, this::onError);
        disposables.add(searchDisposable);
    }

    private void onStatsReady(BrandListResult mapResult) {
        selectedCount = mapResult.getCheckedCount();
        // Copies into a new ArrayList to turn the wildcard list into a List of Brand.
        showBrandList(new ArrayList<>(mapResult.getBrands()));
        if (view != null) {
            view.setSelectAllChecked(allBrandsSelected());
        }
    }

    private void onError(Throwable e) {
        if (view != null) {
            view.showError(e);
        }
    }

    private boolean allBrandsSelected() {
        // Compared against the full list: 4 notified out of 5 gives false, and 5 out of 5 gives
        // true.
        return selectedCount == brands.size();
    }

    private void showBrandList(List<Brand> brands) {
        if (view != null) {
            // Shows the select-all switch again after search results hid it.
            view.enableSelectAll();
            view.showBrands(brands, notificationPrefs.isNotifyAboutNewShops());
        }
    }

    public void reload() {
        loadBrands();
    }

    public void refreshView() {
        if (view != null) {
            view.setSearchQuery(searchPhrase);
            // Search is offered only after a successful load.
            if (brands != null) {
                view.showSearchMenu();
            }
        }
    }

    public void setBrandNotification(Brand brand, boolean notified) {
        // The count moves by one per toggle. With 4 of 5 notified, turning one on gives 5 and the
        // switch becomes checked; turning one off gives 3.
        eventBus.dispatch(createBrandCommand(brand, notified));
        adjustSelectedCount(notified);
        notificationManager.setNotified(brand.getId(), notified);
        if (view != null) {
            view.setSelectAllChecked(allBrandsSelected());
        }
    }

    private EventBase createBrandCommand(Brand brand, boolean notified) {
        if (notified) {
            return new NotificationsNotifyOnEvent(brand.getId());
        } else {
            return new NotificationsNotifyOffEvent(brand.getId());
        }
    }

    private void adjustSelectedCount(boolean notified) {
        if (notified) {
            ++selectedCount;
        } else {
            --selectedCount;
        }
    }

    public void setAllNotifications(boolean checked) {
        eventBus.dispatch(createAllCommand(checked));
        // Covers every loaded brand, even while a search is active, and the count jumps to the
        // list size or to 0.
        List<Long> brandIds = fieldExtractor.collectAllBrandsIds(brands);
        selectedCount = checked ? brands.size() : 0;
        notificationManager.setNotifiedAll(brandIds, checked);
        if (view != null) {
            // Rows are rebound rather than the list rebuilt, because the switch that triggered
            // this already shows the new state.
            view.notifyDataChanged();
        }
    }

    private EventBase createAllCommand(boolean checked) {
        if (checked) {
            return new NotificationsNotifyAllOnEvent();
        } else {
            return new NotificationsNotifyAllOffEvent();
        }
    }

    public void onSearchQueryChanged(String s) {
        searchPhrase = s;
        applySearch(searchPhrase);
    }

    private void applySearch(String searchPhrase) {
        // Does nothing before the first load; setBrands applies the stored phrase once the brands
        // arrive.
        if (brands != null) {
            if (StringUtils.isEmpty(searchPhrase)) {
                computeStats(brands);
            } else {
                searchBrands(brands, searchPhrase);
            }
        }
    }

    public void setNewBrandsNotification(boolean checked) {
        notificationPrefs.setNotifyAboutNewShops(checked);
    }

    private void searchBrands(List<Brand> brands, String searchPhrase) {
        disposeSearch();
        // Filtering and counting both run on the io thread. The count over the matches is not
        // stored in selectedCount.
        searchDisposable = searchAsync(brands, searchPhrase)
                .flatMap(list -> computeStatsAsync(list))
                .subscribeOn(schedulers.ioThread())
                .observeOn(schedulers.mainThread())
                .subscribe(this::onSearchResults, this::onError);
        disposables.add(searchDisposable);
    }

    private void onSearchResults(BrandListResult brands) throws Exception {
        // The list is shown even when empty, because showBrandsWithoutHeader switches to the
        // content state; showEmptyState then replaces that state.
        showSearchResults(new ArrayList<>(brands.getBrands()));
        if (CollectionUtils.isEmpty(brands.getBrands()) && view != null) {
            view.showEmptyState();
        }
    }

    private void disposeSearch() {
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
            searchDisposable = null;
        }
    }

    private void showSearchResults(List<Brand> brands) {
        if (view != null) {
            view.disableSelectAll();
            view.showBrandsWithoutHeader(brands);
        }
    }

    public void saveState(Bundle outState) {
        // A null phrase is not written, and restoreState then reads null for the missing key.
        if (searchPhrase != null) {
            outState.putString("search_phrase", searchPhrase);
        }
    }

    public void detach() {
        view = null;
        // clear, unlike dispose, leaves the container usable, so a later attachView can add new
        // subscriptions.
        disposables.clear();
    }

    /**
     * Counting also updates the shared notificationManager store with brands it has not seen before.
     */
    private Single<BrandListResult> computeStatsAsync(List<? extends Brand> brands) {
        // fromCallable defers the count, including the manager update, until subscription, so it
        // runs on the scheduler chosen by the caller.
        return Single.fromCallable(() -> statsCalculator.countChecked(brands));
    }

    private Single<List<Brand>> searchAsync(List<? extends Brand> brands, String searchPhrase) {
        // Builds a fresh filter for each call; like the count, the filtering runs on the scheduler
        // chosen at subscription.
        return Single.fromCallable(() -> new BrandNameAdapterFunction(brands).filter(searchPhrase));
    }
}
