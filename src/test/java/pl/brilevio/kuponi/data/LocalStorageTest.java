/*
 * Checks three pieces the application's component graph provides: per-brand notification state,
 * per-brand visit counts and the deep-link id parser. The two storage tests write through the
 * graph's instances. They then build fresh instances over a newly opened DatabaseManager session,
 * so the asserted values must come from the database rather than from memory. The parser test
 * checks which path segment each parse method reads and that a malformed link gives null.
 */
package pl.brilevio.kuponi.data;

import android.net.Uri;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import pl.brilevio.kuponi.component.StorageComponent;
import pl.brilevio.kuponi.data.database.DatabaseManager;
import pl.brilevio.kuponi.data.database.dao.DaoSession;
import pl.brilevio.kuponi.prefs.app.NotificationPrefs;
import pl.brilevio.kuponi.testing.Backend;
import pl.brilevio.kuponi.ui.KuponiApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The app's own storage (per-brand notification state and visit counts, kept in its database)
 * and the ids read from deep links.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalStorageTest {
    private KuponiApplication app;
    private StorageComponent graph;

    /**
     * Runs once for the class, before Robolectric creates the application for each test. The graph
     * built in the application's start then reads the backend's base URL.
     */
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void setUp() {
        app = (KuponiApplication) RuntimeEnvironment.getApplication();
        graph = app.getAppComponent();
    }

    @Test
    public void notificationStatePerBrandIsKeptAcrossRestarts() {
        BrandNotificationManager manager = graph.brandNotificationManager();
        NotificationPrefs prefs = graph.notificationPrefs();
        // With the new-shops setting off, a brand with no stored state reads as not notified. Once
        // the setting is on, the same brand reads as notified while hasState still reports
        // nothing, so the fallback follows the setting at read time.
        assertFalse(manager.isNotified(1));
        prefs.setNotifyAboutNewShops(true);
        assertTrue(manager.isNotified(1));
        assertFalse(manager.hasState(1));

        manager.setNotified(2, false);
        manager.setNotifiedAll(Arrays.asList(3L, 4L), false);
        // Brand 4 is written twice and the later call wins, so it ends up notified.
        manager.setNotifiedAll(Arrays.asList(4L, 6L), true);
        // The brands with no state yet take the new-shops setting as it is now: on.
        manager.addMissingBrands(graph.brandRepository().fetchAllBrands().blockingGet());
        // Switching the setting off after all the writes lets the reopened manager tell stored
        // rows, written while the setting was on, from brands that fall back to the setting, now
        // off.
        prefs.setNotifyAboutNewShops(false);

        DaoSession reopened = new DatabaseManager(app).getDaoSession();
        BrandNotificationManager afterRestart =
                new BrandNotificationManager(reopened.getBrandNotificationStateDao(), prefs);
        // Brand 1 and brand 5 are in the backend's brand list and got true from addMissingBrands.
        // Brands 2 and 3 were stored false, and 4 and 6 true. Brand 7 has no row, as the next line
        // asserts, so it falls back to the now-off setting and gives false.
        assertEquals("true false false true true true false", afterRestart.isNotified(1) + " "
                + afterRestart.isNotified(2) + " " + afterRestart.isNotified(3) + " " + afterRestart.isNotified(4)
                + " " + afterRestart.isNotified(5) + " " + afterRestart.isNotified(6) + " " + afterRestart.isNotified(7));
        assertFalse(afterRestart.hasState(7));
    }

    @Test
    public void visitCountsPerBrandAreKeptAcrossRestarts() {
        BrandVisitCounter counter = graph.brandVisitCounter();
        // A brand never visited counts 0, and each increment adds one.
        assertEquals(0, counter.getVisitCount(4));
        counter.incrementVisitCount(4);
        assertEquals(1, counter.getVisitCount(4));
        counter.incrementVisitCount(4);
        counter.incrementVisitCount(5);

        BrandVisitCounter afterRestart =
                new BrandVisitCounter(new DatabaseManager(app).getDaoSession().getBrandVisitedCountDao());
        // Brand 4 was incremented twice, brand 5 once and brand 6 never, and all three counts come
        // back from the reopened database.
        assertEquals(2, afterRestart.getVisitCount(4));
        assertEquals(1, afterRestart.getVisitCount(5));
        assertEquals(0, afterRestart.getVisitCount(6));
    }

    @Test
    public void deepLinkIds() {
        DeeplinkParser parser = graph.deeplinkParser();
        Uri brandLink = Uri.parse("https://kuponi.example/category/3/brand/4");
        assertEquals(Long.valueOf(3), parser.parseCategoryId(app, brandLink));
        assertEquals(Long.valueOf(4), parser.parseBrandId(app, brandLink));
        assertEquals(Long.valueOf(104), parser.parseCouponId(app, Uri.parse("https://kuponi.example/coupon/104")));
        Uri pageLink = Uri.parse("https://kuponi.example/leaflet/303/page/2");
        assertEquals(Long.valueOf(303), parser.parseLeafletId(app, pageLink));
        assertEquals(Long.valueOf(2), parser.parsePageId(app, pageLink));

        // Bad links: no number, the segment in the wrong place, a missing or wrong segment.
        assertNull(parser.parseCouponId(app, Uri.parse("https://kuponi.example/coupon/abc")));
        // The same "/brand/4" tail that parses to 4 inside "/category/3/brand/4" gives null on its
        // own, so the brand id is only read after a category part.
        assertNull(parser.parseBrandId(app, Uri.parse("https://kuponi.example/brand/4")));
        assertNull(parser.parsePageId(app, Uri.parse("https://kuponi.example/leaflet/303")));
        assertNull(parser.parseCategoryId(app, Uri.parse("https://kuponi.example/category")));
        // Only the path changes, to "/coupon/303". The leaflet parser gives null although 303 is a
        // number, because the segment before it is not the leaflet one.
        assertNull(parser.parseLeafletId(app, pageLink.buildUpon().path("/coupon/303").build()));
    }
}
