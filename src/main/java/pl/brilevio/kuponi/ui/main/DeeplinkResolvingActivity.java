/*
 * Activity without its own content view that routes a deep link: onCreate hands the intent's data
 * to a DeeplinkResolver with this activity as listener, then finishes at once. The resolver calls
 * back synchronously, so the chosen screen is started or the error toast is shown before finish
 * runs. The callbacks open brand items, the main screen at a category, or a web view.
 */
package pl.brilevio.kuponi.ui.main;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import pl.brilevio.kuponi.data.DeeplinkParser;
import pl.brilevio.kuponi.ui.KuponiApplication;
import pl.brilevio.kuponi.ui.brandItems.standard.BrandItemsActivity;
import pl.brilevio.kuponi.ui.webview.WebViewActivity;

public class DeeplinkResolvingActivity extends AppCompatActivity implements DeeplinkResolver.DeeplinkListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeeplinkParser dataSource = ((KuponiApplication) getApplication()).getAppComponent().deeplinkParser();
        new DeeplinkResolver(dataSource, this).resolve(this, getIntent().getData());
        finish();
    }

    @Override
    public void onBrandCategory(long categoryId, long brandId) {
        // BrandItemsActivity.launch takes the brand id before the category id, the reverse of this
        // callback's order.
        BrandItemsActivity.launch(this, brandId, categoryId);
    }

    @Override
    public void onCategory(long categoryId) {
        MainActivity.startWithCategory(this, categoryId);
    }

    @Override
    public void onWebLink(Uri url) {
        WebViewActivity.start(this, url.toString(), true);
    }

    @Override
    public void onError(int message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
