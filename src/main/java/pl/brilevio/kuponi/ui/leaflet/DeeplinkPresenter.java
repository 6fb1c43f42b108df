/*
 * Resolves a deeplink into a leaflet to show. On attach it reuses a leaflet restored from saved
 * state; otherwise it reads the page id from the LeafletPageKey and either fetches that leaflet
 * through KuponiService or falls back to the raw URI. The fetch runs on the computation scheduler
 * and delivers on the main thread. The resulting LeafletItemGroup is cached in preparedLeaflet,
 * which saveState and restoreState carry across recreation so no second request is needed. Call
 * restoreState before attachView, and detachView last.
 */
package pl.brilevio.kuponi.ui.leaflet;

import android.net.Uri;
import android.os.Bundle;

import io.reactivex.disposables.CompositeDisposable;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.data.communication.KuponiService;
import pl.brilevio.kuponi.data.model.item.properties.LeafletItem;
import pl.brilevio.kuponi.ui.leaflet.model.LeafletItemGroup;
import pl.brilevio.kuponi.ui.leaflet.model.LeafletPageKey;
import pl.brilevio.kuponi.utils.UrlUtils;
import pl.brilevio.utils.scheduling.SchedulerProvider;

public class DeeplinkPresenter {
    private final CompositeDisposable disposables;
    private final SchedulerProvider schedulers;
    private final KuponiService service;
    private final LeafletPageKey leafletSelector;
    private final Uri deeplinkUri;
    /**
     * Set by attachView and cleared by detachView; every view call is guarded, so results arriving
     * while it is null only update preparedLeaflet.
     */
    private DeeplinkContract.View view;
    /**
     * Either built from a fetched LeafletItem or read back from the Bundle key
     * "preparedLeafletData"; while non-null, attachView shows it without any request.
     */
    private LeafletItemGroup preparedLeaflet;

    public DeeplinkPresenter(KuponiService service,
                             SchedulerProvider schedulers,
                             LeafletPageKey leafletSelector,
                             Uri deeplinkUri) {
        this.service = service;
        this.schedulers = schedulers;
        this.disposables = new CompositeDisposable();
        this.leafletSelector = leafletSelector;
        this.deeplinkUri = deeplinkUri;

    }

    public void restoreState(Bundle savedInstanceState) {
        // A null bundle means first creation, which leaves preparedLeaflet null so attachView
        // loads from the link.
        if (savedInstanceState != null) {
            preparedLeaflet = savedInstanceState.getParcelable("preparedLeafletData");
        }
    }

    public void attachView(DeeplinkContract.View view) {
        this.view = view;
        if (preparedLeaflet != null) {
            view.showLeaflet(preparedLeaflet);
        } else {
            loadLeaflet();
        }
    }

    private void loadLeaflet() {
        Long pageId = leafletSelector.getPageId();
        // A null id, 0 or a negative id never reaches the service and goes to showFallback.
        if (hasValidId(pageId))
            fetchLeaflet(pageId);
        else
            showFallback();
    }

    private boolean hasValidId(Long pageId) {
        return pageId != null && pageId > 0;
    }

    // Without a valid leaflet id the link is opened externally if possible.
    private void showFallback() {
        if (view != null) {
            if (UrlUtils.isHttpUri(deeplinkUri)) {
                view.openExternalLink(deeplinkUri);
            } else {
                view.showMessage(R.string.error_link);
            }
            view.hideLoading();
        }
    }

    private void fetchLeaflet(long id) {
        if (view != null) view.showLoading();

        // Kept in disposables so detachView can cancel a request still in flight.
        disposables.add(service.getLeaflet(id)
                             .subscribeOn(schedulers.computationThread())
                             .observeOn(schedulers.mainThread())
                             .subscribe(this::handleLeaflet, this::handleError));
    }

    private void handleLeaflet(LeafletItem leafletItem) {
        // The group is cached before it is shown so that a later attachView or saveState can reuse
        // it; with a link index of 3, getPageIndex gives 2.
        preparedLeaflet = LeafletItemGroup.ofItem(leafletItem, getPageIndex());
        if (view != null) view.showLeaflet(preparedLeaflet);
    }

    // Converts the 1-based page index from the link to a 0-based one.
    private int getPageIndex() {
        Integer index = leafletSelector.getIndex();
        // A null, zero or negative index falls through to the first page, 0.
        if (index != null && index > 0) {
            return index - 1;
        }
        return 0;
    }

    private void handleError(Throwable t) {
        if (view != null) view.showError(t);
    }

    /**
     * Repeats the id check and fetch through loadLeaflet; it does not look at preparedLeaflet.
     */
    public void reload() {
        loadLeaflet();
    }

    public void saveState(Bundle outState) {
        // Nothing is written until a leaflet exists, so after recreation restoreState finds null
        // and attachView fetches again.
        if (preparedLeaflet != null)
            outState.putParcelable("preparedLeafletData", preparedLeaflet);
    }

    public void detachView() {
        // Pending subscriptions are disposed before the view reference is dropped, so no callback
        // reaches a detached view.
        disposables.dispose();
        this.view = null;
    }
}
