/*
 * Opens BrandItemsActivity through its launch helpers from a plain host Activity, takes the
 * recorded Intent and builds the screen from it. It then checks the header, list rows, banner,
 * error views, notification switch and what each click starts. The server is shared by the class
 * and reset before every test, and each test takes that test's application and graph. The tall
 * screen set in @Config matters because rows() and row() read only laid-out rows, and the expected
 * lists hold every item.
 */
package pl.brilevio.kuponi.ui.brandItems;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.KuponiBackend;
import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.component.StorageComponent;
import pl.brilevio.kuponi.data.model.item.properties.LeafletItem;
import pl.brilevio.kuponi.data.model.item.properties.StandardCouponItem;
import pl.brilevio.kuponi.prefs.PrefsStore;
import pl.brilevio.kuponi.prefs.SharedPrefsProvider;
import pl.brilevio.kuponi.prefs.app.PremiumPrefs;
import pl.brilevio.kuponi.testing.Backend;
import pl.brilevio.kuponi.ui.KuponiApplication;
import pl.brilevio.kuponi.ui.brandItems.standard.BrandItemsActivity;
import pl.brilevio.kuponi.ui.coupon.CouponActivity;
import pl.brilevio.kuponi.ui.leaflet.LeafletActivity;
import pl.brilevio.kuponi.ui.nps.NpsActivity;
import pl.brilevio.kuponi.ui.webview.WebViewActivity;

import static pl.brilevio.kuponi.testing.MainScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A brand's screen as the brand lists and links start it, against the replacement backend
 * (brand 1 "Grill House" in category 1: two coupons, a direct coupon, a leaflet and an item of an
 * unknown type).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp")
public class BrandItemsScreenTest {
    private static KuponiBackend server;
    private KuponiApplication app;
    private StorageComponent graph;
    private Activity host;

    @BeforeClass
    public static void startBackend() {
        server = Backend.start();
    }

    @Before
    public void setUp() {
        // Each test starts from the server's reset state, because one server object serves all
        // tests.
        server.reset();
        app = (KuponiApplication) RuntimeEnvironment.getApplication();
        graph = app.getAppComponent();
        // A plain activity acts as the caller of the launch helpers. The activities it starts are
        // recorded on the application's shadow, where started() looks for them.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void showsTheBrandItsRowsInOrderAndTheBannerAndKeepsThemOnRotation() {
        ActivityController<BrandItemsActivity> screen = openWithBrand(1, 1);
        BrandItemsActivity activity = screen.get();
        assertEquals("Grill House", text(activity, R.id.text_brand_title));
        // The count is 5 while the list shows four items. The count includes the item of an
        // unknown type that the list drops.
        assertEquals("5 offers", text(activity, R.id.text_offer_count));
        assertEquals("Grill House", text(activity, R.id.text_toolbar_title));
        assertNoOwnTitle(activity);
        // The switch shows whatever state is stored for brand 1, whichever way the default falls.
        assertEquals(graph.brandNotificationManager().isNotified(1),
                ((CompoundButton) activity.findViewById(R.id.switch_notification)).isChecked());

        // The unknown type is dropped; a top spacer comes first; no NPS row on a fresh install.
        assertEquals(Arrays.asList("", "Burger 20% off", "Free fries", "Order online 10% off", "Weekly menu"), rows(activity));
        View burger = row(activity, 1);
        assertEquals("Valid until the end of 2035", ((TextView) burger.findViewById(R.id.text_item_validity)).getText().toString());
        assertEquals(View.GONE, row(activity, 2).findViewById(R.id.text_item_validity).getVisibility());
        assertEquals(View.VISIBLE, burger.findViewById(R.id.text_badge_is_new).getVisibility());
        assertEquals(View.GONE, row(activity, 2).findViewById(R.id.text_badge_is_new).getVisibility());
        // A brand with items lets the header scroll away until collapsed. The empty brand below
        // expects no flags at all.
        assertEquals(AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED,
                scrollFlags(activity));
        // The banner and the logo appear only after asynchronous loads, so both are waited for.
        waitUntil(() -> ((ViewGroup) activity.findViewById(R.id.container_ad_brand_items)).getChildCount() > 0);
        waitUntil(() -> activity.findViewById(R.id.container_brand_logo).getVisibility() == View.VISIBLE);

        // Recreated from the saved state, the list is there at once, without a new load.
        screen.recreate();
        BrandItemsActivity rotated = screen.get();
        // Progress is already hidden right after recreate, before the looper runs, which shows the
        // list was restored rather than loaded again.
        assertEquals(View.GONE, rotated.findViewById(R.id.view_progress).getVisibility());
        ShadowLooper.idleMainLooper();
        assertEquals("Grill House", text(rotated, R.id.text_brand_title));
        assertEquals(Arrays.asList("", "Burger 20% off", "Free fries", "Order online 10% off", "Weekly menu"), rows(rotated));
    }

    @Test
    public void aBrandOpenedFromALinkIsLoadedAndPremiumShowsNoBanner() {
        // The premium flag is written to its own preferences file before the launch, so the screen
        // reads it when it starts.
        new PremiumPrefs(new PrefsStore(app, new SharedPrefsProvider("PremiumPrefsFile"))).setOldPremiumEnabled(true);
        // Only the ids (brand 2, category 1) are passed, so the screen must fetch the brand
        // itself, unlike launchWithBrand.
        BrandItemsActivity.launch(host, 2, 1);
        BrandItemsActivity activity = Robolectric.buildActivity(BrandItemsActivity.class, started(BrandItemsActivity.class)).setup().get();

        // Four rows are the spacer and the brand's three items.
        waitUntil(() -> rows(activity).size() == 4);
        assertEquals("Pasta Point", text(activity, R.id.text_brand_title));
        // The loaded title has no background, while a failed load keeps the placeholder
        // background, as the next test asserts.
        assertEquals(null, activity.findViewById(R.id.text_brand_title).getBackground());
        assertEquals(Arrays.asList("", "Second pasta free", "Last tiramisu", "Pasta leaflet"), rows(activity));
        // With premium on, the banner container stays empty.
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.container_ad_brand_items)).getChildCount());
    }

    @Test
    public void anEmptyBrandAndALoadErrorWithRetry() {
        // Brand 6 in category 3 has no items. The screen shows the empty message with no retry
        // button, and its header does not collapse (flags 0).
        BrandItemsActivity empty = openWithBrand(3, 6).get();
        waitUntil(() -> empty.findViewById(R.id.view_error).getVisibility() == View.VISIBLE);
        assertEquals("There are currently no offers", text(empty, R.id.text_error_view));
        assertEquals(View.GONE, empty.findViewById(R.id.button_error_view).getVisibility());
        assertEquals(0, scrollFlags(empty));

        // Brand 3 is not in category 1: the server answers 404, and the header keeps its placeholders.
        BrandItemsActivity.launch(host, 3, 1);
        BrandItemsActivity failed = Robolectric.buildActivity(BrandItemsActivity.class, started(BrandItemsActivity.class)).setup().get();
        waitUntil(() -> failed.findViewById(R.id.view_error).getVisibility() == View.VISIBLE);
        assertNotNull(failed.findViewById(R.id.text_brand_title).getBackground());
        assertEquals("Oops, something went wrong", text(failed, R.id.text_error_view));
        // The click switches to progress and hides the error view at once. The repeated load fails
        // the same way, so the error view comes back.
        failed.findViewById(R.id.button_error_view).performClick();
        assertEquals(View.VISIBLE, failed.findViewById(R.id.view_progress).getVisibility());
        assertEquals(View.GONE, failed.findViewById(R.id.view_error).getVisibility());
        waitUntil(() -> failed.findViewById(R.id.view_error).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theNotificationSwitchStoresItsStateAndSendsItsEvent() {
        // Clears the logged events so the last entry belongs to this test's clicks.
        FirebaseAnalytics.getInstance(app).loggedEvents.clear();
        BrandItemsActivity activity = openWithBrand(1, 2).get();
        CompoundButton notify = activity.findViewById(R.id.switch_notification);
        // The switch's starting state is read rather than assumed, so the test holds whichever way
        // brand 2 starts.
        boolean before = notify.isChecked();

        notify.performClick();
        assertEquals(!before, graph.brandNotificationManager().isNotified(2));
        notify.performClick();
        assertEquals(before, graph.brandNotificationManager().isNotified(2));

        List<FirebaseAnalytics.LoggedEvent> events = FirebaseAnalytics.getInstance(app).loggedEvents;
        // The second click returns the state to before. If before was true, that click turned
        // notifications on, so the last event is "brand_notify_on".
        FirebaseAnalytics.LoggedEvent last = events.get(events.size() - 1);
        assertEquals(before ? "brand_notify_on" : "brand_notify_off", last.name);
        assertEquals(2L, last.params.getLong("brand_id"));
    }

    @Test
    public void theNpsRowTakesARandomPlaceBelowTheFirstItemAndGoesOnceTheSurveyIsDone() {
        // Four counted sessions make the screen add the NPS prompt, which a fresh install does not
        // show.
        for (int i = 0; i < 4; i++) {
            graph.sessionPrefs().incrementSessionCount();
        }
        ActivityController<BrandItemsActivity> screen = openWithBrand(1, 1);
        List<String> rows = rows(screen.get());
        int nps = rows.indexOf("NPS");
        // With the spacer at 0 and the first item at 1, the prompt lands at 2, 3 or 4. That gives
        // 6 rows: the spacer, four items and the prompt.
        assertTrue(rows.toString(), nps >= 2 && nps <= 4);
        assertEquals(6, rows.size());

        row(screen.get(), nps).performClick();
        assertNotNull(started(NpsActivity.class));

        graph.sessionPrefs().markNpsSent();
        // Pausing and resuming after the survey is marked sent rebuilds the list without the
        // prompt.
        screen.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("", "Burger 20% off", "Free fries", "Order online 10% off", "Weekly menu"), rows(screen.get()));

        // A single item gives no room for the prompt.
        graph.sessionPrefs().setNpsSent(false);
        assertEquals(Arrays.asList("", "Market news"), rows(openWithBrand(1, 5).get()));
    }

    @Test
    public void openingAnItemMarksItSeenAndOpensItsScreen() {
        BrandItemsActivity activity = openWithBrand(1, 1).get();

        // Row 1 is coupon 101. Opening it stores a last-seen time for it, and once the looper runs
        // the new badge disappears.
        row(activity, 1).performClick();
        Intent coupon = started(CouponActivity.class);
        assertEquals(1L, coupon.getLongExtra("category_id", -1));
        assertEquals(101L, ((StandardCouponItem) coupon.getParcelableExtra("coupon")).getId());
        assertTrue(graph.brandLastSeenPrefs().getItemLastSeenTime(101, 0) > 0);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, row(activity, 1).findViewById(R.id.text_badge_is_new).getVisibility());

        // Row 3 is the direct coupon. It opens a web view with its URL, counts one visit for brand
        // 1 and stores a last-seen time for item 201.
        row(activity, 3).performClick();
        assertEquals("https://grill-house.example/order", started(WebViewActivity.class).getStringExtra("bundle_url"));
        assertEquals(1L, graph.brandVisitCounter().getVisitCount(1));
        assertTrue(graph.brandLastSeenPrefs().getItemLastSeenTime(201, 1) > 0);

        // Row 4 is leaflet 301. The leaflet screen receives the category, brand and current
        // leaflet ids together with a list of one leaflet.
        row(activity, 4).performClick();
        Intent leaflet = started(LeafletActivity.class);
        assertEquals(1L, leaflet.getLongExtra("categoryId", -1));
        assertEquals(1L, leaflet.getLongExtra("extraBrand", -1));
        assertEquals(301L, leaflet.getLongExtra("extraCurrentLeafletId", -1));
        ArrayList<LeafletItem> leaflets = leaflet.getParcelableArrayListExtra("extraLeaflets");
        assertEquals(1, leaflets.size());
        assertTrue(graph.brandLastSeenPrefs().getItemLastSeenTime(301, 2) > 0);
    }

    /**
     * Fetches the brand on the calling thread with blockingGet, launches the screen with it and
     * builds the screen from the recorded intent. It then waits until either the list or the error
     * view is visible, and a last idle lets the adapter bind its rows.
     */
    private ActivityController<BrandItemsActivity> openWithBrand(long categoryId, long brandId) {
        BrandItemsActivity.launchWithBrand(host, graph.kuponiService().getBrandForCategory(categoryId, brandId).blockingGet(), categoryId);
        ActivityController<BrandItemsActivity> screen =
                Robolectric.buildActivity(BrandItemsActivity.class, started(BrandItemsActivity.class)).setup();
        RecyclerView list = screen.get().findViewById(R.id.recycler_view_brands);
        waitUntil(() -> list.getVisibility() == View.VISIBLE || screen.get().findViewById(R.id.view_error).getVisibility() == View.VISIBLE);
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /** The next screen of that class started by anyone; the ones before it are passed over. */
    public static Intent started(Class<?> screen) {
        Intent intent;
        // Each call consumes the recorded starts, including the ones it skips, so a later call
        // does not see them again.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                return intent;
            }
        }
        throw new AssertionError(screen.getSimpleName() + " was not started");
    }

    /** The header's bar and collapsing layout draw no title of their own over the screen's views. */
    public static void assertNoOwnTitle(Activity activity) {
        // Relies on the title view being a child of the Toolbar, and the Toolbar a child of the
        // CollapsingToolbarLayout.
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.text_toolbar_title).getParent();
        assertNull(((CollapsingToolbarLayout) toolbar.getParent()).getTitle());
        assertTrue(TextUtils.isEmpty(toolbar.getTitle()));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int scrollFlags(Activity activity) {
        View collapsing = activity.findViewById(R.id.collapsing_toolbar_layout);
        return ((AppBarLayout.LayoutParams) collapsing.getLayoutParams()).getScrollFlags();
    }

    private static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_view_brands);
        // findViewHolderForAdapterPosition gives null for a row not laid out, which fails here
        // with a NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The names of the rows shown: "" for the spacer, "NPS" for the survey prompt. */
    private static List<String> rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view_brands);
        List<String> names = new ArrayList<>();
        // A hidden list yields an empty list, so waiting on its size keeps waiting while the
        // screen is still loading.
        if (list.getVisibility() != View.VISIBLE) {
            return names;
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.text_item_name);
            // A row with an item name gives that name, a row that is itself a TextView counts as
            // the NPS prompt, and any other row, such as the spacer, gives "".
            names.add(name != null ? name.getText().toString() : row instanceof TextView ? "NPS" : "");
        }
        return names;
    }
}
