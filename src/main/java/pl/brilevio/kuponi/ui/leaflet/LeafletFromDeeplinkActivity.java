/*
 * Opens a leaflet from a deep link. The leaflet and page ids parsed from the intent data, together
 * with the URI itself, configure the DI module that supplies DeeplinkPresenter. The content stays
 * hidden while the presenter works. The presenter then calls showLeaflet to show the content and
 * add a LeafletFragment, showError to show an error with a retry button, or openExternalLink to
 * open a URI in WebViewActivity. Presenter state is saved and restored with the bundle, and the
 * view is detached in onDestroy.
 */
package pl.brilevio.kuponi.ui.leaflet;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;

import javax.inject.Inject;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.data.DeeplinkParser;
import pl.brilevio.kuponi.ui.KuponiApplication;
import pl.brilevio.kuponi.ui.coupon.CouponUiActions;
import pl.brilevio.kuponi.ui.leaflet.model.LeafletItemGroup;
import pl.brilevio.kuponi.ui.leaflet.di.DeeplinkModule;
import pl.brilevio.kuponi.ui.leaflet.di.LeafletDeeplinkComponent;
import pl.brilevio.kuponi.ui.webview.WebViewActivity;

public class LeafletFromDeeplinkActivity extends AppCompatActivity implements CouponUiActions, DeeplinkContract.View {

    @Inject DeeplinkPresenter presenter;

    private LeafletPrepareViewHolder prepareViewHolder;
    private DeeplinkParser deeplinkParser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leaflet_display_custom_toolbar);
        ButterKnife.bind(this);

        // The parser is fetched before injectDependencies because that method needs it to read the
        // ids.
        deeplinkParser = ((KuponiApplication)getApplication()).getAppComponent().deeplinkParser();
        injectDependencies();
        setupViewHolder();
        // State is restored before attachView, as in LeafletFragment.
        presenter.restoreState(savedInstanceState);
        presenter.attachView(this);
    }

    private void injectDependencies() {
        Uri deepLinkUrl = getIntent().getData();
        // Both ids are boxed Longs and are passed unchanged into DeeplinkModule along with the
        // URI.
        Long leafletId = deeplinkParser.parseLeafletId(this, deepLinkUrl);
        Long pageId = deeplinkParser.parsePageId(this, deepLinkUrl);
        LeafletDeeplinkComponent
                .builder()
                .setAppComponent(((KuponiApplication)getApplication()).getAppComponent())
                .setModule(new DeeplinkModule(leafletId, pageId, deepLinkUrl))
                .build()
                .inject(this);
    }

    private void setupViewHolder() {
        prepareViewHolder = new LeafletPrepareViewHolder((ViewGroup) findViewById(android.R.id.content));
        prepareViewHolder.errorView.setOnButtonClickListener(this::onErrorRetry);
        prepareViewHolder.setupToolbar(this);
        // Content starts hidden; showLeaflet makes it visible once the presenter has a leaflet
        // group.
        prepareViewHolder.setContentVisible(false);
    }

    private void onErrorRetry(View v) {
        presenter.reload();
    }

    @Override
    public void showLeaflet(LeafletItemGroup group) {
        prepareViewHolder.setContentVisible(true);
        addLeafletFragment(group);
    }

    private void addLeafletFragment(LeafletItemGroup group) {
        // If a fragment already fills the container, for example one restored after recreation, no
        // second fragment is added.
        if(getSupportFragmentManager().findFragmentById(R.id.container_content) == null) {
            LeafletFragment fragment = LeafletFragment.newInstance(group);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container_content, fragment)
                    .commit();
        }
    }

    @Override
    public void showError(Throwable error) {
        prepareViewHolder.showError(error);
    }

    @Override
    public void showLoading() {
        prepareViewHolder.showProgress();
    }

    @Override
    public void openExternalLink(Uri uri) {
        WebViewActivity.start(this, uri.toString(), true);
    }

    @Override
    public void showMessage(int message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void hideLoading() {
        // hideLoading closes this activity instead of hiding a view.
        finish();
    }

    @Override
    public void showDialog(String sub, String message) {
        prepareViewHolder.setTitle(sub);
        prepareViewHolder.setSubtitle(message);
        invalidateOptionsMenu();
    }

    @Override
    public void setBusy(boolean busy) {
        prepareViewHolder.setToolbarTransparent(busy);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.saveState(outState);
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
