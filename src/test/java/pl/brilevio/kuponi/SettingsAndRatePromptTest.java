package pl.brilevio.kuponi;

import android.support.v4.view.ViewPager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.component.StorageComponent;
import pl.brilevio.kuponi.data.model.UnpackedBrand;
import pl.brilevio.kuponi.prefs.app.SessionPrefs;
import pl.brilevio.kuponi.testing.Backend;
import pl.brilevio.kuponi.settings.SettingsJobIntentService;
import pl.brilevio.kuponi.testing.QueuedWork;
import pl.brilevio.kuponi.ui.KuponiApplication;
import pl.brilevio.kuponi.ui.main.MainActivity;
import pl.brilevio.kuponi.ui.rate.dialog.RateUsDialogFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The settings job run by the main screen, the session count kept across versions, and the
 * rate-us prompt the main screen offers on the sessions the settings name.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndRatePromptTest {

    private final KuponiApplication app = (KuponiApplication) RuntimeEnvironment.getApplication();
    private final StorageComponent component = app.getAppComponent();

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    /** Starts the main screen and waits until it shows the backend's categories. */
    private MainActivity startMainScreen() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.viewpager);
        for (int i = 0; i < 200 && pager.getAdapter() == null; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(pager.getAdapter() != null);
        ShadowLooper.idleMainLooper();
        return main;
    }

    @Test
    public void settingsJobStoresTheAppBrandAndTheMainScreenPromptsOnTheirSessions() throws Exception {
        AttributionAndAnalyticsTest.giveConsent(app);
        startMainScreen();
        assertTrue(QueuedWork.runNext(SettingsJobIntentService.class));

        UnpackedBrand brand = component.brandPreferences().getBrand();
        assertEquals(1, brand.getCategoryId());
        assertEquals(1, brand.getBrandId());
        assertEquals("Grill House", brand.getBrandName());

        // The settings name sessions 3, 6 and 9 and every 20th; the defaults would wait for 4.
        assertNull(startMainScreen().getSupportFragmentManager().findFragmentByTag("dialogFromProvider"));
        assertTrue(startMainScreen().getSupportFragmentManager()
                .findFragmentByTag("dialogFromProvider") instanceof RateUsDialogFragment);
    }

    @Test
    public void promptFollowsSessionsSinceTheUpdateUntilFeedbackIsSent() {
        SessionPrefs sessions = component.sessionPrefs();
        assertEquals(Arrays.asList(4, 8, 12, 16, 24, 32, 48, 96), promptedSessions(100));

        sessions.markFeedbackSent();
        assertEquals(Arrays.asList(), promptedSessions(50));

        // An update clears the sent feedback and counts the sessions from it.
        sessions.setCurrentVersion(60000);
        assertEquals(Arrays.asList(4, 8), promptedSessions(10));
        assertFalse(sessions.isFeedbackSent());
        assertEquals(60018, sessions.getCurrentVersion());
        assertEquals(10, sessions.getSessionsSinceUpdate());
    }

    /** Runs the given number of sessions, each as the main screen's start does. */
    private List<Integer> promptedSessions(int count) {
        List<Integer> prompted = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            component.versionMigrator().migrate();
            if (component.dialogChain().firstAvailable() != null) {
                prompted.add(component.sessionPrefs().getSessionsSinceUpdate());
            }
        }
        return prompted;
    }
}
