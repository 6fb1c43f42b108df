/*
 * Loads what a leaflet screen needs: ad items from the ad server and the brand name for leafletId,
 * combined into a LeafletOpenData. Both sources run on the io scheduler and fall back instead of
 * failing. A failed or timed-out ad fetch gives an empty list, and a failed brand lookup gives an
 * empty name. Fetched ads are cached in adItems only when non-empty, so a later load with resetAds
 * false reuses them.
 */
package pl.brilevio.kuponi.ui.leaflet;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import pl.brilevio.adserver.adservercommunication.communication.AdRepository;
import pl.brilevio.adserver.adservercommunication.communication.model.ad.BaseAd;
import pl.brilevio.kuponi.data.communication.BrandRepository;
import pl.brilevio.kuponi.data.model.Brand;
import pl.brilevio.kuponi.utils.errors.ErrorReporter;
import pl.brilevio.kuponi.utils.errors.LeafletTimeoutException;
import pl.brilevio.utils.scheduling.SchedulerProvider;

public class LeafletLoader {

    private final AdRepository adServerApi;
    private final long leafletId;
    private final SchedulerProvider schedulers;
    private final ErrorReporter eventLogger;
    private final BrandRepository dataSource;

    /**
     * Cached ads start as an empty list; the setter lets a caller put a saved list back.
     */
    private List<BaseAd> adItems = new ArrayList<>();

    public List<BaseAd> getAdItems() {
        return adItems;
    }

    public void setAdItems(List<BaseAd> adItems) {
        this.adItems = adItems;
    }

    public LeafletLoader(BrandRepository dataSource, AdRepository adServerApi, SchedulerProvider schedulers, ErrorReporter eventLogger, long leafletId) {
        this.dataSource = dataSource;
        this.adServerApi = adServerApi;
        this.schedulers = schedulers;
        this.eventLogger = eventLogger;
        this.leafletId = leafletId;
    }

    /**
     * categoryId is used as the id of the ad fetch, while the brand is looked up by the leafletId
     * field. The zip emits once both results arrive, and the fallbacks keep either side from
     * failing it.
     */
    public Single<LeafletOpenData> loadLeaflet(long categoryId, boolean resetAds) {
        return loadAdItems(categoryId, resetAds)
                .zipWith(loadBrandName(),(i, b) -> new LeafletOpenData(i, b));
    }

    private Single<String> loadBrandName() {
        return dataSource.getBrand(leafletId)
                .subscribeOn(schedulers.ioThread())
                .map(Brand::getName)
                .onErrorReturn(LeafletLoader::emptyOnError);
    }

    /**
     * With resetAds false no request is made and the cached list is emitted as it is.
     */
    private Single<List<BaseAd>> loadAdItems(long leafletId, boolean resetAds) {
        if(resetAds) {
            return fetchAdItems(leafletId);
        } else {
            return Single.just(adItems);
        }
    }

    /**
     * The request is cut off after 3 seconds. The timeout error is reported and replaced with an
     * empty list, and that empty list then reaches storeAdItems, which does not store it.
     */
    private Single<List<BaseAd>> fetchAdItems(long leafletId) {
        return adServerApi.loadInserts(leafletId)
                .subscribeOn(schedulers.ioThread())
                .timeout(3L, TimeUnit.SECONDS)
                .onErrorReturn(e -> onAdFetchError(leafletId, e))
                .doOnSuccess((Consumer<List<BaseAd>>) this::storeAdItems);
    }

    /**
     * Only a TimeoutException is reported to the error reporter; any other error also yields an
     * empty list, but silently.
     */
    private List onAdFetchError(long leafletId, Throwable e) throws Exception {
        if(e instanceof TimeoutException) {
            eventLogger.reportError(new LeafletTimeoutException(leafletId));
        }
        return new ArrayList();
    }

    private void storeAdItems(List list) throws Exception {
        // A null or empty result leaves the previous cache in place, so one empty reply does not
        // erase ads fetched earlier.
        if(org.apache.commons.collections4.CollectionUtils.isNotEmpty(list)) {
            adItems = list;
        }
    }
    private static String emptyOnError(Throwable error) throws Exception {
        return "";
    }
}
