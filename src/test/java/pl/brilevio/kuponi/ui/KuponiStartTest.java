/*
 * Walks the first launch end to end. MainActivity, with no consent stored, starts GdprActivity,
 * and clicking its go-to-app button finishes it with RESULT_OK. Handing that result back to
 * MainActivity keeps it open while it loads the categories into its ViewPager and the first page's
 * brand list. A second MainActivity built afterwards starts no consent screen, which shows the
 * choice was stored.
 */
package pl.brilevio.kuponi.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.adserver.adservercommunication.AdServer;
import pl.brilevio.kuponi.testing.Backend;
import pl.brilevio.kuponi.testing.MainScreens;
import pl.brilevio.kuponi.ui.gdpr.GdprActivity;
import pl.brilevio.kuponi.ui.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start: the replacement backend is started first, the application builds its
 * graph, the launcher asks for consent on the first run only, and the main screen shows the
 * backend's categories.
 */
@RunWith(RobolectricTestRunner.class)
public class KuponiStartTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Test
    public void firstRunShowsConsentThenTheMainScreen() {
        KuponiApplication app = (KuponiApplication) RuntimeEnvironment.getApplication();
        // The dependency graph and the ad server's API client both exist once the application is
        // created, before any activity runs.
        assertNotNull(app.getAppComponent());
        assertNotNull(AdServer.getInstance().getApiClient());

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // No consent is stored on a fresh install, so the first activity MainActivity starts is
        // the consent screen.
        Intent consentIntent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(GdprActivity.class.getName(), consentIntent.getComponent().getClassName());

        GdprActivity gdpr = Robolectric.buildActivity(GdprActivity.class, consentIntent).setup().get();
        gdpr.findViewById(R.id.button_go_to_app).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(gdpr.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gdpr).getResultCode());

        // Robolectric does not route a finished activity's result back to the one that started it,
        // so the result is handed to MainActivity here.
        shadowOf(main.get()).receiveResult(consentIntent, Activity.RESULT_OK, null);
        assertFalse(main.get().isFinishing());
        assertNotNull(main.get().findViewById(R.id.ads_container));
        ViewPager categories = main.get().findViewById(R.id.viewpager);
        // Advances the paused clock 50 ms at a time, up to 200 times, until the pager has its
        // adapter. If it never does, getCount below fails.
        for (int i = 0; i < 200 && categories.getAdapter() == null; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        // The app's own brand, then the backend's four categories.
        assertEquals(5, categories.getAdapter().getCount());
        assertEquals("Travel", categories.getAdapter().getPageTitle(4));
        // Until the settings job has run, the first page is the built-in brand, 6 in category 1:
        // its header, then the brands of that category.
        MainScreens.waitUntil(() -> MainScreens.page(main.get(), 0) != null && MainScreens.page(main.get(), 0).getView() != null);
        View ownBrand = MainScreens.page(main.get(), 0).getView();
        RecyclerView rows = ownBrand.findViewById(R.id.recycler_view_brands);
        // Waits for a second row, because child 0 is the header and child 1 the first brand.
        // Waiting for the error view as well ends the wait on a failed load, and the assert below
        // then fails.
        MainScreens.waitUntil(() -> rows.getChildCount() > 1 || ownBrand.findViewById(R.id.view_error).isShown());
        assertEquals("Grill House", ((TextView) rows.getChildAt(1).findViewById(R.id.text_brand_title)).getText().toString());

        // A new MainActivity in the same application starts nothing, because GdprActivity stored
        // the consent.
        MainActivity secondRun = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(secondRun).getNextStartedActivity());
    }
}
