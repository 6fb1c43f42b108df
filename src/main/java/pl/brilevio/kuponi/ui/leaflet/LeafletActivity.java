/*
 * Hosts the leaflet screen. start packs a category, a brand, a leaflet list and a current leaflet
 * id into the intent, and on a fresh start onCreate reads them back into a LeafletItemGroup for a
 * LeafletFragment placed in container_content. If the intent has no leaflet list, its data URI
 * goes to the navigator and the activity finishes; if it has neither, creation throws. Intents
 * delivered later to the running activity are parsed into a DeeplinkTarget and forwarded to the
 * content fragment. The fragment calls back through CouponUiActions to set the toolbar texts and
 * transparency.
 */
package pl.brilevio.kuponi.ui.leaflet;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.navigation.Navigator;
import pl.brilevio.kuponi.data.model.item.properties.LeafletItem;
import pl.brilevio.kuponi.ui.KuponiApplication;
import pl.brilevio.kuponi.ui.coupon.CouponUiActions;
import pl.brilevio.kuponi.ui.leaflet.model.LeafletItemGroup;
import pl.brilevio.kuponi.ui.leaflet.deeplink.DeeplinkListener;
import pl.brilevio.kuponi.ui.leaflet.deeplink.LeafletDeeplinkParser;
import pl.brilevio.kuponi.ui.leaflet.deeplink.DeeplinkTarget;

public class LeafletActivity extends AppCompatActivity implements CouponUiActions {

    @Inject Navigator navigator;
    @Inject LeafletDeeplinkParser deeplinkParser;

    private LeafletPrepareViewHolder prepareViewHolder;

    /**
     * The extra keys written here must match the ones readLeafletOpenData reads back; missing
     * longs come back as -1 there.
     */
    public static void start(Context context, long category, long brand, List<LeafletItem> items, long currentLeafletId) {
        Intent intent = new Intent(context, LeafletActivity.class);
        intent.putExtra("categoryId", category);
        intent.putExtra("extraBrand", brand);
        intent.putExtra("extraLeaflets", new ArrayList<>(items));
        intent.putExtra("extraCurrentLeafletId", currentLeafletId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leaflet_display_custom_toolbar);
        ButterKnife.bind(this);

        // Injection runs before anything uses navigator or deeplinkParser, and the view holder
        // needs setContentView to have inflated the layout first.
        injectDependencies();
        setupViewHolder();
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the existing one, and adding again would put a second fragment in the
        // container.
        if(savedInstanceState == null) {
            loadLeafletFromIntent();
        }
    }

    /**
     * Extras take priority over the data URI: a non-null LeafletItemGroup always shows the
     * fragment, even when the intent also carries data.
     */
    private void loadLeafletFromIntent() {
        LeafletItemGroup pageData = readLeafletOpenData();
        Uri data = getIntent().getData();
        if(pageData != null) {
            showLeafletFragment(pageData);
        } else if(data != null) {
            navigator.openUrl(this, data.toString());
            // Finishing here means this activity only forwards the URI and leaves no empty leaflet
            // screen behind it.
            finish();
        } else {
            throw  new IllegalStateException("leaflet intent created with invalid extras and without data");
        }
    }

    private void showLeafletFragment(LeafletItemGroup pageData) {
        LeafletFragment fragment = LeafletFragment.newInstance(pageData);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container_content, fragment)
                .commit();
    }

    private void injectDependencies() {
        ((KuponiApplication)getApplication())
                .getAppComponent()
                .inject(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A null result means the intent is not a recognised deeplink, and it is ignored.
        DeeplinkTarget deeplinkTarget = deeplinkParser.parse(this, intent);
        if(deeplinkTarget != null) {
            deliverDeeplink(deeplinkTarget);
        }
    }

    private void deliverDeeplink(DeeplinkTarget parse) {
        // Only the fragment in container_content is asked; if there is none, or it does not
        // implement DeeplinkListener, the target is dropped.
        Fragment contentFragment = getSupportFragmentManager().findFragmentById(R.id.container_content);
        if(contentFragment instanceof DeeplinkListener) {
            ((DeeplinkListener) contentFragment).onDeeplink(parse);
        }
    }

    private void setupViewHolder() {
        prepareViewHolder = new LeafletPrepareViewHolder((ViewGroup) findViewById(android.R.id.content));
        prepareViewHolder.setupToolbar(this);
        // Content is shown at once because the pages come straight from the extras, with no
        // loading phase.
        prepareViewHolder.setContentVisible(true);
    }

    /**
     * Returns null when there is no leaflet list extra, which sends loadLeafletFromIntent down the
     * URI branch.
     */
    private LeafletItemGroup readLeafletOpenData() {
        ArrayList<LeafletItem> leaflets = getIntent().getParcelableArrayListExtra("extraLeaflets");
        if (leaflets != null) {
            long category = getIntent().getLongExtra("categoryId", -1);
            long brand = getIntent().getLongExtra("extraBrand", -1);
            long targetId = getIntent().getLongExtra("extraCurrentLeafletId", -1);
            return LeafletItemGroup.ofPage(category, brand, targetId, leaflets, getPagePosition(targetId));
        }
        return null;
    }

    /**
     * Looks up the last seen page stored for this leaflet id, and ofPage receives it as the
     * starting page position.
     */
    private int getPagePosition(long targetId) {
        return ((KuponiApplication)getApplication())
                .getAppComponent()
                .leafletPrefs()
                .getLastSeenLeafletPage(targetId);
    }

    @Override
    public void showDialog(String sub, String message) {
        prepareViewHolder.setTitle(sub);
        prepareViewHolder.setSubtitle(message);
        // Invalidating the options menu makes the framework rebuild it after the header changes.
        invalidateOptionsMenu();
    }

    @Override
    public void setBusy(boolean busy) {
        // busy true fades the toolbar to alpha 0, and false fades it back to 1.
        prepareViewHolder.setToolbarTransparent(busy);
    }
}
