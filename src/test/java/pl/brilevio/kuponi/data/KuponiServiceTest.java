/*
 * Robolectric tests for the backend calls that the app's component graph builds, KuponiService and
 * BrandRepository. They run against a test backend started once for the class and reset before
 * each test. The tests decode categories, brands, items, coupons, leaflets and settings, and
 * redeem codes until a coupon runs out. They also send feedback, check that HTTP and API errors
 * reach the callers, and load images through Picasso and its disk cache. Reactive calls are waited
 * on with blockingGet, blockingAwait or test(), and Retrofit Call results with execute().
 */
package pl.brilevio.kuponi.data;

import android.graphics.Bitmap;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import backend.KuponiBackend;
import io.reactivex.Single;
import pl.brilevio.kuponi.component.StorageComponent;
import pl.brilevio.kuponi.data.communication.BrandRepository;
import pl.brilevio.kuponi.data.communication.KuponiService;
import pl.brilevio.kuponi.data.communication.PicassoDownloader;
import pl.brilevio.kuponi.data.communication.ResponseUtils;
import pl.brilevio.kuponi.data.model.ApiError;
import pl.brilevio.kuponi.data.model.AppSettings;
import pl.brilevio.kuponi.data.model.Brand;
import pl.brilevio.kuponi.data.model.BrandWithContentInfo;
import pl.brilevio.kuponi.data.model.BrandsWithTimeOfFetch;
import pl.brilevio.kuponi.data.model.Category;
import pl.brilevio.kuponi.data.model.ChangedBrandInfo;
import pl.brilevio.kuponi.data.model.error.ApiErrorCodes;
import pl.brilevio.kuponi.data.model.error.ErrorBodyConverter;
import pl.brilevio.kuponi.data.model.item.BrandItemsConverter;
import pl.brilevio.kuponi.data.model.item.properties.BaseItem;
import pl.brilevio.kuponi.data.model.item.properties.DirectCouponItem;
import pl.brilevio.kuponi.data.model.item.properties.LeafletItem;
import pl.brilevio.kuponi.data.model.item.properties.StandardCouponItem;
import pl.brilevio.kuponi.data.model.redeem.RedeemResultConverter;
import pl.brilevio.kuponi.data.model.redeem.RedeemTypeNotSupportedException;
import pl.brilevio.kuponi.data.model.redeem.specific.Code;
import pl.brilevio.kuponi.data.model.redeem.specific.RedirectRedeemResult;
import pl.brilevio.kuponi.data.model.redeem.specific.StandardRedeemResult;
import pl.brilevio.kuponi.prefs.app.NotificationPrefs;
import pl.brilevio.kuponi.support.TimeUtils;
import pl.brilevio.kuponi.testing.Backend;
import pl.brilevio.kuponi.ui.KuponiApplication;
import pl.brilevio.kuponi.ui.main.MainActivity;
import retrofit2.HttpException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The backend calls as the app's graph builds them, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class KuponiServiceTest {
    /**
     * Static so that one server serves the whole class. setUp resets it, so codes handed out or
     * feedback stored by one test do not carry over to the next.
     */
    private static KuponiBackend server;

    private KuponiApplication app;
    private KuponiService service;
    private BrandRepository repository;

    @BeforeClass
    public static void startBackend() {
        server = Backend.start();
    }

    @Before
    public void setUp() {
        // The reset runs before the graph is read, so every test starts from the server's initial
        // data.
        server.reset();
        app = (KuponiApplication) RuntimeEnvironment.getApplication();
        StorageComponent graph = app.getAppComponent();
        service = graph.kuponiService();
        repository = graph.brandRepository();
    }

    @Test
    public void categoriesAndBrands() {
        List<String> categories = new ArrayList<>();
        // Each category becomes "id name", so one assertion checks both the order and the content.
        for (Category category : service.getCategories().map(ResponseUtils.successBodyMapper()).blockingGet()) {
            categories.add(category.getId() + " " + category.getName());
        }
        assertEquals(Arrays.asList("1 Food", "2 Fashion", "3 Electronics", "4 Travel"), categories);

        // now is taken before the fetch, so the fetch time can only be at or after it. The 60
        // second slack covers the run time.
        long now = TimeUtils.currentSeconds();
        BrandsWithTimeOfFetch food = repository.fetchBrandsForCategory(1).blockingGet();
        assertEquals(Arrays.asList(1L, 2L, 5L, 6L), ids(food.getBrands()));
        // Brands come back as 1, 2, 5 and 6; the first, brand 1, has 5 items.
        BrandWithContentInfo grill = food.getBrands().get(0);
        assertEquals(5, grill.getItemCount());
        // Update times in seconds: Grill House 6 hours and Pasta Point 30 hours before the server started.
        assertTrue(grill.getUpdateDateTimestamp() <= now - 6 * 3600);
        // The gap between the first two brands is exact, 30 − 6 = 24 hours or 86400 seconds. The
        // first brand's own time is only bounded, because the server started before now was read.
        assertEquals(24 * 3600, grill.getUpdateDateTimestamp() - food.getBrands().get(1).getUpdateDateTimestamp());
        assertTrue(Math.abs(food.getTimeOfFetchInSeconds() - now) < 60);
        // Category 4 exists but has no brands, which yields an empty list rather than an error.
        assertTrue(repository.fetchBrandsForCategory(4).blockingGet().getBrands().isEmpty());

        assertEquals(Arrays.asList(1L, 2L, 3L, 4L, 5L, 6L), ids(repository.fetchAllBrands().blockingGet()));
        Brand market = repository.getBrand(5).blockingGet();
        assertEquals("Market Hall", market.getName());
        // Logo URLs come back absolute, built on the server's base URL.
        assertEquals(server.baseUrl() + "images/logo-green.png", market.getLogo().getUrl());
        assertEquals(64, market.getLogo().getWidth());
        assertEquals("#FFFDE7", market.getLogo().getBackgroundColor());
        // The single-brand call for category 3 and brand 5 reports one item.
        assertEquals(1, service.getBrandForCategory(3, 5).blockingGet().getItemCount());
    }

    @Test
    public void itemsCouponAndLeaflet() {
        // BrandItemsConverter turns the raw items into typed items; the class name and id of each
        // are compared in order.
        List<BaseItem> items = new BrandItemsConverter().convert(
                service.getItemsForBrand(1, 1).map(ResponseUtils.successBodyMapper()).blockingGet());
        List<String> kinds = new ArrayList<>();
        for (BaseItem item : items) {
            kinds.add(item.getClass().getSimpleName() + " " + item.getId());
        }
        // The item of type 7 is dropped.
        assertEquals(Arrays.asList("StandardCouponItem 101", "StandardCouponItem 102",
                "DirectCouponItem 201", "LeafletItem 301"), kinds);
        // Index 2 is the direct coupon, which carries the brand's ordering URI.
        assertEquals("https://grill-house.example/order", ((DirectCouponItem) items.get(2)).getUri());

        StandardCouponItem coupon = service.getCoupon(101).blockingGet();
        assertEquals("Burger 20% off", coupon.getName());
        assertEquals(1, coupon.getBrandId());
        assertEquals("Get the code", coupon.getRedeemButton().getText());
        assertEquals(160, coupon.getImage().getWidth());

        LeafletItem leaflet = service.getLeaflet(303).blockingGet();
        assertEquals(5, leaflet.getBrandId());
        assertEquals(4, leaflet.getPages().size());
        assertEquals("https://market-hall.example/fruit", leaflet.getPages().get(0).getClickUrl());
        // A page without a click target has null, not an empty string.
        assertNull(leaflet.getPages().get(1).getClickUrl());
        assertEquals(server.baseUrl() + "images/page-3.png", leaflet.getCoverUrl());
    }

    @Test
    public void redeemHandsOutCodesUntilNoneAreLeft() throws Exception {
        // Repeated redeems of coupon 101 hand out successive codes, 0001 then 0002. The helper
        // joins text code and presentation type, so the barcode kinds are compared against Code's
        // constants.
        assertEquals("GRILL-0001 0", code(101));
        assertEquals("GRILL-0002 0", code(101));
        assertEquals("96385012 " + Code.PRESENTATION_TYPE_EAN_8, code(105));
        assertEquals("5901234123419 " + Code.PRESENTATION_TYPE_EAN_13, code(102));
        assertEquals("TECH-128-A1 " + Code.PRESENTATION_TYPE_CODE_128, code(107));
        assertEquals("PASTA-QR-1 " + Code.PRESENTATION_TYPE_QR_CODE, code(103));

        // Coupon 107, redeemed once above, still returns a full result with instructions, an image
        // and a button.
        StandardRedeemResult full = redeem(107);
        assertEquals("Scan the code at the checkout.", full.getInstructions());
        assertEquals(server.baseUrl() + "images/redeem.png", full.getImage().getUrl());
        assertEquals("https://tech-corner.example/headphones", full.getRedeemButton().getUri());
        // Coupon 106 answers with a redirect result instead of a code.
        assertEquals("https://style-street.example/redeem", ((RedirectRedeemResult) new RedeemResultConverter()
                .handleRedeemResult(service.redeemCoupon(106).blockingGet())).getUri());

        // Coupon 104 has a single code. The first redeem gets it, the second fails with
        // COUPON_ALL_CODES_USED, and the server records only that one code as handed out.
        assertEquals("TIRAMISU-1 0", code(104));
        ApiError allUsed = ErrorBodyConverter.convertFromThrowable(error(service.redeemCoupon(104)), ApiError.class);
        assertEquals(ApiErrorCodes.COUPON_ALL_CODES_USED, allUsed.getCode());
        assertEquals(Arrays.asList("TIRAMISU-1"), server.getRedeemedCodes(104));

        // The converter does not handle coupon 108's redeem type and throws
        // RedeemTypeNotSupportedException. fail() catches the case where it returns instead.
        try {
            new RedeemResultConverter().handleRedeemResult(service.redeemCoupon(108).blockingGet());
            fail();
        } catch (RedeemTypeNotSupportedException expected) {
        }
    }

    @Test
    public void settingsChangedBrandsAndFeedback() throws Exception {
        // getSettings returns a Retrofit Call, so execute() blocks here for the response.
        AppSettings settings = service.getSettings().execute().body();
        assertEquals("1 1 Grill House", settings.getUnpackedBrand().getCategoryId() + " "
                + settings.getUnpackedBrand().getBrandId() + " " + settings.getUnpackedBrand().getBrandName());
        // The rate-app config names exact sessions 3, 6 and 9, plus every 20th session.
        assertEquals(Arrays.asList(3, 6, 9), settings.getRateAppConfig().getExactSessions());
        assertEquals(Integer.valueOf(20), settings.getRateAppConfig().getSessionsModulo());

        List<String> changed = new ArrayList<>();
        // Asks for brands changed in the last 24 hours; brands 1 and 4 qualify.
        for (ChangedBrandInfo brand : service.getBrandsThatChangedSince(TimeUtils.currentSeconds() - 24 * 3600)
                .execute().body()) {
            changed.add(brand.getId() + " " + brand.getName());
        }
        assertEquals(Arrays.asList("1 Grill House", "4 Tech Corner"), changed);

        // blockingAwait waits for the call to complete, so the server has stored the feedback
        // before it is read. The rating arrives as the string "9".
        service.sendFeedback("Nice app", 9, "Maker", "Phone 1", "wifi").blockingAwait();
        Map<String, String> feedback = server.getFeedback().get(0);
        assertEquals("Nice app", feedback.get("text"));
        assertEquals("9", feedback.get("rating"));
        assertEquals("wifi", feedback.get("connectionType"));
    }

    @Test
    public void theBrandListKeepsItsFetchTimeInSecondsForTheChangedSinceCheck() throws Exception {
        NotificationPrefs prefs = app.getAppComponent().notificationPrefs();
        // Starting the main screen leads to a stored fetch time. The loop idles the looper in 50
        // ms steps, at most 200 times, until that time is non-zero.
        Robolectric.buildActivity(MainActivity.class).setup();
        for (int i = 0; i < 200 && prefs.getTimeOfLastItemFetched() == 0; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        // The stored time must be in seconds: a millisecond value would be about a thousand times
        // now and fail the 60 second check. A changed-since query from that time finds nothing.
        assertTrue(Math.abs(prefs.getTimeOfLastItemFetched() - TimeUtils.currentSeconds()) < 60);
        assertTrue(service.getBrandsThatChangedSince(prefs.getTimeOfLastItemFetched()).execute().body().isEmpty());
    }

    @Test
    public void errorAnswersReachTheCallers() {
        // Unknown ids, or an id of the wrong kind, give an HttpException with 404. The wrong kinds
        // here are direct coupon 201 asked for as a coupon and coupon 101 asked for as a leaflet.
        assertEquals(404, ((HttpException) error(repository.getBrand(99))).code());
        assertEquals(404, ((HttpException) error(service.getCoupon(201))).code());
        assertEquals(404, ((HttpException) error(service.getLeaflet(101))).code());
        assertTrue(error(repository.fetchBrandsForCategory(99)) instanceof HttpException);

        // Brand 1 asked for under category 4 fails through the mapper. The error body converts
        // into an ApiError with code 404 and a message naming both ids.
        Throwable notInCategory = error(service.getItemsForBrand(4, 1).map(ResponseUtils.successBodyMapper()));
        ApiError apiError = ErrorBodyConverter.convertFromThrowable(notInCategory, ApiError.class);
        assertEquals(404, apiError.getCode());
        assertEquals("Brand 1 is not in category 4", apiError.getMessage());
    }

    @Test
    public void imagesComeThroughPicassoAndItsDiskCache() throws Exception {
        // The logo URL comes from the repository, so the image request goes to the test server.
        String logoUrl = repository.getBrand(1).blockingGet().getLogo().getUrl();
        Picasso picasso = Picasso.with(app);

        // The first get goes to the network; the 64-pixel width shows the logo decoded.
        Bitmap logo = offMainThread(() -> picasso.load(logoUrl).get());
        assertEquals(64, logo.getWidth());
        // Offline and past the memory cache: only the downloader's disk cache can answer.
        Bitmap cached = offMainThread(() -> picasso.load(logoUrl)
                .memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.OFFLINE).get());
        assertEquals(64, cached.getHeight());
        // The downloader's cache directory holds at least one file after the download.
        assertTrue(PicassoDownloader.getPicassoCacheDir(app).list().length > 0);

        // Offline, an image never loaded fails; an unknown image fails on the network.
        assertLoadFails(() -> picasso.load(server.baseUrl() + "images/page-3.png")
                .networkPolicy(NetworkPolicy.OFFLINE).get());
        assertLoadFails(() -> picasso.load(server.baseUrl() + "images/none.png").get());
    }

    /**
     * Picasso's failure surfaces from Future.get as an ExecutionException; a returned bitmap
     * reaches fail().
     */
    private static void assertLoadFails(Callable<Bitmap> load) throws Exception {
        try {
            offMainThread(load);
            fail();
        } catch (ExecutionException expected) {
        }
    }

    /**
     * Joins text code and presentation type with a space, so one string comparison checks both.
     */
    private String code(long couponId) throws Exception {
        Code code = redeem(couponId).getCode();
        return code.getTextCode() + " " + code.getPresentationType();
    }

    private StandardRedeemResult redeem(long couponId) throws Exception {
        return (StandardRedeemResult) new RedeemResultConverter()
                .handleRedeemResult(service.redeemCoupon(couponId).blockingGet());
    }

    /**
     * test() subscribes without waiting, so the first error can be read only if the call has
     * already failed by the time it returns. Otherwise the empty list throws
     * IndexOutOfBoundsException.
     */
    private static Throwable error(Single<?> single) {
        return single.test().errors().get(0);
    }

    /**
     * Keeps list order, so the comparisons check the order as well as the ids.
     */
    private static List<Long> ids(List<? extends Brand> brands) {
        List<Long> ids = new ArrayList<>();
        for (Brand brand : brands) {
            ids.add(brand.getId());
        }
        return ids;
    }

    /**
     * Picasso refuses a blocking get on the main thread.
     */
    private static <T> T offMainThread(Callable<T> call) throws Exception {
        // A new single thread per call, shut down in finally. The 20 second limit turns a stuck
        // load into a TimeoutException instead of a hung test.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(call).get(20, TimeUnit.SECONDS);
        } finally {
            executor.shutdownNow();
        }
    }
}
