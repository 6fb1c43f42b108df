package pl.brilevio.kuponi.notifications;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

import pl.brilevio.kuponi.component.StorageComponent;
import pl.brilevio.kuponi.data.BrandNotificationManager;
import pl.brilevio.kuponi.ui.KuponiApplication;
import pl.brilevio.kuponi.ui.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The "new offers" check: scheduled by the main screen and after a reboot, run by the alarm in the
 * daytime, announcing the changed brands the user follows; and the default brands seeded once.
 */
@RunWith(RobolectricTestRunner.class)
public class NewOffersCheckTest {

    private static final long HOUR = 3_600_000L;

    private final TimeZone zone = TimeZone.getDefault();
    private final KuponiApplication app = (KuponiApplication) RuntimeEnvironment.getApplication();
    private final StorageComponent component = app.getAppComponent();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void daytimeRunsFromEightToBeforeTen() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        DaytimeChecker checker = new DaytimeChecker();
        long minute = 60_000L;
        assertFalse(checker.isDaytime(8 * HOUR - minute));
        assertTrue(checker.isDaytime(8 * HOUR));
        assertTrue(checker.isDaytime(22 * HOUR - minute));
        assertFalse(checker.isDaytime(22 * HOUR));
    }

    @Test
    public void mainScreenSeedsThePriorityBrandsOnce() {
        BrandNotificationManager brands = component.brandNotificationManager();
        brands.setNotified(23L, false);

        Robolectric.buildActivity(MainActivity.class).setup();

        for (Long id : PriorityBrandIds.priorityBrandIds) {
            assertEquals("brand " + id, id != 23L, brands.isNotified(id));
        }
        assertFalse(brands.isNotified(4L));

        brands.setNotified(189L, false);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(brands.isNotified(189L));
    }
}
