/*
 * Robolectric tests for the banners that the coupon screen and a hand-built AdRotator show, run
 * against the ad server that AdServerBackend starts for the class. The tests inspect the request
 * paths that server received. A WebView shadow reports each page as loaded as soon as a client is
 * set, so web banners finish loading inside the test. The cases are: a web banner whose clicks
 * open an activity, no banner and no display call for premium users, a fall back to an AdMob view
 * when the ad server has no banner, and one loader whose two overlapping loads both report across
 * a garbage collection.
 */
package pl.brilevio.kuponi.ads;

import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import adserver.AdServerStandIn;
import pl.booncol.burgerking.kupony.R;
import pl.brilevio.adloader.AdLoadListener;
import pl.brilevio.adloader.AdLoader;
import pl.brilevio.adloader.AdRotator;
import pl.brilevio.adloader.AdViewWrapper;
import pl.brilevio.kuponi.data.model.item.properties.StandardCouponItem;
import pl.brilevio.kuponi.testing.AdServerBackend;
import pl.brilevio.kuponi.ui.coupon.CouponFragment;

import static pl.brilevio.kuponi.testing.MainScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Banners as the screens build them (AdBanner from the screen's module, AdRotator in the screen's
 * ad container), against the ad server stand-in: the web banner first, AdMob when the ad server
 * has none, and no banner at all for premium users.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AdBannerTest.LoadingWebView.class)
public class AdBannerTest {

    /** Robolectric's WebView reports no page load unless told to; this one loads each page it gets. */
    @Implements(WebView.class)
    public static class LoadingWebView extends ShadowWebView {
        /**
         * Setting a client immediately fires the page-load success callbacks, so a banner's load
         * completes as soon as its WebView is wired up.
         */
        @Implementation
        @Override
        protected void setWebViewClient(WebViewClient client) {
            // super must run first, because the success callbacks are delivered to the client it
            // stores.
            super.setWebViewClient(client);
            performSuccessfulPageLoadClientCallbacks();
        }
    }

    /**
     * One server is shared by every test in the class. premiumUsersGetNoBanner therefore compares
     * display call counts before and after rather than expecting none.
     */
    private static AdServerStandIn server;

    @BeforeClass
    public static void startServer() {
        // Started once for the class and stopped in stopServer.
        server = AdServerBackend.start();
    }

    @AfterClass
    public static void stopServer() {
        AdServerBackend.stop(server);
    }

    @Test
    public void couponScreenShowsTheWebBannerAndHandsItsClicksOnOnly() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ViewGroup ads = showCoupon(screen).getView().findViewById(R.id.ads_container);

        // waitUntil polls until the container holds one view. That view must be the web banner,
        // and the server must have seen a display call with screen 5, adType 0 and the coupon's id
        // 41 as resourceId.
        waitUntil(() -> ads.getChildCount() == 1);
        WebView banner = (WebView) ads.getChildAt(0);
        assertTrue(displayCalls().contains("ad/display?screen=5&adType=0&resourceId=41"));
        assertTrue(shadowOf(banner).getLastLoadDataWithBaseURL().data.contains("More coupons"));
        // Showing the banner starts no activity; only the click below does.
        assertNull(shadowOf(screen).getNextStartedActivity());

        // A click is simulated by asking the banner's WebView client to handle a URL. The client
        // must take over the navigation by returning true and start an activity for that exact
        // URL.
        assertTrue(shadowOf(banner).getWebViewClient().shouldOverrideUrlLoading(banner, "https://example.org/offers/coupon"));
        assertEquals("https://example.org/offers/coupon", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void premiumUsersGetNoBanner() {
        // The premium flag lives in the default shared preferences and is committed before the
        // screen is built, so the fragment sees it.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("premium", true).commit();
        int callsBefore = displayCalls().size();
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ViewGroup ads = showCoupon(screen).getView().findViewById(R.id.ads_container);

        // Idles a full second of looper time to give any banner request a chance to run, then
        // expects an empty container and no new display call.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, ads.getChildCount());
        assertEquals(callsBefore, displayCalls().size());
    }

    @Test
    public void rotationFallsBackToAdMobWhenTheAdServerHasNoBanner() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(screen);
        screen.setContentView(container);
        // As LeafletModule and LeafletPresenter set up the leaflet screen's banner, without consent.
        AdBanner banner = new AdBannerBuilder(2L, screen.getString(R.string.banner_ad_leaflet_unit_id))
                .setConsent(false)
                .setBackgroundColor(0)
                .setItemId(9L)
                .setListener(url -> { });
        // The rotator tries the builder's loaders for screen 2 and item 9. The ad server's display
        // call is recorded, and because it has no web banner, the AdMob view fills the container.
        new AdRotator(container, banner.createLoaders(screen)).start();

        waitUntil(() -> container.getChildCount() == 1);
        assertTrue(displayCalls().contains("ad/display?screen=2&adType=0&resourceId=9"));
        // The AdMob view uses the leaflet unit id. Because consent was set false, its request asks
        // for non-personalised ads with npa "1".
        AdView adMob = (AdView) container.getChildAt(0);
        assertEquals(screen.getString(R.string.banner_ad_leaflet_unit_id), adMob.getAdUnitId());
        assertEquals("1", adMob.getLastRequest().getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
    }

    @Test
    public void aWebBannerLoadStillReportsAfterALaterLoadAndAGarbageCollection() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Takes only the first loader the builder creates, for screen 5 and item 41.
        AdLoader webBanner = new AdBannerBuilder(5L, screen.getString(R.string.banner_ad_leaflet_unit_id))
                .setItemId(41L)
                .createLoaders(screen).get(0);
        List<String> results = new ArrayList<>();
        // Two loads run on the same loader before either answers, each with its own listener
        // tagged "first" or "second".
        webBanner.load(recordInto(results, "first"));
        webBanner.load(recordInto(results, "second"));

        // A collection while both queries are pending: the earlier load still owes its listener a result.
        WeakReference<Object> collected = new WeakReference<>(new Object());
        // Loops until a fresh, unreferenced object has been cleared, which shows that a collection
        // ran while both loads were still pending.
        while (collected.get() != null) {
            System.gc();
        }
        // Both listeners must report a load. The list is the failure message, so a missing or
        // failed result shows up in the report.
        waitUntil(() -> results.size() == 2);
        assertTrue(results.toString(), results.contains("first loaded") && results.contains("second loaded"));
    }

    private static AdLoadListener recordInto(List<String> results, String load) {
        // Each callback appends the load's tag with its outcome, so the result of every load can
        // be read from the list.
        return new AdLoadListener() {
            @Override
            public void onLoadFailed() {
                results.add(load + " failed");
            }

            @Override
            public void onAdLoaded(AdViewWrapper<? extends View> loadResult) {
                results.add(load + " loaded");
            }
        };
    }

    /** The coupon screen's own fragment, as CouponActivity adds it. */
    private static Fragment showCoupon(AppCompatActivity screen) {
        // A minimal coupon parsed with Gson from the backend's field names: id 41 and brand 3,
        // with an image.
        StandardCouponItem coupon = new Gson().fromJson("{\"id\":41,\"brandId\":3,\"name\":\"Burger\","
                + "\"description\":\"Two for one\",\"restrictions\":\"Once\","
                + "\"image\":{\"url\":\"http://localhost/coupon.png\",\"width\":4,\"height\":6}}", StandardCouponItem.class);
        // commitNow attaches the fragment synchronously, so its view and ads container exist when
        // this method returns.
        Fragment fragment = CouponFragment.newInstance(coupon, 2L);
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static List<String> displayCalls() {
        // Collects, in the order received, the :path header of each request to the ad server that
        // starts with ad/display.
        List<String> calls = new ArrayList<>();
        for (Map<String, String> call : server.receivedHeaders()) {
            if (call.get(":path").startsWith("ad/display")) {
                calls.add(call.get(":path"));
            }
        }
        return calls;
    }
}
