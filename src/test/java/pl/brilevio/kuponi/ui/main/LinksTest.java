/*
 * Checks how links reach screens. The package manager resolves intents against the manifest's
 * filters. DeeplinkResolvingActivity maps links to a category, a brand or the web view, and the
 * redirect activity decodes its base64 target. The two navigators choose intents, and
 * WebViewActivity opens a custom tab or explains why it cannot. Each case builds the activity
 * under test with an intent and reads what it started from the application's shadow, which returns
 * null when nothing was started.
 */
package pl.brilevio.kuponi.ui.main;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.component.StorageComponent;
import pl.brilevio.kuponi.ui.KuponiApplication;
import pl.brilevio.kuponi.ui.brandItems.standard.BrandItemsActivity;
import pl.brilevio.kuponi.ui.deeplink.RedirectDeepLinkActivity;
import pl.brilevio.kuponi.ui.leaflet.LeafletActivity;
import pl.brilevio.kuponi.ui.webview.WebViewActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Links from outside and inside the app: the manifest's filters, the deep-link resolver, the
 * redirect link, the Navigator's handlers and the web view's custom tab.
 */
@RunWith(RobolectricTestRunner.class)
public class LinksTest {

    /**
     * App links under this host go through the resolver; links to other hosts are treated as
     * outside links.
     */
    private static final String HOST = "https://kuponi.example";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same graph the app uses, so the navigators tested are the app's own.
     */
    private final StorageComponent component = ((KuponiApplication) app).getAppComponent();

    @Test
    public void appLinksOpenTheirCategoryBrandOrPage() {
        // A browsable VIEW intent for a category link resolves to the resolver, so the manifest
        // claims links on this host.
        assertEquals(DeeplinkResolvingActivity.class.getName(),
                resolve(new Intent(Intent.ACTION_VIEW, Uri.parse(HOST + "/category/5")).addCategory(Intent.CATEGORY_BROWSABLE)));

        Intent category = openLink(HOST + "/category/5");
        assertEquals(MainActivity.class.getName(), category.getComponent().getClassName());
        assertEquals(5L, category.getLongExtra("extraCategoryId", -1));

        // A brand link carries both ids: the brand's and the category's it sits under.
        Intent brand = openLink(HOST + "/category/5/brand/7");
        assertEquals(BrandItemsActivity.class.getName(), brand.getComponent().getClassName());
        assertEquals(7L, brand.getLongExtra("extraBrandId", -1));
        assertEquals(5L, brand.getLongExtra("extraCategoryId", -1));

        // A category segment that is not a number falls back to the web view, with the link as
        // bundle_url and the specific-packages flag set.
        Intent web = openLink(HOST + "/category/zero");
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(HOST + "/category/zero", web.getStringExtra("bundle_url"));
        assertTrue(web.getBooleanExtra("bundle_use_specific_packages", false));

        // A link without the app's https host starts nothing and shows the link error toast.
        assertNull(openLink("kuponi:category/5"));
        assertEquals(app.getString(R.string.error_link), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void redirectLinkHandsItsDecodedTargetToTheNavigator() {
        String target = HOST + "/category/5";
        // The redirect's uri parameter is the target in URL-safe base64 with no line breaks, the
        // form the redirect activity decodes.
        String redirect = HOST + "/redirect?uri=" + Base64.encodeToString(target.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(redirect)).addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(RedirectDeepLinkActivity.class.getName(), resolve(view));

        // The activity starts a DEEP_LINK intent for the decoded target, which resolves to the
        // resolver again, and then finishes.
        Activity activity = Robolectric.buildActivity(RedirectDeepLinkActivity.class, view).setup().get();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("pl.kuponi.burgerking.DEEP_LINK", started.getAction());
        assertEquals(target, started.getDataString());
        assertEquals(DeeplinkResolvingActivity.class.getName(), resolve(started));
        assertTrue(activity.isFinishing());

        // A uri that cannot be decoded starts nothing.
        Robolectric.buildActivity(RedirectDeepLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(HOST + "/redirect?uri=%%%"))).setup();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void navigatorsTryTheirHandlersInTurn() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The secondary navigator sends an app coupon link as DEEP_LINK and an outside https link
        // as DEEP_LINK_BROWSER, which resolves to WebViewActivity.
        component.secondaryNavigator().openUrl(host, HOST + "/coupon/3");
        Intent coupon = shadowOf(app).getNextStartedActivity();
        assertEquals("pl.kuponi.burgerking.DEEP_LINK", coupon.getAction());

        component.secondaryNavigator().openUrl(host, "https://shop.example/offer");
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals("pl.kuponi.burgerking.DEEP_LINK_BROWSER", browser.getAction());
        assertEquals(WebViewActivity.class.getName(), resolve(browser));

        // The primary navigator addresses a leaflet link straight to LeafletActivity with
        // FLAG_ACTIVITY_SINGLE_TOP, so a leaflet screen already on top receives it as a new
        // intent.
        component.primaryNavigator().openUrl(host, HOST + "/leaflet/5");
        Intent leaflet = shadowOf(app).getNextStartedActivity();
        assertEquals(LeafletActivity.class.getName(), leaflet.getComponent().getClassName());
        assertTrue((leaflet.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);

        // A mailto link with no app to take it starts nothing and shows the error toast. Once an
        // activity with a mailto filter is registered, it gets a plain VIEW intent. A null link
        // starts nothing.
        component.secondaryNavigator().openUrl(host, "mailto:shop@kuponi.example");
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.error_link), ShadowToast.getTextOfLatestToast());
        ComponentName mail = new ComponentName("com.mail", "com.mail.Compose");
        IntentFilter mailto = new IntentFilter(Intent.ACTION_VIEW);
        mailto.addDataScheme("mailto");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(mail);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(mail, mailto);
        component.secondaryNavigator().openUrl(host, "mailto:shop@kuponi.example");
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());

        component.secondaryNavigator().openUrl(host, null);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void webViewOpensACustomTabOrSaysThereIsNoBrowser() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewActivity.start(host, "https://shop.example/offer");
        // The web view screen launches a VIEW intent for the page, tinted with colorPrimary
        // through the custom-tab toolbar colour extra, and finishes.
        Activity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Intent tab = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("https://shop.example/offer", tab.getDataString());
        assertEquals(app.getResources().getColor(R.color.colorPrimary),
                tab.getIntExtra("android.support.customtabs.extra.TOOLBAR_COLOR", 0));
        assertTrue(web.isFinishing());

        // checkActivities(true) makes starting an unresolved intent throw, so the tab cannot open
        // and the no_browser toast is shown; it is switched off again so the later starts are only
        // recorded.
        shadowOf(app).checkActivities(true);
        Robolectric.buildActivity(WebViewActivity.class, new Intent(app, WebViewActivity.class)
                .setData(Uri.parse("https://shop.example/offer"))).setup();
        assertEquals(app.getString(R.string.no_browser), ShadowToast.getTextOfLatestToast());
        shadowOf(app).checkActivities(false);

        // The specific mode takes only Chrome or Samsung Internet.
        WebViewActivity.start(host, "https://shop.example/offer", true);
        Intent specific = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(WebViewActivity.class, specific).setup();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.error_link), ShadowToast.getTextOfLatestToast());
        ComponentName chrome = new ComponentName("com.android.chrome", "com.google.android.apps.chrome.Main");
        IntentFilter http = new IntentFilter(Intent.ACTION_VIEW);
        http.addCategory(Intent.CATEGORY_DEFAULT);
        http.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(chrome);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(chrome, http);
        // After an https-capable activity is registered under the package the code names, the
        // specific mode pins the tab intent to that package.
        Robolectric.buildActivity(WebViewActivity.class, specific).setup();
        assertEquals("com.android.chrome", shadowOf(app).getNextStartedActivity().getPackage());

    }

    private Intent openLink(String link) {
        // The custom DEEP_LINK action is what the resolver reads; the return value is null when it
        // started nothing.
        Robolectric.buildActivity(DeeplinkResolvingActivity.class,
                new Intent("pl.kuponi.burgerking.DEEP_LINK", Uri.parse(link))).setup();
        return shadowOf(app).getNextStartedActivity();
    }

    private String resolve(Intent intent) {
        // The class name of the activity the package manager would pick, using the manifest's
        // filters.
        return app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
    }
}
