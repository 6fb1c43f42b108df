/*
 * Robolectric tests of CouponActivity, opened either the way a brand screen starts it or from a
 * coupon link. This class starts its own KuponiBackend and points the app at it through the
 * kuponi.api.baseUrl property. openCoupon fetches a coupon through the app's service, starts it
 * from a plain host activity and builds the started intent. redeem presses the receive button, and
 * the tests then wait for the code, a toast or a started WebViewActivity. Interstitial trigger
 * counts, analytics events and the server's redeemed codes are read back to check side effects.
 */
package pl.brilevio.kuponi.ui.coupon;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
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
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import backend.KuponiBackend;
import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.component.StorageComponent;
import pl.brilevio.kuponi.data.model.item.properties.StandardCouponItem;
import pl.brilevio.kuponi.prefs.PrefsStore;
import pl.brilevio.kuponi.prefs.SharedPrefsProvider;
import pl.brilevio.kuponi.prefs.app.PremiumPrefs;
import pl.brilevio.kuponi.ui.KuponiApplication;
import pl.brilevio.kuponi.ui.coupon.links.ListenableUrlSpan;
import pl.brilevio.kuponi.ui.main.MainActivity;
import pl.brilevio.kuponi.ui.webview.WebViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pl.brilevio.kuponi.ui.brandItems.BrandItemsScreenTest.assertNoOwnTitle;
import static pl.brilevio.kuponi.ui.brandItems.BrandItemsScreenTest.started;
import static pl.brilevio.kuponi.testing.MainScreens.waitUntil;

/**
 * The coupon screen as the brand screen and links open it. It runs against its own replacement
 * backend, which one test stops for a while to make an image fail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1800dp")
public class CouponScreenTest {
    /**
     * Static so that one server spans the class. The image-failure test replaces it with a
     * restarted instance, and stopBackend then stops that one.
     */
    private static KuponiBackend server;
    private KuponiApplication app;
    private StorageComponent graph;
    private Activity host;

    @BeforeClass
    public static void startBackend() {
        server = KuponiBackend.start();
        // Set before any activity is built, so every screen in this class reaches this server.
        System.setProperty("kuponi.api.baseUrl", server.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        // Cleared so later test classes do not reach the stopped server.
        System.clearProperty("kuponi.api.baseUrl");
        server.stop();
    }

    @Before
    public void setUp() {
        server.reset();
        app = (KuponiApplication) RuntimeEnvironment.getApplication();
        graph = app.getAppComponent();
        // A plain activity used only to call CouponActivity.start. The intent it starts is then
        // built into the real screen.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void showsTheCouponWithItsLinksTappable() {
        // The coupon is fetched as the backend serves it, then given an HTML description with one
        // link.
        StandardCouponItem coupon = graph.kuponiService().getCoupon(101).blockingGet();
        coupon.setDescription("Any burger 20% cheaper, see <a href=\"https://grill-house.example/menu\">the menu</a>.");
        FirebaseAnalytics.getInstance(app).loggedEvents.clear();
        CouponActivity.start(host, 1, coupon);
        Activity activity = open(started(CouponActivity.class)).get();

        assertEquals("Burger 20% off", text(activity, R.id.text_coupon_title));
        assertEquals("Burger 20% off", text(activity, R.id.text_toolbar_title));
        assertNoOwnTitle(activity);
        // The anchor tag is rendered away and only its text stays, with the link kept as a span.
        assertEquals("Any burger 20% cheaper, see the menu.", text(activity, R.id.text_coupon_description));
        assertEquals("One per visit.", text(activity, R.id.text_coupon_restrictions));
        assertEquals("GET THE CODE", text(activity, R.id.button_receive_coupon));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.container_receive_coupon).getVisibility());
        waitUntil(() -> activity.findViewById(R.id.container_brand_logo).getVisibility() == View.VISIBLE
                && ((ImageView) activity.findViewById(R.id.image_coupon)).getDrawable() != null);
        // Index 0 is this screen's first event because the list was cleared just before opening.
        assertEquals("coupon_enter", FirebaseAnalytics.getInstance(app).loggedEvents.get(0).name);

        TextView description = activity.findViewById(R.id.text_coupon_description);
        Spanned text = (Spanned) description.getText();
        // Clicking the first ListenableUrlSpan logs coupon_info_link_click. The loop then skips
        // earlier started activities, such as the coupon screen itself, until it reaches the one
        // whose URI holds the link.
        text.getSpans(0, text.length(), ListenableUrlSpan.class)[0].onClick(description);
        FirebaseAnalytics.LoggedEvent click = last();
        assertEquals("coupon_info_link_click", click.name);
        Intent opened;
        do {
            opened = shadowOf(app).getNextStartedActivity();
        } while (!opened.toUri(0).contains("grill-house.example/menu"));
    }

    @Test
    public void aRedeemedCodeStaysOnRotationAndHomeLeavesOnce() {
        // Two increments set the trigger count to 2, so this redeem is the third one and raises it
        // to 3.
        graph.interstitialPrefs().incrementTriggerCount();
        graph.interstitialPrefs().incrementTriggerCount();
        ActivityController<CouponActivity> screen = openCoupon(101, 1);
        redeem(screen.get());
        waitUntil(() -> text(screen.get(), R.id.text_redeem_code).equals("GRILL-0001"));
        assertEquals(View.GONE, screen.get().findViewById(R.id.container_before_redeem).getVisibility());
        assertEquals(View.VISIBLE, screen.get().findViewById(R.id.container_after_redeem).getVisibility());
        assertEquals(View.GONE, screen.get().findViewById(R.id.container_receive_coupon).getVisibility());
        // This coupon's code is shown as text only, with no code image.
        assertNull(((ImageView) screen.get().findViewById(R.id.image_redeem_code)).getDrawable());
        assertEquals(1L, graph.brandVisitCounter().getVisitCount(1));
        assertEquals(3, graph.interstitialPrefs().getTriggerCount());

        // After recreate the code is still shown and the server holds one redemption, so the
        // screen kept the code instead of redeeming again.
        screen.recreate();
        ShadowLooper.idleMainLooper();
        assertEquals("GRILL-0001", text(screen.get(), R.id.text_redeem_code));
        assertEquals(1, server.getRedeemedCodes(101).size());

        // No interstitial was loaded for this screen: leaving steps the count back, once.
        screen.get().onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(screen.get().isFinishing());
        // Leaving steps the count from 3 back to 2.
        assertEquals(2, graph.interstitialPrefs().getTriggerCount());
    }

    @Test
    public void everyThirdRedeemShowsTheInterstitialToUsersWithoutPremium() {
        graph.interstitialPrefs().incrementTriggerCount();
        graph.interstitialPrefs().incrementTriggerCount();
        ActivityController<CouponActivity> third = openCoupon(101, 1);
        // Waits for the ads container to get a child view before redeeming.
        waitUntil(() -> ((ViewGroup) third.get().findViewById(R.id.ads_container)).getChildCount() > 0);
        // The count goes from 2 to 3 here. At 3, back shows the interstitial once, and the screen
        // finishes only after the looper runs.
        redeem(third.get());
        waitUntil(() -> text(third.get(), R.id.text_redeem_code).length() > 0);
        third.get().onBackPressed();
        assertEquals(1, interstitial(third.get()).getShowCount());
        ShadowLooper.idleMainLooper();
        assertTrue(third.get().isFinishing());

        // The fourth redeem raises the count to 4 and no interstitial is kept, so back leaves at
        // once.
        ActivityController<CouponActivity> fourth = openCoupon(101, 1);
        redeem(fourth.get());
        waitUntil(() -> text(fourth.get(), R.id.text_redeem_code).length() > 0);
        fourth.get().onBackPressed();
        assertNull(interstitial(fourth.get()));
        assertTrue(fourth.get().isFinishing());
        assertEquals(4, graph.interstitialPrefs().getTriggerCount());

        // Turns premium on through its own prefs file. After one more increment, the next redeem
        // raises the count from 5 to 6, yet neither an interstitial nor any ad view is created.
        new PremiumPrefs(new PrefsStore(app, new SharedPrefsProvider("PremiumPrefsFile"))).setOldPremiumEnabled(true);
        graph.interstitialPrefs().incrementTriggerCount();
        ActivityController<CouponActivity> premium = openCoupon(101, 1);
        redeem(premium.get());
        waitUntil(() -> text(premium.get(), R.id.text_redeem_code).length() > 0);
        premium.get().onBackPressed();
        assertNull(interstitial(premium.get()));
        assertTrue(premium.get().isFinishing());
        assertEquals(6, graph.interstitialPrefs().getTriggerCount());
        assertEquals(0, ((ViewGroup) premium.get().findViewById(R.id.ads_container)).getChildCount());
    }

    @Test
    public void codesAreDrawnByTheirPresentationType() {
        // The code width in dp: the 360dp screen less 24dp on each side is 312, which is below the
        // cap of 320, so the result is 312.
        int width = Math.min(360 - 2 * 24, 320);

        // Coupon 102 yields a 13-digit code drawn 312 by 100 dp, with the instructions shown under
        // it.
        Activity ean13 = redeemed(102, 1);
        assertEquals("5901234123419", text(ean13, R.id.text_redeem_code));
        assertBarcode(ean13, width, 100);
        assertEquals("Show the code at the till.", text(ean13, R.id.text_redeem_instructions));
        assertEquals(View.VISIBLE, ean13.findViewById(R.id.text_redeem_instructions).getVisibility());

        // Coupon 105 is drawn as a 312 by 100 strip, while coupon 103's code is square at 312 by
        // 312.
        assertBarcode(redeemed(105, 3), width, 100);
        assertBarcode(redeemed(103, 2), width, width);

        // Coupon 107 also loads a redeem image and shows an action button. Clicking it logs
        // coupon_redemption_link and opens its link in WebViewActivity.
        Activity code128 = redeemed(107, 4);
        assertBarcode(code128, width, 100);
        waitUntil(() -> ((ImageView) code128.findViewById(R.id.image_redeem)).getDrawable() != null);
        TextView action = code128.findViewById(R.id.button_redeemed_action);
        assertEquals("See the headphones", action.getText().toString());
        action.performClick();
        assertEquals("coupon_redemption_link", last().name);
        assertEquals("https://tech-corner.example/headphones", started(WebViewActivity.class).getStringExtra("bundle_url"));
    }

    @Test
    public void allCodesUsedAnUnknownResultAndARedirect() {
        // Coupon 104 gives TIRAMISU-1 the first time. A second redeem gets the all-used toast and
        // re-enables the receive button.
        assertEquals("TIRAMISU-1", text(redeemed(104, 2), R.id.text_redeem_code));
        Activity used = openCoupon(104, 2).get();
        redeem(used);
        waitUntil(() -> "All codes for this coupon have been used".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(used.findViewById(R.id.button_receive_coupon).isEnabled());

        // Coupon 108's redeem answer ends in the unsupported-type toast.
        redeem(openCoupon(108, 4).get());
        waitUntil(() -> "This coupon type is not supported".equals(ShadowToast.getTextOfLatestToast()));

        // Coupon 106 redirects: redeeming opens its URL in WebViewActivity and re-enables the
        // button. A later redeem opens the same URL again, and the receive container stays visible
        // throughout.
        Activity redirect = openCoupon(106, 3).get();
        redeem(redirect);
        waitUntil(() -> redirect.findViewById(R.id.button_receive_coupon).isEnabled());
        assertEquals("https://style-street.example/redeem", started(WebViewActivity.class).getStringExtra("bundle_url"));
        redeem(redirect);
        assertEquals("coupon_redemption_link", last().name);
        assertEquals("https://style-street.example/redeem", started(WebViewActivity.class).getStringExtra("bundle_url"));
        assertEquals(View.VISIBLE, redirect.findViewById(R.id.container_receive_coupon).getVisibility());
    }

    @Test
    public void aRedeemedImageThatFailsCanBeRetried() throws Exception {
        Activity activity = openCoupon(107, 4).get();
        redeem(activity);
        // The server goes away once it has answered, before the image is asked for.
        long end = System.currentTimeMillis() + 10000;
        // Polls for up to 10 seconds until the server records the redemption, then waits 500 ms so
        // its answer reaches the app before the server stops.
        while (server.getRedeemedCodes(107).isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        Thread.sleep(500);
        // The port is kept so the server can come back at the address the app was given.
        int port = Uri.parse(server.baseUrl()).getPort();
        server.stop();
        try {
            View error = activity.findViewById(R.id.container_after_redeem).findViewById(R.id.view_error);
            waitUntil(() -> error.getVisibility() == View.VISIBLE);
            assertEquals("The coupon image could not be loaded", ((TextView) error.findViewById(R.id.text_error_view)).getText().toString());
            assertEquals(View.GONE, activity.findViewById(R.id.image_redeem).getVisibility());
        } finally {
            // Restarted in finally, so the retry below and the other tests have a server even if
            // an assertion above fails.
            server = KuponiBackend.start(port);
        }
        // Retry loads the image from the restarted server, and the code text stays the same.
        activity.findViewById(R.id.container_after_redeem).findViewById(R.id.button_error_view).performClick();
        waitUntil(() -> ((ImageView) activity.findViewById(R.id.image_redeem)).getDrawable() != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.image_redeem).getVisibility());
        assertEquals("TECH-128-A1", text(activity, R.id.text_redeem_code));
    }

    @Test
    public void aCouponLinkLoadsItsCouponOrShowsErrorOrEmptyState() {
        // The link for coupon 103 loads its title. The link for 999 gives the error view, and its
        // retry fails again.
        Activity linked = open(link("https://kuponi.example/coupon/103")).get();
        waitUntil(() -> text(linked, R.id.text_coupon_title).equals("Second pasta free"));

        Activity missing = open(link("https://kuponi.example/coupon/999")).get();
        waitUntil(() -> missing.findViewById(R.id.view_error).getVisibility() == View.VISIBLE);
        missing.findViewById(R.id.button_error_view).performClick();
        assertEquals(View.VISIBLE, missing.findViewById(R.id.view_progress).getVisibility());
        waitUntil(() -> missing.findViewById(R.id.view_error).getVisibility() == View.VISIBLE);

        // With no id in the link the screen offers only a way back: the button finishes it and
        // starts MainActivity.
        Activity empty = open(link("https://kuponi.example/coupon/")).get();
        assertEquals("This coupon is no longer available", text(empty, R.id.text_error_view));
        assertEquals("Back to the main page", text(empty, R.id.button_error_view));
        empty.findViewById(R.id.button_error_view).performClick();
        assertTrue(empty.isFinishing());
        assertNotNull(started(MainActivity.class));
    }

    private Intent link(String url) {
        // Only the data URI is set, as when the screen is opened from a link.
        return new Intent(app, CouponActivity.class).setData(Uri.parse(url));
    }

    private ActivityController<CouponActivity> openCoupon(long couponId, long categoryId) {
        // Fetches the coupon through the app's service so the screen receives a coupon exactly as
        // the backend served it. It then builds the intent that CouponActivity.start produced.
        CouponActivity.start(host, categoryId, graph.kuponiService().getCoupon(couponId).blockingGet());
        return open(started(CouponActivity.class));
    }

    private Activity redeemed(long couponId, long categoryId) {
        Activity activity = openCoupon(couponId, categoryId).get();
        redeem(activity);
        // Waits for the after-redeem container to be visible, so callers read a redeemed screen.
        waitUntil(() -> activity.findViewById(R.id.container_after_redeem).getVisibility() == View.VISIBLE);
        return activity;
    }

    private static ActivityController<CouponActivity> open(Intent intent) {
        ActivityController<CouponActivity> screen = Robolectric.buildActivity(CouponActivity.class, intent).setup();
        // Ready once either the error view has text, or the title view exists and has text, which
        // covers both load outcomes.
        waitUntil(() -> text(screen.get(), R.id.text_error_view).length() > 0
                || screen.get().findViewById(R.id.text_coupon_title) != null
                && text(screen.get(), R.id.text_coupon_title).length() > 0);
        return screen;
    }

    private static void redeem(Activity activity) {
        activity.findViewById(R.id.button_receive_coupon).performClick();
    }

    /**
     * Compares in pixels: the expected dp sizes are scaled by display density and rounded, so 312
     * dp at density 2 must be 624 pixels.
     */
    private static void assertBarcode(Activity activity, int widthDp, int heightDp) {
        ImageView code = activity.findViewById(R.id.image_redeem_code);
        waitUntil(() -> code.getDrawable() != null);
        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        float density = activity.getResources().getDisplayMetrics().density;
        assertEquals(Math.round(widthDp * density), bitmap.getWidth());
        assertEquals(Math.round(heightDp * density), bitmap.getHeight());
    }

    /**
     * Reads CouponFragment's private interstitialAd field by reflection. A null result means no
     * interstitial was kept, and an AssertionError means the activity holds no CouponFragment.
     */
    private static InterstitialAd interstitial(CouponActivity activity) {
        try {
            Field field = CouponFragment.class.getDeclaredField("interstitialAd");
            field.setAccessible(true);
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof CouponFragment) {
                    return (InterstitialAd) field.get(fragment);
                }
            }
            throw new AssertionError("no coupon fragment");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The most recently recorded analytics event, read right after an action to check what that
     * action logged.
     */
    private FirebaseAnalytics.LoggedEvent last() {
        java.util.List<FirebaseAnalytics.LoggedEvent> events = FirebaseAnalytics.getInstance(app).loggedEvents;
        return events.get(events.size() - 1);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
