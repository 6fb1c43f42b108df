/*
 * Reports a reader leaving a leaflet. Each call sends a LeafletExit event with the dwell time and
 * the number of pages reached. When the exit page is the last one, it first counts a brand visit
 * and sends a LeafletReadAll event. setStartTime must be called beforehand for the dwell time to
 * make sense.
 */
package pl.brilevio.kuponi.ui.leaflet.tracking;

import org.apache.commons.collections4.CollectionUtils;

import java.util.concurrent.TimeUnit;

import pl.brilevio.kuponi.data.BrandVisitCounter;
import pl.brilevio.kuponi.data.analytics.sink.CompositeSink;
import pl.brilevio.kuponi.data.leaflet.LeafletExit;
import pl.brilevio.kuponi.data.leaflet.LeafletReadAll;
import pl.brilevio.kuponi.data.model.item.properties.LeafletItem;
import pl.brilevio.kuponi.support.TimeUtils;

public class LeafletPageTracker {

    /**
     * Caps dwell time at 600 seconds.
     */
    private static final long MAX_DWELL_SECONDS = TimeUnit.MINUTES.toSeconds(10);
    /**
     * Must use the same seconds scale as TimeUtils.currentSeconds, since the two are subtracted.
     */
    private long startTime;
    private BrandVisitCounter visitCounter;
    private CompositeSink eventSender;

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public LeafletPageTracker(BrandVisitCounter visitCounter, CompositeSink eventSender) {
        this.visitCounter = visitCounter;
        this.eventSender = eventSender;
    }

    public void trackPageView(Long categoryId, long brandId, LeafletItem newspaper, int pageNumber) {

        // pageNumber is zero-based: for 10 pages, pageNumber 9 gives 10 <= 10 and counts as last.
        // A leaflet with no pages is never last.
        boolean isLast = CollectionUtils.isNotEmpty(newspaper.getPages()) && newspaper.getPages().size() <= pageNumber + 1;

        if (isLast) { // log if it's the last page
            visitCounter.incrementVisitCount(brandId);
            eventSender.dispatch(new LeafletReadAll(
                    categoryId,
                    brandId,
                    newspaper.getId()));
        }
        eventSender.dispatch(new LeafletExit(
                categoryId,
                brandId,
                newspaper.getId(),
                calculateDwellTime(),
                pageNumber + 1,
                isLast));
    }

    // Seconds since startTime, capped at MAX_DWELL_SECONDS
    private long calculateDwellTime() {
        // Example: a start 900 seconds ago gives 900; a start 1000 seconds ago is capped to 600.
        return Math.min(TimeUtils.currentSeconds() - startTime, MAX_DWELL_SECONDS);
    }
}
