/*
 * Drives the notification settings screen under Robolectric, opening it through the main screen's
 * drawer the way a user would, against a backend started once for the class. setUp takes the app
 * component and empties the live analytics event list, so last() sees only events from the current
 * test. The helpers find rows, switches and the search view in the list. await advances the paused
 * main looper and also sleeps for real, so that both posted work and network replies can land
 * before a condition is judged.
 */
package pl.brilevio.kuponi.ui.notifications;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.component.StorageComponent;
import pl.brilevio.kuponi.data.BrandNotificationManager;
import pl.brilevio.kuponi.testing.Backend;
import pl.brilevio.kuponi.ui.KuponiApplication;
import pl.brilevio.kuponi.ui.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The notification settings as the main screen's drawer opens them, listing the replacement
 * backend's six brands: switches stored in the app's database and sent as events, the select-all
 * and new-brands switches, search, rotation and scrolling.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsSettingsTest {

    /**
     * App component; the tests read the brand notification store and the notification prefs from
     * it to check what each switch persisted.
     */
    private StorageComponent app;
    /**
     * The live list the analytics object appends to. It is cleared in setUp, and last() reads its
     * tail.
     */
    private List<FirebaseAnalytics.LoggedEvent> events;

    @BeforeClass
    public static void startBackend() {
        // A single backend serves every test in the class, so both tests see the same six brands.
        Backend.start();
    }

    @Before
    public void setUp() {
        app = ((KuponiApplication) RuntimeEnvironment.getApplication()).getAppComponent();
        events = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).loggedEvents;
        events.clear();
    }

    @Test
    public void switchesAreStoredSentAndCounted() {
        NotificationsActivity screen = openFromDrawer().get();
        RecyclerView list = screen.findViewById(R.id.recycler);
        SwitchCompat all = screen.findViewById(R.id.switch_all_notifications);
        assertEquals("notifications_picker_enter", last().name);
        // Rows with no brand title are skipped by shownNames, such as the header at adapter
        // position 0 that holds the new-brands switch, so brand names start at position 1.
        assertEquals(Arrays.asList("Grill House", "Market Hall", "Pasta Point"), shownNames(list).subList(0, 3));
        assertFalse(all.isChecked());
        // Waits until row 1's logo has loaded, so later clicks act on a fully bound row.
        await(() -> ((ImageView) row(list, 1).findViewById(R.id.image_brand_logo)).getDrawable() != null);
        BrandNotificationManager store = app.brandNotificationManager();

        // Row 1 is the first brand, whose id is 1. The click stores it as notified and logs
        // notify_on with brand_id 1, while select-all stays off.
        brandSwitch(list, 1).performClick();
        assertTrue(store.isNotified(1));
        assertEquals("notifications_notify_on", last().name);
        assertEquals(1L, last().params.getLong("brand_id"));
        assertFalse(all.isChecked());

        all.performClick();
        assertEquals("notifications_notify_all_on", last().name);
        // Select-all must have stored every id from 1 to 6.
        for (long id = 1; id <= 6; id++) {
            assertTrue(store.isNotified(id));
        }
        // Lets the list rebind so the row switches reflect the bulk change before they are read.
        settle();
        assertTrue(brandSwitch(list, 2).isChecked());
        // Row 2 maps to brand id 5. Turning it off unchecks select-all, and turning it back on
        // re-checks it because all six are on again.
        brandSwitch(list, 2).performClick();
        assertFalse(store.isNotified(5));
        assertEquals("notifications_notify_off", last().name);
        assertFalse(all.isChecked());
        brandSwitch(list, 2).performClick();
        assertTrue(all.isChecked());

        all.performClick();
        assertEquals("notifications_notify_all_off", last().name);
        settle();
        assertFalse(store.isNotified(3));
        assertFalse(brandSwitch(list, 1).isChecked());

        // The new-brands switch lives in the header row at position 0 and writes to notification
        // prefs rather than to the brand store.
        SwitchCompat newBrands = row(list, 0).findViewById(R.id.switch_new_brands_notifications);
        newBrands.performClick();
        assertTrue(app.notificationPrefs().isNotifyAboutNewShops());
    }

    @Test
    public void searchFiltersByWordStartAndSurvivesRotation() {
        ActivityController<NotificationsActivity> controller = openFromDrawer();
        RecyclerView list = controller.get().findViewById(R.id.recycler);
        // Scrolling down by 300 moves the select-all header up (negative translation). Scrolling
        // by -3000 overshoots the top and brings the header back to 0.
        list.scrollBy(0, 300);
        assertTrue(controller.get().findViewById(R.id.switch_all_notifications).getTranslationY() < 0);
        list.scrollBy(0, -3000);
        assertEquals(0f, controller.get().findViewById(R.id.switch_all_notifications).getTranslationY(), 0f);

        // "s" keeps only names with a word starting with s, such as "Quiet Shop" and "Style
        // Street". The select-all header is hidden while a filter is active.
        search(controller.get(), "s");
        await(() -> shownNames(list).size() == 2);
        assertEquals(Arrays.asList("Quiet Shop", "Style Street"), shownNames(list));
        assertFalse(controller.get().findViewById(R.id.switch_all_notifications).isShown());

        // Recreating the activity stands for a rotation, and the query and the filtered list must
        // both survive it.
        controller.recreate();
        NotificationsActivity rotated = controller.get();
        RecyclerView rotatedList = rotated.findViewById(R.id.recycler);
        await(() -> rotatedList.getAdapter() != null && shownNames(rotatedList).size() == 2);
        assertEquals("s", searchView(rotated).getQuery().toString());

        // A query that matches nothing shows the empty-results container. Clearing the query
        // brings back the full list and select-all.
        search(rotated, "zz");
        await(() -> rotated.findViewById(R.id.container_empty_search_results).isShown());
        search(rotated, "");
        await(() -> shownNames(rotatedList).size() > 2);
        assertTrue(rotated.findViewById(R.id.switch_all_notifications).isShown());
    }

    /**
     * Starts MainActivity, fires the drawer's notifications item and captures the intent it
     * starts. It then builds NotificationsActivity from that intent and waits until the adapter
     * has more than one child, meaning the header plus at least one brand.
     */
    private static ActivityController<NotificationsActivity> openFromDrawer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView drawer = main.findViewById(R.id.nav_view);
        drawer.getMenu().performIdentifierAction(R.id.nav_notifications, 0);
        Intent opened = shadowOf(main).getNextStartedActivity();
        ActivityController<NotificationsActivity> controller =
                Robolectric.buildActivity(NotificationsActivity.class, opened).setup();
        RecyclerView list = controller.get().findViewById(R.id.recycler);
        await(() -> list.getAdapter() != null && list.getChildCount() > 1);
        return controller;
    }

    private static void search(NotificationsActivity screen, String phrase) {
        // submit is false, so only the text-change path runs. settle then lets the filter's result
        // reach the list.
        searchView(screen).setQuery(phrase, false);
        settle();
    }

    private static SearchView searchView(NotificationsActivity screen) {
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        return (SearchView) toolbar.getMenu().findItem(R.id.menu_search).getActionView();
    }

    private static List<String> shownNames(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.text_brand_title);
            if (title != null) {
                names.add(title.getText().toString());
            }
        }
        return names;
    }

    private static android.view.View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for positions that are not laid out, so
        // callers pass only rows that are on screen.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static SwitchCompat brandSwitch(RecyclerView list, int position) {
        return row(list, position).findViewById(R.id.switch_brand_notify);
    }

    private FirebaseAnalytics.LoggedEvent last() {
        // Throws if no event has been logged yet.
        return events.get(events.size() - 1);
    }

    private static void settle() {
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    private static void await(BooleanSupplier condition) {
        // At most 200 rounds of 50 ms looper time plus a 20 ms sleep, about 4 seconds of real
        // time. The final assertTrue fails the test if the condition still does not hold.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            // Picasso delivers on the paused clock; the network needs real time.
            settle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
