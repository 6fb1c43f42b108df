/*
 * Hands a link to a browser and closes itself. The start overloads pack the URL, an optional title
 * and a browser flag into extras. onCreate then resolves the URL, opens it and calls finish. With
 * the flag set, only two fixed browser packages are tried, in order; without it, a Custom Tab
 * opens in whichever browser the system picks. Both paths colour the tab toolbar from the theme's
 * primary colour.
 */
package pl.brilevio.kuponi.ui.webview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import me.zhanghai.android.materialprogressbar.internal.ThemeUtils;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.support.IntentUtils;
import pl.brilevio.kuponi.ui.BaseActivity;

public class WebViewActivity extends BaseActivity {

    /**
     * Defaults to the system-chosen browser and no title.
     */
    public static void start(Context context, String url) {
        WebViewActivity.start(context, url, false);
    }

    public static void start(Context context, String url, boolean useSpecificBrowserPackages) {
        WebViewActivity.start(context, url, useSpecificBrowserPackages, null);
    }

    public static void start(Context context, String url, boolean useSpecificBrowserPackages, String webTitle) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("bundle_url", url);
        intent.putExtra("bundle_title", webTitle);
        intent.putExtra("bundle_use_specific_packages", useSpecificBrowserPackages);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Uri url = getUrl();
        if (url != null) openUrl(url);
        // Called even when no URL was found, so the activity closes in every case.
        finish();
    }

    /**
     * The data URI wins over the extra, so a VIEW intent aimed at this activity opens its own
     * link; returns null when neither is present.
     */
    private Uri getUrl() {
        Uri dataUri = getIntent().getData();
        if (dataUri != null) return dataUri;

        if (IntentUtils.hasExtras(getIntent(), "bundle_url")) {
            return Uri.parse(getIntent().getStringExtra("bundle_url"));
        } else {
            return null;
        }
    }

    private void openUrl(Uri url) {
        if (shouldUseSpecificPackages()) {
            openInSpecificBrowser(url);
        } else {
            openInDefaultBrowser(url);
        }
    }

    private boolean shouldUseSpecificPackages() {
        return getIntent().getBooleanExtra("bundle_use_specific_packages", false);
    }

    /**
     * Each package is checked for a handler before launching, so a launch is only attempted where
     * one resolves; when neither resolves, an error toast is shown and nothing opens.
     */
    private void openInSpecificBrowser(Uri url) {
        if (launchViewIntent("com.android.chrome", url)) {
            customTabsForPackage("com.android.chrome").launchUrl(this, url);
        } else if (launchViewIntent("com.sec.android.app.sbrowser", url)) {
            customTabsForPackage("com.sec.android.app.sbrowser").launchUrl(this, url);
        } else {
            //no supported browser can open this intent
            Toast.makeText(this, getString(R.string.error_link), Toast.LENGTH_SHORT).show();
        }
    }

    private void openInDefaultBrowser(Uri url) {
            // No package is pinned, so if no installed app can view the URL, launchUrl throws and
            // a toast reports the missing browser.
            try {
                buildCustomTabsIntent().launchUrl(this, url);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, getString(R.string.no_browser), Toast.LENGTH_SHORT).show();
            }
    }

    private CustomTabsIntent buildCustomTabsIntent() {
        return new CustomTabsIntent.Builder()
                .setToolbarColor(getToolbarColor())
                .build();
    }

    private int getToolbarColor() {
        return ThemeUtils.getColorFromAttrRes(uk.co.chrisjenx.calligraphy.R.attr.colorPrimary,
                ContextCompat.getColor(this, R.color.colorPrimary), this);
    }

    /**
     * Restricts the tab's underlying intent to one package, so launchUrl opens in that browser
     * only.
     */
    private CustomTabsIntent customTabsForPackage(String packageName) {
        CustomTabsIntent customTabs = buildCustomTabsIntent();
        customTabs.intent.setPackage(packageName);
        return customTabs;
    }

    /**
     * Only tests whether some activity in the package can handle ACTION_VIEW for the URI; nothing
     * is launched here.
     */
    private boolean launchViewIntent(String aPackage, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        intent.setPackage(aPackage);

        return IntentUtils.canResolve(this, intent);
    }
}
