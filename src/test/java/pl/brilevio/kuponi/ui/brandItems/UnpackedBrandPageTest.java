/*
 * Robolectric UI tests for the brand page that MainActivity shows first. The page is built from an
 * UnpackedBrand that is saved in the brand store before the activity starts. Every test goes
 * through openPage, which starts MainActivity and waits for rows or the error view. The page,
 * list, rows and badges helpers then read the children of the UnpackedBrandFragment's
 * RecyclerView. One backend is started for the whole class and reset before each test.
 */
package pl.brilevio.kuponi.ui.brandItems;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.KuponiBackend;
import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.component.AppComponent2;
import pl.brilevio.kuponi.data.model.BrandWithContentInfo;
import pl.brilevio.kuponi.data.model.UnpackedBrand;
import pl.brilevio.kuponi.testing.Backend;
import pl.brilevio.kuponi.ui.KuponiApplication;
import pl.brilevio.kuponi.ui.brandItems.standard.BrandItemsActivity;
import pl.brilevio.kuponi.ui.brandItems.unpacked.UnpackedBrandFragment;
import pl.brilevio.kuponi.ui.coupon.CouponActivity;
import pl.brilevio.kuponi.ui.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static pl.brilevio.kuponi.ui.brandItems.BrandItemsScreenTest.started;
import static pl.brilevio.kuponi.testing.MainScreens.waitUntil;

/**
 * The app's own brand page, the first page of the main screen, for the brand the settings stored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp")
public class UnpackedBrandPageTest {
    /**
     * Static because it is started once in startBackend and shared by every test, which is why
     * setUp resets it.
     */
    private static KuponiBackend server;
    private KuponiApplication app;
    private AppComponent2 graph;

    @BeforeClass
    public static void startBackend() {
        server = Backend.start();
    }

    @Before
    public void setUp() {
        // Reset before each test, since the one server instance outlives every test in the class.
        server.reset();
        app = (KuponiApplication) RuntimeEnvironment.getApplication();
        // Cast to AppComponent2 to reach brandStore, brandLastSeenPrefs and
        // brandNotificationManager, which the tests seed or inspect.
        graph = (AppComponent2) app.getAppComponent();
    }

    @Test
    public void showsTheBrandsItemsRefreshesOnPullAndOpensAnItem() {
        // The same four item names are expected before and after the refresh, so the pull must
        // reload in place without dropping or duplicating rows.
        MainActivity main = openPage(new UnpackedBrand(1, 1, "Grill House"));
        assertEquals(Arrays.asList("Burger 20% off", "Free fries", "Order online 10% off", "Weekly menu"), rows(main, R.id.text_item_name));

        SwipeRefreshLayout swipe = page(main).getView().findViewById(R.id.layout_swipe_refresh);
        // setRefreshing(true) mimics the spinner a pull shows, and the listener is then called
        // directly. The wait below passes only once the page itself turns the spinner off.
        swipe.setRefreshing(true);
        refreshListener(swipe).onRefresh();
        waitUntil(() -> !swipe.isRefreshing());
        assertEquals(Arrays.asList("Burger 20% off", "Free fries", "Order online 10% off", "Weekly menu"), rows(main, R.id.text_item_name));

        // Child 1 is the second row, "Free fries". Opening it must start CouponActivity with
        // category 1 and record a last-seen time above 0 for item 102.
        list(main).getChildAt(1).performClick();
        Intent coupon = started(CouponActivity.class);
        assertEquals(1L, coupon.getLongExtra("category_id", -1));
        assertTrue(graph.brandLastSeenPrefs().getItemLastSeenTime(102, 0) > 0);
    }

    @Test
    public void aBrandWithoutItemsShowsSimilarBrandsAndOpensOne() {
        // Id 6 is marked notified and id 3 is not, so the true notify_on asserted below can only
        // come from 6, the second UnpackedBrand argument.
        graph.brandNotificationManager().setNotified(6, true);
        graph.brandNotificationManager().setNotified(3, false);
        // Cleared so that findFirst below picks this page's brand_enter event and not one logged
        // by an earlier screen.
        FirebaseAnalytics.getInstance(app).loggedEvents.clear();

        MainActivity main = openPage(new UnpackedBrand(3, 6, "Quiet Shop"));
        FirebaseAnalytics.LoggedEvent enter = FirebaseAnalytics.getInstance(app).loggedEvents.stream()
                .filter(event -> event.name.equals("brand_enter")).findFirst().get();
        assertEquals(6L, enter.params.getLong("brand_id"));
        assertTrue(enter.params.getBoolean("notify_on"));

        // The header, then the brands of category 3.
        waitUntil(() -> list(main).getChildAt(0).findViewById(R.id.container_brand_logo).getVisibility() == View.VISIBLE);
        // Row 0 is the header, titled with the page's own brand. The rows after it are category
        // 3's brands, and these include Quiet Shop again.
        assertEquals(Arrays.asList("Quiet Shop", "Tech Corner", "Market Hall", "Quiet Shop"), rows(main, R.id.text_brand_title));
        // Tech Corner changed two hours ago and was never opened.
        assertEquals(Arrays.asList(true, false, false), badges(main));

        // Child 1 is Tech Corner, brand 4, the only row with a badge. Opening it starts
        // BrandItemsActivity for category 3, and once the looper has run its badge must be hidden.
        list(main).getChildAt(1).performClick();
        Intent brand = started(BrandItemsActivity.class);
        assertEquals(4L, ((BrandWithContentInfo) brand.getParcelableExtra("extraBrand")).getId());
        assertEquals(3L, brand.getLongExtra("extraCategoryId", -1));
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(false, false, false), badges(main));
    }

    @Test
    public void aLoadErrorOffersRetry() {
        // Brand 3 is not in category 1: the server answers 404.
        MainActivity main = openPage(new UnpackedBrand(1, 3, "Style Street"));
        View error = page(main).getView().findViewById(R.id.view_error);
        waitUntil(() -> error.getVisibility() == View.VISIBLE);

        // Retry must show the progress view at once and hide the error. The request meets the same
        // answer again, so the error returns.
        error.findViewById(R.id.button_error_view).performClick();
        assertEquals(View.VISIBLE, page(main).getView().findViewById(R.id.view_progress).getVisibility());
        assertFalse(error.getVisibility() == View.VISIBLE);
        waitUntil(() -> error.getVisibility() == View.VISIBLE);
    }

    /**
     * Saves the brand before building the activity, so the page finds it when MainActivity is set
     * up. The wait ends when the fragment has a view and either more than one row or a visible
     * error view. Requiring more than one row means a list holding only its first row is not taken
     * as loaded. Idling the main looper afterwards runs the work the page has posted.
     */
    private MainActivity openPage(UnpackedBrand brand) {
        graph.brandStore().saveBrand(brand);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> page(main) != null && page(main).getView() != null
                && (list(main).getChildCount() > 1
                || page(main).getView().findViewById(R.id.view_error).getVisibility() == View.VISIBLE));
        ShadowLooper.idleMainLooper();
        return main;
    }

    /**
     * Finds the page among the activity's fragments by type. It returns null while the page is not
     * yet attached, which openPage's wait allows for.
     */
    private static UnpackedBrandFragment page(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UnpackedBrandFragment) {
                return (UnpackedBrandFragment) fragment;
            }
        }
        return null;
    }

    private static RecyclerView list(MainActivity main) {
        return page(main).getView().findViewById(R.id.recycler_view_brands);
    }

    /**
     * Reads the given TextView from each laid-out child rather than from each adapter item. The
     * tall screen set on the class gives room for all the rows these tests expect.
     */
    private static List<String> rows(MainActivity main, int textId) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list(main).getChildCount(); i++) {
            names.add(((TextView) list(main).getChildAt(i).findViewById(textId)).getText().toString());
        }
        return names;
    }

    /**
     * Starts at child 1 to skip the header, so a header with three brands gives three flags.
     */
    private static List<Boolean> badges(MainActivity main) {
        List<Boolean> shown = new ArrayList<>();
        for (int i = 1; i < list(main).getChildCount(); i++) {
            shown.add(list(main).getChildAt(i).findViewById(R.id.text_badge_is_new).getVisibility() == View.VISIBLE);
        }
        return shown;
    }

    /**
     * Takes the listener the page set from SwipeRefreshLayout's private mListener field. The
     * widget has no getter and only calls the listener after a real drag. A missing field becomes
     * an IllegalStateException.
     */
    private static SwipeRefreshLayout.OnRefreshListener refreshListener(SwipeRefreshLayout swipe) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            return (SwipeRefreshLayout.OnRefreshListener) listener.get(swipe);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
