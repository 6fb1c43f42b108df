/*
 * Exercises MainActivity: the tabs, a category opened by a link or notification, the error with
 * its retry, rotation, the drawer items, and premium. Most tests start the screen through
 * MainScreens.start, against a backend started once for the class. The error test instead points
 * the kuponi.api.baseUrl system property at a backend it has just stopped, and restores the
 * property afterwards. Events are read from the application's FirebaseAnalytics list, which is
 * never cleared here, so lookups take the newest match or only the events logged after a recorded
 * index.
 */
package pl.brilevio.kuponi.ui.main;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import backend.KuponiBackend;
import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.component.StorageComponent;
import pl.brilevio.kuponi.prefs.PrefsStore;
import pl.brilevio.kuponi.prefs.SharedPrefsProvider;
import pl.brilevio.kuponi.prefs.app.PremiumPrefs;
import pl.brilevio.kuponi.storage.PremiumStore;
import pl.brilevio.kuponi.testing.Backend;
import pl.brilevio.kuponi.testing.MainScreens;
import pl.brilevio.kuponi.ui.KuponiApplication;
import pl.brilevio.kuponi.ui.brandItems.unpacked.UnpackedBrandFragment;
import pl.brilevio.kuponi.ui.brands.BrandsFragment;
import pl.brilevio.kuponi.ui.notifications.NotificationsActivity;
import pl.brilevio.kuponi.ui.webview.WebViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen against the replacement backend: the categories as tabs after the app's own
 * brand, a category chosen by a link, the error with its retry, rotation, the drawer, and the
 * premium badge instead of the bottom banner.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The app's own graph, used to read the app brand's name that the first tab shows.
     */
    private final StorageComponent component = ((KuponiApplication) app).getAppComponent();

    /**
     * Runs before any test so every MainActivity here loads its categories from a running backend.
     */
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Test
    public void categoriesBecomeTabsAfterTheAppsOwnBrand() {
        MainActivity main = MainScreens.start(app, new Intent(app, MainActivity.class)).get();
        ViewPager pager = main.findViewById(R.id.viewpager);
        PagerAdapter tabs = pager.getAdapter();
        // Five tabs: the app's own brand first, then four categories, starting with "Food" at 1
        // and ending with "Travel" at 4.
        assertEquals(5, tabs.getCount());
        assertEquals(component.brandPreferences().getBrand().getBrandName(), tabs.getPageTitle(0));
        assertEquals("Food", tabs.getPageTitle(1));
        assertEquals("Travel", tabs.getPageTitle(4));
        assertTrue(MainScreens.page(main, 0) instanceof UnpackedBrandFragment);
        assertTrue(MainScreens.page(main, 1) instanceof BrandsFragment);
        // The screen's own progress view; the first page, still loading, has one of its own.
        assertFalse(main.centerProgressView.isShown());
        // The tab strip draws one tab per page; a tapped tab opens its page and reports its category.
        ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_layout)).getChildAt(0);
        assertTrue(strip.isShown());
        assertEquals(5, strip.getChildCount());
        // Tapping the third tab moves the pager to item 2 and logs category_enter with category id
        // 2.
        strip.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(2L, lastEvent("category_enter").getLong("category_id"));
        // A user without premium gets the bottom banner's host and no badge.
        assertTrue(main.findViewById(R.id.ads_container).isShown());
        assertFalse(main.findViewById(R.id.text_premium_version_badge).isShown());
    }

    @Test
    public void aLinkOrTheNotificationChoosesWhatOpens() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The category passed to startWithCategory selects pager item 3 when the screen opens.
        MainActivity.startWithCategory(host, 3);
        MainActivity main = MainScreens.start(app, shadowOf(host).getNextStartedActivity()).get();
        assertEquals(3, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());

        java.util.List<FirebaseAnalytics.LoggedEvent> events = FirebaseAnalytics.getInstance(app).loggedEvents;
        // The size is recorded first, so only events logged by this start are searched for
        // push_app_open.
        int before = events.size();
        MainScreens.start(app, MainActivity.createNotificationIntent(app));
        assertTrue(events.subList(before, events.size()).stream().anyMatch(e -> e.name.equals("push_app_open")));
    }

    @Test
    public void aLoadErrorOffersARetry() {
        KuponiBackend own = KuponiBackend.start();
        String shared = System.getProperty("kuponi.api.baseUrl");
        System.setProperty("kuponi.api.baseUrl", own.baseUrl());
        // The port is read back from the base URL so the backend can be started again at the same
        // address for the retry.
        int port = Integer.parseInt(own.baseUrl().replaceAll("\\D+(\\d+)/$", "$1"));
        // Stopping it leaves nothing answering at that address, so the first load fails with the
        // error view.
        own.stop();
        // finally stops the backend and restores the shared base URL, so later tests use the
        // class's backend even if an assertion fails.
        try {
            MainScreens.giveConsent(app);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            View error = main.findViewById(R.id.view_error);
            MainScreens.waitUntil(error::isShown);
            Button retry = error.findViewById(R.id.button_error_view);
            assertTrue(retry.isShown());
            assertEquals(app.getString(R.string.try_again), retry.getText().toString());

            own = KuponiBackend.start(port);
            // The retry hides the error and shows the progress view at once; the adapter appears
            // with five tabs only once the load finishes.
            retry.performClick();
            assertFalse(error.isShown());
            assertTrue(main.findViewById(R.id.view_progress).isShown());
            ViewPager pager = main.findViewById(R.id.viewpager);
            MainScreens.waitUntil(() -> pager.getAdapter() != null);
            assertEquals(5, pager.getAdapter().getCount());
        } finally {
            own.stop();
            System.setProperty("kuponi.api.baseUrl", shared);
        }
    }

    @Test
    public void rotationKeepsTabsAndSearchWithoutAReload() {
        ActivityController<MainActivity> controller = MainScreens.start(app, new Intent(app, MainActivity.class));
        // The query is set without submitting, and the pager moved to item 2, so both must survive
        // recreation.
        searchView(controller.get()).setQuery("gr", false);
        ((ViewPager) controller.get().findViewById(R.id.viewpager)).setCurrentItem(2);

        // Recreation keeps the adapter, with its five tabs and item 2, without a new load.
        controller.recreate();
        // The categories are back at once: a reload would only arrive from a background thread.
        ViewPager pager = controller.get().findViewById(R.id.viewpager);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        // Idling lets the recreated toolbar build its menu before the search view is read; the
        // restored query is also what the activity reports from getQuery.
        ShadowLooper.idleMainLooper();
        assertEquals("gr", searchView(controller.get()).getQuery().toString());
        assertEquals("gr", controller.get().getQuery());
    }

    @Test
    public void drawerItemsOpenTheirScreensAndMessages() {
        MainActivity main = MainScreens.start(app, new Intent(app, MainActivity.class)).get();
        // performIdentifierAction runs each drawer item's handler, as a tap would, without opening
        // the drawer.
        Menu menu = ((android.support.design.widget.NavigationView) main.findViewById(R.id.nav_view)).getMenu();

        menu.performIdentifierAction(R.id.nav_notifications, 0);
        assertEquals(NotificationsActivity.class.getName(), next(main).getComponent().getClassName());
        menu.performIdentifierAction(R.id.nav_privacy_policy, 0);
        Intent policy = next(main);
        assertEquals(WebViewActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals(app.getString(R.string.privacy_policy_url), policy.getStringExtra("bundle_url"));

        menu.performIdentifierAction(R.id.nav_write_to_us, 0);
        // The contact item opens a chooser around a SENDTO mail to the support address, with the
        // app's subject and a body that includes the version label.
        Intent mail = chosen(main, R.string.send_us_email);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(app.getString(R.string.support_email_address), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(app.getString(R.string.email_from_user), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(app.getString(R.string.version)));

        menu.performIdentifierAction(R.id.nav_rate_app, 0);
        // Rating opens the store page for this app's package.
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), next(main).getDataString());

        menu.performIdentifierAction(R.id.nav_share, 0);
        // Sharing wraps a text intent in a chooser, and the text contains the package name.
        Intent share = next(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(app.getPackageName()));

        menu.performIdentifierAction(R.id.nav_remove_user_data, 0);
        // The personal-data item opens a mail chooser to the data-protection address with its own
        // subject and body.
        Intent personal = chosen(main, R.string.change_or_delete_personal_data);
        assertEquals(app.getString(R.string.gdpr_email_address), personal.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(app.getString(R.string.personal_data_change_or_delete_data), personal.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(app.getString(R.string.describe_your_demand), personal.getStringExtra(Intent.EXTRA_TEXT));

        // The current screen's own item opens nothing.
        menu.performIdentifierAction(R.id.nav_coupons_and_leaflets, 0);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void premiumShowsTheBadgeAndNoBanner() {
        // Turns premium on in the shared-preferences file the screen reads, before the screen
        // starts.
        new PremiumStore(new PremiumPrefs(new PrefsStore(app, new SharedPrefsProvider("PremiumPrefsFile")))).setPremium(true);
        MainActivity main = MainScreens.start(app, new Intent(app, MainActivity.class)).get();
        assertTrue(main.findViewById(R.id.text_premium_version_badge).isShown());
        View ads = main.findViewById(R.id.ads_container);
        assertFalse(ads.isShown());
        // The banner host stays empty, so no ad view was added to it.
        assertEquals(0, ((ViewGroup) ads).getChildCount());
    }

    private static SearchView searchView(MainActivity main) {
        // Idles first so the toolbar's menu, and with it the search item, exists before it is
        // read.
        ShadowLooper.idleMainLooper();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        return (SearchView) toolbar.getMenu().findItem(R.id.menu_search).getActionView();
    }

    private static Intent next(MainActivity main) {
        return shadowOf(main).getNextStartedActivity();
    }

    /** The intent inside the next chooser, after checking the chooser's title. */
    private Intent chosen(MainActivity main, int title) {
        // The test fails if the next started intent is not a chooser or has another title.
        Intent chooser = next(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(app.getString(title), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private android.os.Bundle lastEvent(String name) {
        java.util.List<FirebaseAnalytics.LoggedEvent> events = FirebaseAnalytics.getInstance(app).loggedEvents;
        // Walks from the end, so the newest event with the name is returned; the test fails,
        // naming the event, if none was logged.
        for (int i = events.size() - 1; i >= 0; i--) {
            if (events.get(i).name.equals(name)) {
                return events.get(i).params;
            }
        }
        throw new AssertionError("no event " + name);
    }
}
