/*
 * Loads the brands of one Category, applies the current search query and pushes the outcome to an
 * attached BrandsContract.View2. Loading runs on the io scheduler, results are handled on the main
 * thread, and every subscription goes into one CompositeDisposable that detachView clears. The
 * full list survives as a ViewModel field between view attachments, so reattaching only re-filters
 * it. fetchTime is saved to a Bundle and also written to NotificationPrefs, which lets
 * refreshIfStale tell whether a newer notification has been shown since the last fetch.
 */
package pl.brilevio.kuponi.ui.brands;

import android.arch.lifecycle.ViewModel;
import android.os.Bundle;

import io.reactivex.SingleSource;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

import pl.brilevio.kuponi.data.communication.BrandRepository;
import pl.brilevio.kuponi.data.model.BrandWithContentInfo;
import pl.brilevio.kuponi.data.model.BrandsWithTimeOfFetch;
import pl.brilevio.kuponi.data.model.Category;
import pl.brilevio.kuponi.prefs.app.NotificationPrefs;
import pl.brilevio.kuponi.user.expiry.BrandUpdateChecker;
import pl.brilevio.utils.scheduling.SchedulerProvider;

public class BrandsPresenter extends ViewModel {

    private final BrandUpdateChecker brandUpdateChecker;
    /**
     * Null whenever no view is attached. Every callback checks it before use, so results arriving
     * while detached are only cached.
     */
    private BrandsContract.View2 view;
    private final BrandRepository dataSource;
    private final SchedulerProvider schedulers;
    private final CompositeDisposable disposables;
    private final BrandsFilter filter;
    /**
     * Null means never loaded, while an empty list means loaded with no brands. attachView
     * branches on this difference.
     */
    private List<BrandWithContentInfo> brands;
    private String query;
    private final Category category;
    /**
     * Taken from the fetch result in seconds. Zero means no fetch recorded yet and turns
     * refreshIfStale off.
     */
    private long fetchTime;
    private final NotificationPrefs notificationPrefs;

    public BrandsPresenter(SchedulerProvider schedulers,
                           BrandRepository dataSource,
                           Category category,
                           String searchQuery,
                           NotificationPrefs notificationPrefs,
                           BrandsFilter filter,
                           BrandUpdateChecker brandUpdateChecker) {
        this.schedulers = schedulers;
        this.dataSource = dataSource;
        this.category = category;
        this.notificationPrefs = notificationPrefs;
        this.filter = filter;
        this.brandUpdateChecker = brandUpdateChecker;
        disposables = new CompositeDisposable();
        this.query = searchQuery;
    }

    public void restoreState(Bundle bundle) {
        // A null bundle leaves fetchTime untouched. A bundle without the key yields 0.
        if (bundle != null) {
            this.fetchTime = bundle.getLong("fetchTime");
        }
    }

    public void attachView(BrandsContract.View2 view) {
        this.view = view;

        // There are three cases. A cached non-empty list is re-filtered with the current query, a
        // loaded but empty list shows the empty state at once, and no list yet shows progress and
        // starts a load.
        if (CollectionUtils.isNotEmpty(brands)) {
            applyFilter(brands, query);
        } else if (brands != null) {
            view.showEmptyState();
        } else {
            view.showLoading();
            loadBrands();
        }
    }

    private void loadBrands() {
        // doOnSuccess runs on the main thread after observeOn, so the fetch time is stored before
        // filtering. The filter's Single is subscribed from the main thread, which means a
        // non-empty query is searched there. A failure in any step, including the filter, reaches
        // onError.
        disposables.add(
                dataSource.fetchBrandsForCategory(category.getId())
                        .subscribeOn(schedulers.ioThread())
                        .observeOn(schedulers.mainThread())
                        .doOnSuccess(this::storeFetchTime)
                        .flatMap(this::filterBrands)
                        .subscribe(this::onFilterResult, this::onError)
        );
    }

    private void storeFetchTime(BrandsWithTimeOfFetch fetch) throws Exception {
        fetchTime = fetch.getTimeOfFetchInSeconds();
        notificationPrefs.setTimeOfLastItemFetched(fetchTime);
    }

    private SingleSource<FilterResult> filterBrands(BrandsWithTimeOfFetch fetch) throws Exception {
        return filter.filterBrands(fetch.getBrands(), query);
    }

    private void onFilterResult(FilterResult result) {
        // The full list is stored even with no view attached, so the next attachView can reuse it
        // without reloading.
        this.brands = result.getAllBrands();
        if (view != null) {
            view.hideRefreshing();
            // Example: brands [A, B] with a query matching neither gives an empty filtered list
            // and a non-empty query, so showNoSearchResults runs. With an empty query the filtered
            // list is the full list, so it is empty only when nothing was loaded, and
            // showEmptyState runs.
            if (CollectionUtils.isEmpty(result.getFilteredBrands())) {
                if (StringUtils.isEmpty(query)) {
                    view.showEmptyState();
                } else {
                    view.showNoSearchResults();
                }
            } else {
                view.showBrands(result.getFilteredBrands(), brandUpdateChecker);
            }
        }
    }

    private void onError(Throwable throwable) {
        if (view != null) {
            view.hideRefreshing();
            view.showError(throwable);
        }
    }

    public void refresh() {
        if (view != null) {
            view.showLoading();
        }
        loadBrands();
    }

    public void retry() {
        // Unlike refresh, this does not show progress. Pull-to-refresh uses it so the current list
        // stays on screen.
        loadBrands();
    }

    public void onBrandClicked(BrandWithContentInfo brand, int position) {
        // The brand is marked before notifyItemChanged so the rebind reads the checker's updated
        // answer for its badge.
        brandUpdateChecker.markChecked(brand.getId());
        if (view != null) {
            view.notifyItemChanged(position);
            view.openBrand(brand, category.getId());
        }
    }

    public void onQueryChanged(String query) {
        // An unchanged query does nothing. A changed one is stored even when no brands are loaded,
        // so the next load filters with it.
        if (!this.query.equals(query)) {
            this.query = query;
            if (CollectionUtils.isNotEmpty(brands)) {
                applyFilter(brands, query);
            }
        }
    }

    private void applyFilter(List<BrandWithContentInfo> brands, String query) {
        // Here subscribeOn moves the search itself onto the io thread, unlike the filter step
        // inside loadBrands.
        disposables.add(
                filter.filterBrands(brands, query)
                        .subscribeOn(schedulers.ioThread())
                        .observeOn(schedulers.mainThread())
                        .subscribe(this::onFilterResult, this::onError)
        );

    }

    // Reloads when the stored notification time is newer than the last fetch
    public void refreshIfStale() {
        // Example: with fetchTime 1000, a notification time of 1200 triggers a reload, while 900
        // does not, and neither does anything while fetchTime is still 0.
        if (fetchTime != 0 && fetchTime < notificationPrefs.getTimeOfNewElementsNotificationShow()) {
            loadBrands();
        }
    }

    public void saveState(Bundle bundle) {
        bundle.putLong("fetchTime", fetchTime);
    }

    public void detachView() {
        this.view = null;
        // clear disposes running loads but keeps the CompositeDisposable usable, so a later
        // attachView can add new subscriptions.
        this.disposables.clear();
    }
}
