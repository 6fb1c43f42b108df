/*
 * Robolectric tests that follow the user's identity and consent, through the app's own component
 * graph, to the outside services: the advertising id job, the install referrer broadcast, a Branch
 * session opened from a link, events sent to the three analytics sinks, and the CleverTap flags
 * and AdMob request that consent switches. giveConsent writes consent straight into the
 * "GdprPrefs" store, and the settings test reuses it. Tests that call it before acting see the
 * consented path; the others see the defaults. The checks read what the libraries recorded
 * (received intents, logged events, pushed profiles) and what the component's providers return.
 */
package pl.brilevio.kuponi;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.EventHandler;
import com.clevertap.android.sdk.InstallReferrerBroadcastReceiver;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Map;

import io.branch.referral.Branch;
import io.branch.referral.InstallListener;
import pl.brilevio.kuponi.branch.DeeplinkExtractor;
import pl.brilevio.kuponi.component.StorageComponent;
import pl.brilevio.kuponi.user.AdvertisingIdJobIntentService;
import pl.brilevio.kuponi.testing.QueuedWork;
import pl.brilevio.kuponi.ui.KuponiApplication;
import pl.brilevio.kuponi.ui.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The jobs around the user's identity: the advertising id, the install referrer, Branch
 * attribution and its deep link, the analytics sinks, CleverTap's consent flags and AdMob's
 * non-personalised request.
 */
@RunWith(RobolectricTestRunner.class)
public class AttributionAndAnalyticsTest {

    /**
     * Robolectric's application, cast to the app's own class so the tests can reach its component
     * graph.
     */
    private final KuponiApplication app = (KuponiApplication) RuntimeEnvironment.getApplication();
    private final StorageComponent component = app.getAppComponent();

    /**
     * Writes the three keys that mark consent as accepted and chosen now. commit() writes
     * synchronously, so a read right after the call sees them. It is package-visible and static so
     * the settings test can grant consent the same way.
     */
    static void giveConsent(KuponiApplication app) {
        app.getSharedPreferences("GdprPrefs", 0).edit()
                .putBoolean("gdprAccepted", true)
                .putBoolean("gdprUserChoiceWasMade", true)
                .putLong("gdprUserChoiceMadeTimestamp", System.currentTimeMillis())
                .commit();
    }

    @Test
    public void advertisingIdJobStoresTheIdTheAdServerHeadersSendWithConsent() throws Exception {
        // The assertion requires that a queued advertising id job was found and run. The id it
        // stored is then compared with what the advertising id client reports.
        assertTrue(QueuedWork.runNext(AdvertisingIdJobIntentService.class));
        String id = AdvertisingIdClient.getAdvertisingIdInfo(app).getId();

        // Before consent the header provider hands out no id even though the job has already run.
        // Granting consent alone makes the same id appear, without running the job again.
        assertNull(component.headerInfoProvider().getAdvertisingId());
        giveConsent(app);
        assertEquals(id, component.headerInfoProvider().getAdvertisingId());
    }

    @Test
    public void installReferrerReachesCleverTapAndBranch() {
        // The receivers' recorded intents are cleared first, so the size checks below count only
        // this broadcast.
        InstallReferrerBroadcastReceiver.received.clear();
        InstallListener.received.clear();

        // An explicit broadcast to the app's own package with the Play Store referrer action. The
        // referrer extra is a query-style campaign string.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(app.getPackageName())
                .putExtra("referrer", "utm_source=leaflet&utm_medium=print"));
        // Robolectric delivers the broadcast on the main looper, which must be idled before either
        // receiver has recorded anything.
        ShadowLooper.idleMainLooper();

        // Each of the two receivers must get exactly one delivery, each with the referrer extra
        // unchanged.
        assertEquals(1, InstallReferrerBroadcastReceiver.received.size());
        assertEquals("utm_source=leaflet&utm_medium=print",
                InstallReferrerBroadcastReceiver.received.get(0).getStringExtra("referrer"));
        assertEquals(1, InstallListener.received.size());
        assertEquals("utm_source=leaflet&utm_medium=print",
                InstallListener.received.get(0).getStringExtra("referrer"));
    }

    @Test
    public void branchSessionSendsTheAttributionIdAndOpensTheLinkItCarries() throws Exception {
        giveConsent(app);
        String link = "https://kuponi.example/category/2";
        // The target link is URL-encoded into the Android deep link query parameter, so once
        // decoded it must equal link exactly.
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(
                "https://kuponi.app.link/?%24kuponi_deeplink_android=" + Uri.encode(link)))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // A tap on the link reaches the launcher screen.
        assertEquals(MainActivity.class.getName(), app.getPackageManager()
                .resolveActivity(open, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);

        // setup() takes the screen through create, start and resume with the link intent. The
        // checks below read what that start left behind.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();

        // The Branch request metadata must carry CleverTap's attribution identifier under the key
        // $clevertap_attribution_id.
        assertEquals(CleverTapAPI.getInstance(app).getCleverTapAttributionIdentifier(),
                Branch.getInstance().requestMetadata.get("$clevertap_attribution_id"));
        // The screen forwards the link as a new activity start, with the app's own deep link
        // action and the decoded link as its data.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("pl.kuponi.burgerking.DEEP_LINK", next.getAction());
        assertEquals(link, next.getDataString());
    }

    @Test
    public void deeplinkPrefersTheAndroidLinkThenTheGenericOne() throws Exception {
        // Order of preference: a non-empty Android link wins, otherwise the generic link is used,
        // and a payload with neither yields null.
        DeeplinkExtractor extractor = new DeeplinkExtractor();
        JSONObject both = new JSONObject()
                .put("$kuponi_deeplink", "https://kuponi.example/brand/6")
                .put("$kuponi_deeplink_android", "https://kuponi.example/brand/7");
        assertEquals("https://kuponi.example/brand/7", extractor.extractDeeplink(both));
        // An empty Android link counts as absent, so the generic link is returned.
        both.put("$kuponi_deeplink_android", "");
        assertEquals("https://kuponi.example/brand/6", extractor.extractDeeplink(both));
        assertNull(extractor.extractDeeplink(new JSONObject().put("+clicked_branch_link", false)));
    }

    @Test
    public void everyEventReachesFirebaseGoogleAnalyticsAndCleverTap() throws Exception {
        FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(app);
        EventHandler cleverTapEvents = CleverTapAPI.getInstance(app).event;
        // Both recorders are cleared so that index 0 below is the first event this screen start
        // sends.
        firebase.loggedEvents.clear();
        cleverTapEvents.pushed.clear();

        // The main screen's first start sends MainFeedEnter through the app's CompositeSink.
        Robolectric.buildActivity(MainActivity.class).setup();

        assertEquals("main_feed_enter", firebase.loggedEvents.get(0).name);
        // The last tracker in the list is taken. Its first sent hit must carry event category
        // "main" under &ec and an action under &ea equal to the Firebase event name.
        List<Tracker> trackers = GoogleAnalytics.getInstance(app).trackers;
        Map<String, String> hit = trackers.get(trackers.size() - 1).sentHits.get(0);
        assertEquals("main", hit.get("&ec"));
        assertEquals("main_feed_enter", hit.get("&ea"));
        assertEquals("main_feed_enter", cleverTapEvents.pushed.get(0).name);
    }

    @Test
    public void consentDecidesCleverTapFlagsAndPersonalisedAds() throws Exception {
        CleverTapAPI cleverTap = CleverTapAPI.getInstance(app);

        // The sync runs first without consent. CleverTap network-info reporting and every
        // marketing channel must be off, and the ad request must ask AdMob for non-personalised
        // ads with npa set to "1".
        component.branchAttributionSync();
        assertMarketing(cleverTap, false);
        AdRequest request = component.adRequestFactory().createAdRequest();
        assertEquals("1", request.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));

        giveConsent(app);
        // After consent the same sync turns the flags on, and the ad request carries no AdMob
        // extras at all.
        component.branchAttributionSync();
        assertMarketing(cleverTap, true);
        request = component.adRequestFactory().createAdRequest();
        assertTrue(request.getNetworkExtrasBundle(AdMobAdapter.class).isEmpty());
    }

    /**
     * Checks the reporting flag and each of the four MSG- channel keys in the most recently pushed
     * CleverTap profile. The key is passed as the assertion message so a failure names the
     * channel.
     */
    private static void assertMarketing(CleverTapAPI cleverTap, boolean enabled) {
        assertEquals(enabled, cleverTap.isDeviceNetworkInfoReportingEnabled());
        Map<String, Object> profile = cleverTap.profile.pushed.get(cleverTap.profile.pushed.size() - 1);
        for (String key : new String[]{"MSG-email", "MSG-push", "MSG-sms", "MSG-push-all"}) {
            assertEquals(key, enabled, profile.get(key));
        }
    }
}
