/*
 * Drives the leaflet screen through Robolectric, starting it as a brand's list would. It checks
 * the titles, the page counter, the pager's mix of pages and ads, zooming and page links, and the
 * page picker. It also covers ad events, the end page's jump to the next leaflet, deep links into
 * a new or an already open screen, exit tracking, rotation and the date-range formatter. The
 * servers start once for the class, and analytics events are cleared before each test, so names()
 * and last() only see that test's events. Helpers turn leaflet positions into pager items by
 * adding or subtracting the adapter's start position, so a position here counts every pager item
 * from the first page, ads and end page included. Content that loads asynchronously is awaited
 * with waitUntil and a condition on the views.
 */
package pl.brilevio.kuponi.ui.leaflet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import adserver.AdServerStandIn;
import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.component.AppComponent;
import pl.brilevio.kuponi.data.model.item.properties.LeafletItem;
import pl.brilevio.kuponi.prefs.PrefsStore;
import pl.brilevio.kuponi.prefs.SharedPrefsProvider;
import pl.brilevio.kuponi.prefs.app.PremiumPrefs;
import pl.brilevio.kuponi.storage.PremiumStore;
import pl.brilevio.kuponi.testing.AdServerBackend;
import pl.brilevio.kuponi.testing.Backend;
import pl.brilevio.kuponi.ui.KuponiApplication;
import pl.brilevio.kuponi.ui.leaflet.pager.LeafletPagerAdapter;
import pl.brilevio.kuponi.ui.leaflet.pager.fragments.AdFragment;
import pl.brilevio.kuponi.ui.leaflet.pager.fragments.LeafletEndPageFragment;
import pl.brilevio.kuponi.ui.leaflet.pager.fragments.LeafletInnerFragment;
import pl.brilevio.kuponi.ui.leaflet.pager.fragments.VideoFragment;

import static pl.brilevio.kuponi.testing.MainScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The leaflet screens as the app starts them, against the backend's and the ad server's stand-ins.
 * Leaflet 303 (brand 5, "Market Hall") has 4 pages; the ad server puts an image ad after its page 1
 * and a video ad after its page 3, so the pager holds page, image ad, page, page, video ad, page,
 * end page. Leaflet 302 has 2 pages and no ads.
 */
@RunWith(RobolectricTestRunner.class)
public class LeafletViewerTest {

    /**
     * CATEGORY and BRAND are handed to LeafletActivity.start as a brand list would pass them, and
     * BRAND is also the key whose visit count the exit test reads. MARKET and PASTA are leaflet
     * ids fetched from the backend.
     */
    private static final long CATEGORY = 1;
    private static final long BRAND = 5;
    private static final long MARKET = 303;
    private static final long PASTA = 302;
    /**
     * Kept for the whole class so the teardown stops the same server, and tests can read its
     * received request headers and tracking hits.
     */
    private static AdServerStandIn adServer;

    /**
     * Runs once before any test: open() fetches leaflets from the backend, and the ad server must
     * already be answering when a screen requests its inserts.
     */
    @BeforeClass
    public static void startServers() {
        Backend.start();
        adServer = AdServerBackend.start();
    }

    @AfterClass
    public static void stopAdServer() {
        AdServerBackend.stop(adServer);
    }

    /**
     * loggedEvents accumulates on the application's FirebaseAnalytics instance across tests, so
     * without this the event orders asserted through names() would start with an earlier test's
     * events.
     */
    @Before
    public void clearEvents() {
        analytics().loggedEvents.clear();
    }

    @Test
    public void leafletFromTheBrandListShowsNameDatesAndPagesWithAdsFromTheLastPageSeen() {
        // Both leaflets are passed so the end page has a next leaflet to go to; the screen opens
        // MARKET because open() shows ids[0].
        ActivityController<LeafletActivity> screen = open(MARKET, PASTA);
        LeafletActivity leaflet = screen.get();
        assertEquals("Market Hall", text(leaflet, R.id.text_title));
        // The subtitle is the leaflet's start and end days joined by a hyphen; day() formats them
        // in the system zone, so the expectation holds in any time zone the tests run in.
        assertEquals(day(1767225600) + "-" + day(2082758400), text(leaflet, R.id.text_subtitle));
        // The toolbar's own title is left empty; the leaflet's name is shown in text_title
        // instead.
        assertEquals("", ((Toolbar) leaflet.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals(View.VISIBLE, leaflet.findViewById(R.id.container_content).getVisibility());
        assertEquals(0, position(leaflet));
        // The counter counts leaflet pages only, ads and end page excluded: item 0 is page 1 of 4,
        // so "1/4".
        assertEquals("1/4", menu(leaflet).getTitle().toString());
        assertEquals(leaflet.getString(R.string.press_leaflet_page_and_see_more),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
        LeafletPagerAdapter adapter = adapter(leaflet);
        List<Class<?>> kinds = new ArrayList<>();
        // Reads eight items from the start position: the seven listed in the class comment, then
        // an eighth that is a leaflet page again, so the items after the end page start over with
        // the leaflet instead of stopping.
        for (int i = 0; i < 8; i++) {
            kinds.add(adapter.getItem(adapter.getStartPosition() + i).getClass());
        }
        assertEquals(Arrays.asList(LeafletInnerFragment.class, AdFragment.class, LeafletInnerFragment.class,
                LeafletInnerFragment.class, VideoFragment.class, LeafletInnerFragment.class,
                LeafletEndPageFragment.class, LeafletInnerFragment.class), kinds);
        // The page image loads asynchronously, so the test waits until the page's progress view is
        // gone before expecting a drawable in the PhotoView.
        View page = current(leaflet).getView();
        waitUntil(() -> page.findViewById(R.id.view_progress).getVisibility() == View.GONE);
        assertNotNull(((PhotoView) page.findViewById(R.id.fragment_image_view)).getDrawable());

        // Items 0 to 3 are page 1, image ad, page 2, page 3, so item 3 shows leaflet page 3 and
        // the counter reads "3/4".
        moveTo(leaflet, 3);
        assertEquals("3/4", menu(leaflet).getTitle().toString());
        // Destroying the screen stores the last item seen for this leaflet; reopening MARKET alone
        // lands on item 3 again, while PASTA, never moved, still opens at 0.
        screen.pause().stop().destroy();
        LeafletActivity again = open(MARKET).get();
        assertEquals(3, position(again));
        assertEquals("3/4", menu(again).getTitle().toString());
        assertEquals(0, position(open(PASTA).get()));
    }

    @Test
    public void pagesZoomCountAndATapOpensThePageLink() {
        LeafletActivity leaflet = open(MARKET).get();
        View first = current(leaflet).getView();
        waitUntil(() -> first.findViewById(R.id.view_progress).getVisibility() == View.GONE);
        PhotoView photo = first.findViewById(R.id.fragment_image_view);
        View toolbar = leaflet.findViewById(R.id.toolbar);

        // One double tap zooms straight to scale 3 and fades the toolbar to alpha 0. A second
        // double tap does not bring it back; only after the third are scale and alpha both 1
        // again.
        doubleTap(photo);
        assertEquals(3f, photo.getScale(), 0f);
        assertEquals(0f, toolbar.getAlpha(), 0f);
        doubleTap(photo);
        doubleTap(photo);
        assertEquals(1f, photo.getScale(), 0f);
        assertEquals(1f, toolbar.getAlpha(), 0f);

        // A single tap on page 1 starts a browser deep-link intent with that page's link; tap()
        // idles long enough that the touch is not taken as the start of a double tap.
        tap(photo);
        Intent link = shadowOf(leaflet).getNextStartedActivity();
        assertEquals("pl.kuponi.burgerking.DEEP_LINK_BROWSER", link.getAction());
        assertEquals("https://market-hall.example/fruit", link.getDataString());

        // Item 1 is the image ad, where the page counter is hidden; item 2 is leaflet page 2,
        // where it shows again as "2/4".
        moveTo(leaflet, 1);
        assertFalse(menu(leaflet).isVisible());
        moveTo(leaflet, 2);
        assertTrue(menu(leaflet).isVisible());
        assertEquals("2/4", menu(leaflet).getTitle().toString());
        View second = current(leaflet).getView();
        waitUntil(() -> second.findViewById(R.id.view_progress).getVisibility() == View.GONE);
        tap(second.findViewById(R.id.fragment_image_view));
        // Page 2 carries no link, so tapping it starts nothing.
        assertNull(shadowOf(leaflet).getNextStartedActivity());
    }

    @Test
    public void pagePickerMovesThePagerPastTheAdsAndUpCloses() {
        LeafletActivity leaflet = open(MARKET).get();
        // The page menu item opens the picker; idling the main looper lets the dialog fragment's
        // transaction run before the test looks it up.
        shadowOf(leaflet).clickMenuItem(R.id.menu_page);
        ShadowLooper.idleMainLooper();
        // The picker is a child of the leaflet fragment hosted in container_content, so it is
        // looked up in that fragment's child manager by tag, not in the activity's.
        Fragment picker = leafletFragment(leaflet).getChildFragmentManager().findFragmentByTag("fast_page_selection_dialog");
        ViewGroup container = ((android.support.v4.app.DialogFragment) picker).getDialog().findViewById(R.id.recycler_container);
        // The tab row is hidden for this leaflet, and only the first group's list of numbers is
        // read below.
        assertEquals(View.GONE, ((android.support.v4.app.DialogFragment) picker).getDialog().findViewById(R.id.tabs).getVisibility());
        RecyclerView groups = (RecyclerView) container.getChildAt(0);
        // The outer RecyclerView is measured and laid out by hand so that it creates its child
        // views, which the test then reads.
        groups.measure(0, 0);
        groups.layout(0, 0, 1000, 1000);
        RecyclerView numbers = (RecyclerView) groups.getChildAt(0);
        // One number per leaflet page, four here with no entries for the ads; number 1, the page
        // shown, is drawn in the selected colour.
        assertEquals(4, numbers.getChildCount());
        assertEquals(leaflet.getColor(R.color.dialog_page_selection_text_selected),
                ((TextView) numbers.getChildAt(0)).getCurrentTextColor());
        TextView three = (TextView) numbers.getChildAt(2);
        assertEquals("3", three.getText().toString());

        // Choosing 3 closes the dialog, moves the pager to item 3 (past the image ad at item 1),
        // and logs leaflet_picker_page_change with page_number 3.
        three.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(picker.isAdded());
        assertEquals(3, position(leaflet));
        assertEquals("3/4", menu(leaflet).getTitle().toString());
        assertEquals(3, last("leaflet_picker_page_change").getLong("page_number"));

        // The toolbar's home item finishes the screen.
        shadowOf(leaflet).clickMenuItem(android.R.id.home);
        assertTrue(leaflet.isFinishing());
    }

    @Test
    public void adPagesShowAndSendTheirEventsAndTheBannerIsForUsersWithoutPremium() {
        LeafletActivity leaflet = open(MARKET).get();
        // Without premium the bottom banner's host is visible, and the screen asks the ad server
        // for a display ad whose resourceId is this leaflet's id.
        assertEquals(View.VISIBLE, leaflet.findViewById(R.id.ads_container).getVisibility());
        waitUntil(() -> adCalls().contains("ad/display?screen=2&adType=0&resourceId=303"));

        // Item 1 is the image ad; showing it sends a view tracking hit, then logs adinsert_display
        // with the ad id, type "0", the brand's name and the leaflet's name.
        moveTo(leaflet, 1);
        View image = current(leaflet).getView();
        waitUntil(() -> adServer.trackingHits().contains("/track/view/img-303"));
        Bundle shown = last("adinsert_display");
        assertEquals(Arrays.asList("img-303", "0", "Market Hall", "Market news"), Arrays.asList(shown.getString("ad_id"),
                shown.getString("ad_type"), shown.getString("brand_name"), shown.getString("leaflet_name")));
        // Clicking the ad image starts the ad's target link and logs adinsert_click with the same
        // ad id.
        image.findViewById(R.id.imageAdInsert).performClick();
        assertEquals("https://example.org/offers/market", shadowOf(leaflet).getNextStartedActivity().getDataString());
        assertEquals("img-303", last("adinsert_click").getString("ad_id"));

        // Item 4 is the video ad, logged with type "1"; pressing play logs
        // adinsert_video_play_start.
        moveTo(leaflet, 4);
        View video = current(leaflet).getView();
        waitUntil(() -> adServer.trackingHits().contains("/track/view/vid-303"));
        assertEquals("1", last("adinsert_display").getString("ad_type"));
        video.findViewById(R.id.buttonPlayVideo).performClick();
        assertEquals("vid-303", last("adinsert_video_play_start").getString("ad_id"));
        // Advances the main looper's clock by two seconds of playback. Leaving for item 5 then
        // logs adinsert_video_play_end with time "2" and seen_all false.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        moveTo(leaflet, 5);
        Bundle played = last("adinsert_video_play_end");
        assertEquals(Arrays.asList("vid-303", "2", false), Arrays.asList(played.getString("ad_id"),
                played.getString("time"), played.getBoolean("seen_all")));

        // Turns premium on in the same shared-preferences file the screen reads, so a newly opened
        // leaflet screen shows no banner host.
        new PremiumStore(new PremiumPrefs(new PrefsStore(leaflet, new SharedPrefsProvider("PremiumPrefsFile")))).setPremium(true);
        assertEquals(View.GONE, open(MARKET).get().findViewById(R.id.ads_container).getVisibility());
    }

    @Test
    public void endPageGoesToTheBrandsNextLeaflet() {
        LeafletActivity leaflet = open(MARKET, PASTA).get();
        // Item 6 is the end page, where the page counter is hidden and the button to the next
        // leaflet is shown.
        moveTo(leaflet, 6);
        assertFalse(menu(leaflet).isVisible());
        View next = current(leaflet).getView().findViewById(R.id.button_show_next_page);
        assertTrue(next.isShown());

        next.performClick();
        // The next leaflet, PASTA, loads in the same screen; the test waits until the counter
        // shows its two pages.
        waitUntil(() -> "1/2".equals(String.valueOf(menu(leaflet).getTitle())));
        assertEquals(0, position(leaflet));
        // Reaching the end page logs leaflet_read_all; switching leaflets logs an exit for MARKET,
        // then an enter whose leaflet_id is PASTA.
        assertEquals(Arrays.asList("leaflet_enter", "leaflet_read_all", "leaflet_exit", "leaflet_enter"), names());
        assertEquals(PASTA, last("leaflet_enter").getLong("leaflet_id"));
        // PASTA has no ads, so its first items are page, page, end page.
        assertEquals(Arrays.asList(LeafletInnerFragment.class, LeafletInnerFragment.class, LeafletEndPageFragment.class),
                Arrays.asList(adapter(leaflet).getItem(0).getClass(), adapter(leaflet).getItem(1).getClass(),
                        adapter(leaflet).getItem(2).getClass()));
    }

    @Test
    public void linksOpenTheLeafletAtTheirPageColdOrWhileItIsOpen() {
        // From another screen the link starts a leaflet screen, which hands a bare link on and closes.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The primary navigator turns the page link into an intent started from caller;
        // LeafletActivity then finishes, and opener() shows the package manager routes the link it
        // hands on to LeafletFromDeeplinkActivity.
        graph().primaryNavigator().openUrl(caller, "https://kuponi.example/leaflet/303/page/3");
        LeafletActivity handler = Robolectric.buildActivity(LeafletActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup().get();
        assertTrue(handler.isFinishing());
        Intent bare = shadowOf(handler).getNextStartedActivity();
        assertEquals(LeafletFromDeeplinkActivity.class.getName(), opener(bare));
        // Only create() runs at first, so the screen's own progress view can be seen before the
        // leaflet has loaded; stateView ignores the progress views inside pages.
        ActivityController<LeafletFromDeeplinkActivity> cold = Robolectric.buildActivity(
                LeafletFromDeeplinkActivity.class, bare).create();
        assertEquals(View.VISIBLE, stateView(cold.get(), R.id.view_progress).getVisibility());
        cold.start().resume().visible();
        waitUntil(() -> text(cold.get(), R.id.text_title).length() > 0);
        assertEquals(View.GONE, stateView(cold.get(), R.id.view_progress).getVisibility());
        assertEquals("Market Hall", text(cold.get(), R.id.text_title));
        // The link's page 3 lands on item 3, the same mapping the picker uses.
        assertEquals(3, position(cold.get()));

        ActivityController<LeafletActivity> warm = open(MARKET);
        // With a leaflet screen already open, follow() delivers the link through newIntent. Page 4
        // is item 5 (page, ad, page, page, video ad, page). Page 9 does not exist, so the pager
        // stays at item 5 and a toast says so.
        assertEquals(5, follow(warm, "https://kuponi.example/leaflet/303/page/4"));
        assertEquals(5, follow(warm, "https://kuponi.example/leaflet/303/page/9"));
        assertEquals(warm.get().getString(R.string.leaflet_page_doesnt_exist),
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
        // A link to a different leaflet is not shown here: it is handed on unchanged to
        // LeafletFromDeeplinkActivity, so follow()'s returned position is ignored.
        follow(warm, "https://kuponi.example/leaflet/302");
        Intent other = shadowOf(warm.get()).getNextStartedActivity();
        assertEquals(LeafletFromDeeplinkActivity.class.getName(), opener(other));
        assertEquals("https://kuponi.example/leaflet/302", other.getDataString());
    }

    @Test
    public void linkToAMissingLeafletShowsTheErrorWithRetryAndOtherLinksLeave() {
        // Leaflet 999 cannot be loaded, so the error view appears. Retrying shows the progress
        // view again until the error returns, and the screen stays open throughout.
        LeafletFromDeeplinkActivity missing = Robolectric.buildActivity(LeafletFromDeeplinkActivity.class,
                link("https://kuponi.example/leaflet/999")).setup().get();
        View error = stateView(missing, R.id.view_error);
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
        error.findViewById(R.id.button_error_view).performClick();
        assertEquals(View.VISIBLE, stateView(missing, R.id.view_progress).getVisibility());
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
        assertFalse(missing.isFinishing());

        // When the link's last segment is not a leaflet id, the screen passes the whole link on as
        // bundle_url and finishes.
        LeafletFromDeeplinkActivity noId = Robolectric.buildActivity(LeafletFromDeeplinkActivity.class,
                link("https://kuponi.example/leaflet/latest")).setup().get();
        assertEquals("https://kuponi.example/leaflet/latest", shadowOf(noId).getNextStartedActivity().getStringExtra("bundle_url"));
        assertTrue(noId.isFinishing());
    }

    @Test
    public void exitIsTrackedWithPageAndTimeAndReadingToTheEndCountsAVisit() {
        // Leaving at item 3 logs leaflet_exit with page_number 3, read_to_end false and a
        // presence_time below 60, and counts no visit for BRAND.
        ActivityController<LeafletActivity> screen = open(MARKET);
        moveTo(screen.get(), 3);
        screen.pause().stop().destroy();
        Bundle exit = last("leaflet_exit");
        assertEquals(3, exit.getInt("page_number"));
        assertFalse(exit.getBoolean("read_to_end"));
        assertTrue(exit.getLong("presence_time") < 60);
        assertEquals(0, graph().brandVisitCounter().getVisitCount(BRAND));

        // Reaching item 6, the end page, logs leaflet_read_all before the exit. The exit's
        // page_number is then 4, the last leaflet page rather than the item number, and the
        // brand's visit count becomes 1.
        screen = open(MARKET);
        moveTo(screen.get(), 6);
        screen.pause().stop().destroy();
        assertEquals(Arrays.asList("leaflet_enter", "leaflet_exit", "leaflet_enter", "leaflet_read_all", "leaflet_exit"), names());
        assertEquals(4, last("leaflet_exit").getInt("page_number"));
        assertTrue(last("leaflet_exit").getBoolean("read_to_end"));
        assertEquals(1, graph().brandVisitCounter().getVisitCount(BRAND));
    }

    @Test
    public void rotationKeepsThePageTheAdsAndTheVisit() {
        ActivityController<LeafletActivity> screen = open(MARKET);
        moveTo(screen.get(), 3);
        // The number of insert requests is taken before rotating, to show afterwards that the ads
        // were not asked for again.
        int insertCalls = insertCalls();
        // Recreation keeps the page, the counter and the ad at item 1. It logs an exit for the old
        // instance but no second leaflet_enter.
        screen.recreate();
        waitUntil(() -> text(screen.get(), R.id.text_title).length() > 0);
        assertEquals(3, position(screen.get()));
        assertEquals("3/4", menu(screen.get()).getTitle().toString());
        assertEquals(AdFragment.class, adapter(screen.get()).getItem(1).getClass());
        assertEquals(insertCalls, insertCalls());
        assertEquals(Arrays.asList("leaflet_enter", "leaflet_exit"), names());
    }

    @Test
    public void dateRangeNamesTheKnownSideWhenOnlyOneDateIsKnown() {
        // The two prefixes mark a range with one known side. Both sides null give an empty string,
        // not a bare prefix.
        LeafletDateFormatter dates = new LeafletDateFormatter("from ", "until ");
        assertEquals("from " + day(1767225600), dates.formatDateRange(1767225600L, null));
        assertEquals("until " + day(2082758400), dates.formatDateRange(null, 2082758400L));
        assertEquals("", dates.formatDateRange(null, null));
    }

    /** Opens the leaflets from the backend as a brand's list does, on the first of them. */
    private static ActivityController<LeafletActivity> open(long... ids) {
        List<LeafletItem> leaflets = new ArrayList<>();
        for (long id : ids) {
            // blockingGet waits for each leaflet, so the list is complete before it goes into the
            // start intent.
            leaflets.add(graph().kuponiService().getLeaflet(id).blockingGet());
        }
        Activity brandList = Robolectric.buildActivity(Activity.class).setup().get();
        LeafletActivity.start(brandList, CATEGORY, BRAND, leaflets, ids[0]);
        // The intent LeafletActivity.start produced is captured from the list activity's shadow
        // and used to build the real screen.
        ActivityController<LeafletActivity> screen = Robolectric.buildActivity(LeafletActivity.class,
                shadowOf(brandList).getNextStartedActivity()).setup();
        waitUntil(() -> text(screen.get(), R.id.text_title).length() > 0);
        return screen;
    }

    /** Opens the link through the app's navigator, which hands it to the open leaflet screen. */
    private static int follow(ActivityController<LeafletActivity> screen, String url) {
        // Asserts the navigator addresses LeafletActivity, then delivers the intent to the
        // existing instance with newIntent. It idles so the page change runs, and returns the
        // resulting position.
        graph().primaryNavigator().openUrl(screen.get(), url);
        Intent intent = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(LeafletActivity.class.getName(), intent.getComponent().getClassName());
        screen.newIntent(intent);
        ShadowLooper.idleMainLooper();
        return position(screen.get());
    }

    /** The activity the system would start for the intent. */
    private static String opener(Intent intent) {
        // Fails with a NullPointerException when no activity resolves the intent.
        return RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    }

    private static Intent link(String url) {
        return new Intent("pl.kuponi.burgerking.DEEP_LINK", android.net.Uri.parse(url));
    }

    private static AppComponent graph() {
        return ((KuponiApplication) RuntimeEnvironment.getApplication()).getAppComponent();
    }

    private static Fragment leafletFragment(Activity activity) {
        return ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.container_content);
    }

    private static ViewPager pager(Activity activity) {
        return activity.findViewById(R.id.photo_pager);
    }

    private static LeafletPagerAdapter adapter(Activity activity) {
        return (LeafletPagerAdapter) pager(activity).getAdapter();
    }

    /** The pager item shown, counted from the leaflet's first page. */
    private static int position(Activity activity) {
        // For example, a current item of start position + 3 gives 3.
        return pager(activity).getCurrentItem() - adapter(activity).getStartPosition();
    }

    private static void moveTo(Activity activity, int position) {
        // Idling runs the page-change work, such as the counter update and ad tracking, before the
        // test asserts.
        pager(activity).setCurrentItem(adapter(activity).getStartPosition() + position);
        ShadowLooper.idleMainLooper();
    }

    private static Fragment current(Activity activity) {
        return adapter(activity).getFragment(pager(activity).getCurrentItem());
    }

    private static MenuItem menu(Activity activity) {
        return shadowOf(activity).getOptionsMenu().findItem(R.id.menu_page);
    }

    /** The screen's own progress or error view, not a page's. */
    private static View stateView(Activity activity, int id) {
        // Searches only the direct children of the layout's root, so a page's progress or error
        // view with the same id deeper in the tree is never returned; it fails the test if no
        // child has the id.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getId() == id) return root.getChildAt(i);
        }
        throw new AssertionError();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String day(long seconds) {
        // Day, month and year in the system zone, the same format the subtitle is expected to
        // show.
        return DateTimeFormatter.ofPattern("dd.MM.yyyy").withZone(ZoneId.systemDefault()).format(Instant.ofEpochSecond(seconds));
    }

    private static void tap(View view) {
        touch(view, SystemClock.uptimeMillis());
        // Idling a full second lets the double-tap timeout pass, so the touch is handled as a
        // single tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static void doubleTap(View view) {
        long now = SystemClock.uptimeMillis();
        touch(view, now);
        // The second touch starts 60 ms after the first, well inside the double-tap window, so the
        // pair counts as one double tap.
        touch(view, now + 60);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static void touch(View view, long time) {
        // A down then an up 20 ms later at (10, 10), dispatched straight to the view.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    private static List<String> adCalls() {
        List<String> calls = new ArrayList<>();
        // Reads each received request's ":path" pseudo-header, in the order the ad server received
        // them.
        adServer.receivedHeaders().forEach(call -> calls.add(call.get(":path")));
        return calls;
    }

    private static int insertCalls() {
        // Counts only insert requests; display requests for the banner have other paths.
        return (int) adCalls().stream().filter(call -> call.startsWith("ad/insert")).count();
    }

    private static FirebaseAnalytics analytics() {
        return FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Names of the leaflet events sent so far. */
    private static List<String> names() {
        List<String> names = new ArrayList<>();
        analytics().loggedEvents.forEach(event -> {
            // Only events named with the leaflet_ prefix, so ad and picker events do not disturb
            // the order asserted.
            if (event.name.startsWith("leaflet_")) names.add(event.name);
        });
        return names;
    }

    private static Bundle last(String name) {
        Bundle found = null;
        // Keeps overwriting found, so the latest matching event wins; the test fails, naming the
        // event, if none was logged.
        for (FirebaseAnalytics.LoggedEvent event : analytics().loggedEvents) {
            if (event.name.equals(name)) found = event.params;
        }
        assertNotNull(name, found);
        return found;
    }
}
