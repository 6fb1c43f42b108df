/*
 * Robolectric tests of the ad client that the app's component builds. They run against one server
 * that is started for the whole class and records registrations, request headers and tracking
 * hits. One group of tests checks the requests on the wire. Another merges a leaflet's inserts
 * with its pages and maps each pager item to a fragment. The rest show one ad fragment inside
 * Host, a child fragment that turns each AdEventTracker call into a string in call order, so the
 * tests can compare the exact event sequence. waitUntil polls until background loads and tracking
 * calls have arrived.
 */
package pl.brilevio.kuponi.ui.leaflet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.gson.Gson;

import org.junit.AfterClass;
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
import java.util.Map;
import java.util.concurrent.TimeUnit;

import adserver.AdServerStandIn;
import pl.brilevio.adserver.adinsertview.R;
import pl.brilevio.adserver.adinsertview.video.player.PlaybackProgressView;
import pl.brilevio.adserver.adservercommunication.communication.AdRepository;
import pl.brilevio.adserver.adservercommunication.communication.model.ad.BaseAd;
import pl.brilevio.adserver.adservercommunication.communication.model.ad.ImpressionAd;
import pl.brilevio.adserver.adservercommunication.communication.model.ad.MediaImpressionAd;
import pl.brilevio.adserver.adservercommunication.communication.model.banner.BannerSize;
import pl.brilevio.kuponi.component.AppComponent2;
import pl.brilevio.kuponi.data.model.item.LeafletPage;
import pl.brilevio.kuponi.testing.AdServerBackend;
import pl.brilevio.kuponi.ui.KuponiApplication;
import pl.brilevio.kuponi.ui.leaflet.ads.AdPageMerger;
import pl.brilevio.kuponi.ui.leaflet.ads.BannerAdPage;
import pl.brilevio.kuponi.ui.leaflet.ads.ContentAdPage;
import pl.brilevio.kuponi.ui.leaflet.pager.FragmentFactory;
import pl.brilevio.kuponi.ui.leaflet.pager.fragments.AdEventTracker;
import pl.brilevio.kuponi.ui.leaflet.pager.fragments.AdFragment;
import pl.brilevio.kuponi.ui.leaflet.pager.fragments.LeafletInnerFragment;
import pl.brilevio.kuponi.ui.leaflet.pager.fragments.VideoFragment;
import pl.brilevio.kuponi.ui.leaflet.pager.model.PagerItem;
import pl.brilevio.kuponi.ui.main.info.DeviceInfoProvider;

import static pl.brilevio.kuponi.testing.MainScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The ad server client as the app builds it, against the ad server stand-in: registration and
 * headers, a leaflet's inserts merged between its pages, and the image and video pages the
 * leaflet pager shows, hosted here by a fragment that records the pager's ad events.
 */
@RunWith(RobolectricTestRunner.class)
public class LeafletAdsTest {

    /**
     * Shared by every test in the class, so its records build up from one test to the next.
     */
    private static AdServerStandIn server;

    @BeforeClass
    public static void startServer() {
        server = AdServerBackend.start();
    }

    @AfterClass
    public static void stopServer() {
        AdServerBackend.stop(server);
    }

    /**
     * The cast holds only if the application's component is an AppComponent2.
     */
    private static AppComponent2 graph() {
        return (AppComponent2) ((KuponiApplication) RuntimeEnvironment.getApplication()).getAppComponent();
    }

    @Test
    public void firstCallRegistersOnceAndEveryCallCarriesDeviceAndUserHeaders() {
        AdRepository client = graph().adRepository();
        // The counts are read first because earlier tests may already have registered users or
        // sent calls.
        int usersBefore = server.registeredUsers().size();
        int callsBefore = server.receivedHeaders().size();

        // Two calls from a client that has no saved user must lead to exactly three requests: one
        // registration, then the two calls.
        client.loadInserts(7).blockingGet();
        client.loadDisplay(0, BannerSize.BANNER_320_50, null).blockingGet();

        List<String> users = server.registeredUsers();
        assertEquals(usersBefore + 1, users.size());
        String userId = users.get(users.size() - 1);
        // The new id is stored in the client's own preferences file, and later calls reuse it from
        // there.
        assertEquals(userId, RuntimeEnvironment.getApplication()
                .getSharedPreferences("adServerLocalUserDataPrefsFile", Context.MODE_PRIVATE)
                .getString("savedUserId", null));
        // The three requests in the order sent: init, then the insert call, then the display call.
        List<Map<String, String>> calls = server.receivedHeaders().subList(callsBefore, callsBefore + 3);
        assertEquals("init", calls.get(0).get(":path"));
        // Registration goes out before any user id exists, so it has no user header.
        assertNull(calls.get(0).get("Blixel-userid"));
        for (Map<String, String> call : calls) {
            assertEquals("Android", call.get("Blixel-systemname"));
            assertEquals("1.0", call.get("Blixel-sdkversion"));
            // The manifest's version, which is the one the code gives.
            assertEquals(new DeviceInfoProvider(null).getVersionName(), call.get("Blixel-appversion"));
            assertNotNull(call.get("Blixel-clientid"));
            assertNotNull(call.get("Blixel-devicemanufacturer"));
        }
        assertEquals("ad/insert?leafletId=7", calls.get(1).get(":path"));
        assertEquals(userId, calls.get(1).get("Blixel-userid"));
        assertEquals(userId, calls.get(2).get("Blixel-userid"));
    }

    @Test
    public void insertsOfKnownTypesAreMergedInPositionOrderBetweenThePages() {
        AppComponent2 graph = graph();
        // As LeafletModule builds it; the brand name comes from the app's backend, absent here.
        LeafletLoader loader = new LeafletLoader(graph.brandRepository(), graph.adRepository(),
                graph.schedulerProvider(), graph.errorReporter(), 3L);
        List<BaseAd> ads = loader.loadLeaflet(7, true).blockingGet().getItems();

        // The server sends video@3, an unknown type@2, image@1.
        assertEquals(2, ads.size());
        assertTrue(ads.get(0) instanceof ImpressionAd);
        assertEquals("img-1", ads.get(0).getId());
        assertTrue(ads.get(1) instanceof MediaImpressionAd);
        assertEquals(3, ads.get(1).getPosition());

        // A position counts leaflet pages. With 4 pages, image@1 goes after page 0 at index 1.
        // Video@3 goes after the third page, at index 4. That gives six items.
        List<PagerItem> items = new AdPageMerger(graph.errorReporter()).merge(pages(4), ads);
        List<Class<?>> kinds = new ArrayList<>();
        for (PagerItem item : items) {
            kinds.add(item.getClass());
        }
        assertEquals(Arrays.asList(LeafletPage.class, BannerAdPage.class, LeafletPage.class,
                LeafletPage.class, ContentAdPage.class, LeafletPage.class), kinds);
        List<Class<?>> fragments = new ArrayList<>();
        // Each pager item gives one fragment supplier in the same order: a leaflet page gives
        // LeafletInnerFragment, a banner page AdFragment, and a content page VideoFragment.
        new FragmentFactory().createFragments(items).forEach(s -> fragments.add(s.createInstance().getClass()));
        assertEquals(Arrays.asList(LeafletInnerFragment.class, AdFragment.class, LeafletInnerFragment.class,
                LeafletInnerFragment.class, VideoFragment.class, LeafletInnerFragment.class), fragments);
    }

    @Test
    public void imagePageShowsTheAdTracksViewAndClickAndOpensTheLink() {
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // Index 0 of leaflet 7's inserts is the image ad img-1.
        Fragment page = showAdPage(screen.get(), 7, 0, "img-1");
        View pageView = page.getView();

        // Marking the page as the current one lets it load, show and count its view.
        page.setMenuVisibility(true);
        waitUntil(() -> pageView.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertNotNull(((ImageView) pageView.findViewById(R.id.imageAdInsert)).getDrawable());
        assertEquals(View.GONE, pageView.findViewById(R.id.textError).getVisibility());
        waitUntil(() -> server.trackingHits().contains("/track/view/img-1"));

        pageView.findViewById(R.id.imageAdInsert).performClick();
        waitUntil(() -> server.trackingHits().contains("/track/click/img-1"));
        Intent opened = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals("https://example.org/offers/leaflet", opened.getDataString());
        // Host records one start when the page is shown and one event for the click, with no
        // dismiss, because the page stays current.
        assertEquals(Arrays.asList("start img-1 0", "event img-1 0"), host(screen.get()).events);
    }

    @Test
    public void imageThatFailsToLoadShowsTheErrorAndCountsNoView() {
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // Leaflet 8's first insert is an image whose load fails.
        Fragment page = showAdPage(screen.get(), 8, 0, "img-2");
        page.setMenuVisibility(true);

        waitUntil(() -> page.getView().findViewById(R.id.textError).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.getView().findViewById(R.id.progressBar).getVisibility());
        // An ad that never appeared reports no start and no view.
        assertTrue(host(screen.get()).events.isEmpty());
        assertFalse(server.trackingHits().contains("/track/view/img-2"));
    }

    @Test
    public void videoPagePlaysPausesKeepsItsPlaceAcrossRecreationAndEnds() {
        ActivityController<AppCompatActivity> screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // Index 1 of leaflet 7's inserts is the video ad vid-1.
        Fragment page = showAdPage(screen.get(), 7, 1, "vid-1");
        page.setMenuVisibility(true);
        waitUntil(() -> server.trackingHits().contains("/track/view/vid-1"));
        // the page's images are in before the timed play: their drawing would step the clock a frame
        waitUntil(() -> ((ImageView) page.getView().findViewById(R.id.imageVideoPreview)).getDrawable() != null
                && ((ImageView) page.getView().findViewById(R.id.imageVideoBackground)).getDrawable() != null);

        View play = page.getView().findViewById(R.id.buttonPlayVideo);
        play.performClick();
        assertEquals(View.GONE, play.getVisibility());
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.playerAdVideo).getVisibility());
        // Moving the looper clock 3 seconds should give progress 300, within 2, so one second of
        // play adds about 100 progress units.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(300, progress(page), 2);

        // Hiding the page pauses playback: 2 more seconds leave progress at 300.
        page.setMenuVisibility(false);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(300, progress(page), 2);
        // Showing the page again resumes playback, and 1 second brings progress to 400.
        page.setMenuVisibility(true);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(400, progress(page), 2);

        Host before = host(screen.get());
        screen.recreate();
        // The old Host saw the first start, then a dismiss and a 3000 ms timed event when the page
        // was hidden, then a new start on resume, then a 4000 ms timed event when the activity was
        // torn down, with no dismiss.
        assertEquals(Arrays.asList("start vid-1 1", "dismiss vid-1", "timed vid-1 3000 false",
                "start vid-1 1", "timed vid-1 4000 false"), before.events);
        // The fragment manager restores the ad fragment under its tag inside the new Host.
        Fragment recreated = host(screen.get()).getChildFragmentManager().findFragmentByTag("ad");
        ShadowLooper.idleMainLooper();
        // The restored page keeps its exact place, 400, without playing, because it is not yet
        // marked current.
        assertEquals(400, progress(recreated));
        recreated.setMenuVisibility(true);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(600, progress(recreated));

        // Five more seconds go past the video's end, 10000 ms by the timed event below, so the
        // play button comes back.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, recreated.getView().findViewById(R.id.buttonPlayVideo).getVisibility());
        // The new Host records only a start on resume and one timed event, reported as seconds
        // based at the end.
        assertEquals(Arrays.asList("start vid-1 1", "timed vid-1 10000 true"), host(screen.get()).events);

        // A click on the video page tracks the click and opens the video's link.
        recreated.getView().findViewById(R.id.viewClickVideo).performClick();
        waitUntil(() -> server.trackingHits().contains("/track/click/vid-1"));
        assertEquals("https://example.org/offers/video", shadowOf(screen.get()).getNextStartedActivity().getDataString());
    }

    private static int progress(Fragment page) {
        return ((PlaybackProgressView) page.getView().findViewById(R.id.playbackProgress)).getProgress();
    }

    /** Loads the leaflet's inserts and shows the fragment FragmentFactory makes for one of them. */
    private static Fragment showAdPage(AppCompatActivity activity, long leafletId, int index, String adId) {
        List<BaseAd> ads = graph().adRepository().loadInserts(leafletId).blockingGet();
        // Merging a single ad with no pages makes that ad the only item, so the fragment is item
        // 0.
        List<PagerItem> items = new AdPageMerger(graph().errorReporter()).merge(new ArrayList<>(), ads.subList(index, index + 1));
        assertEquals(adId, ads.get(index).getId());
        Fragment page = new FragmentFactory().createFragments(items).get(0).createInstance();
        Host host = new Host();
        // commitNow attaches both fragments at once, so the page has its view when this method
        // returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host, "host").commitNow();
        host.getChildFragmentManager().beginTransaction().add(Host.CONTAINER, page, "ad").commitNow();
        // The pager shows pages other than the current one with their menu hidden.
        page.setMenuVisibility(false);
        return page;
    }

    private static Host host(AppCompatActivity activity) {
        // After a recreation this returns the restored Host, not the one that was added first.
        return (Host) activity.getSupportFragmentManager().findFragmentByTag("host");
    }

    private static List<LeafletPage> pages(int count) {
        List<LeafletPage> pages = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each page has only an image URL, and the loop index makes each URL different.
            pages.add(new Gson().fromJson("{\"image\":{\"url\":\"http://localhost/" + i + ".png\"}}", LeafletPage.class));
        }
        return pages;
    }

    /** Stands where LeafletFragment hosts the pages: it receives their ad events. */
    public static class Host extends Fragment implements AdEventTracker {
        /**
         * The FrameLayout gets this id so the child fragment manager can place the ad page in it.
         */
        static final int CONTAINER = 0x0ad;
        /**
         * Events are kept in arrival order for the tests to compare; the field is package-private
         * so the tests can read it directly.
         */
        final List<String> events = new ArrayList<>();

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            FrameLayout layout = new FrameLayout(inflater.getContext());
            layout.setId(CONTAINER);
            return layout;
        }

        @Override
        public void trackEvent(String adId, int clickCount) {
            // Each tracker method writes its name and arguments, separated by spaces, so one list
            // keeps the order of calls across all kinds of event.
            events.add("event " + adId + " " + clickCount);
        }

        @Override
        public void trackStart(String adId, int adType) {
            events.add("start " + adId + " " + adType);
        }

        @Override
        public void trackDismiss(String adId) {
            events.add("dismiss " + adId);
        }

        @Override
        public void trackTimedEvent(String adId, long pos, boolean secondsBased) {
            events.add("timed " + adId + " " + pos + " " + secondsBased);
        }
    }
}
