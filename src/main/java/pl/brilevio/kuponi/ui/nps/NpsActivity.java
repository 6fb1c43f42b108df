/*
 * Hosts the in-app rating survey and shows one step fragment at a time, as the presenter directs.
 * Callers open it either plainly or with a rating extra. onCreate reads that extra into the
 * injected module, then gives the presenter the saved-state bundle before attaching itself as the
 * view. The NpsHost methods pass each answer unchanged to the presenter, which responds by calling
 * the show methods or close. The presenter is detached in onDestroy.
 */
package pl.brilevio.kuponi.ui.nps;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.ui.KuponiApplication;
import pl.brilevio.kuponi.ui.gdpr.ConsentGateActivity;
import pl.brilevio.kuponi.ui.nps.injection.NpsComponent;
import pl.brilevio.kuponi.ui.nps.injection.NpsModule;
import pl.brilevio.kuponi.ui.nps.fragments.feedback.FeedbackFragment;
import pl.brilevio.kuponi.ui.nps.fragments.invite.NpsInviteFragment;
import pl.brilevio.kuponi.ui.nps.fragments.recommend.NpsRecommendFragment;
import pl.brilevio.kuponi.ui.nps.fragments.thanks.NpsThanksFragment;

public class NpsActivity extends ConsentGateActivity implements NpsContract.NpsView, NpsHost {

    @BindView(R.id.toolbar) Toolbar toolbar;

    NpsPresenter presenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, NpsActivity.class);
        context.startActivity(intent);
    }

    /**
     * The rating is stored under the "extraRating" key, the same key that getInitialRating checks.
     */
    public static void startWithRating(Context context, int rating) {
        Intent intent = new Intent(context, NpsActivity.class);
        intent.putExtra("extraRating", rating);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nps);
        // Views must be bound before setupToolbar reads the toolbar field, and injection must come
        // before the presenter is used. restoreState must run before attachView, because
        // attachView relies on the flag it sets.
        ButterKnife.bind(this);
        setupToolbar(getRatingTitle());
        injectDependencies();
        presenter.restoreState(savedInstanceState);
        presenter.attachView(this);
    }

    private String getRatingTitle() {
        return getString(R.string.rate_app_with_name, getString(R.string.app_name));
    }

    private void setupToolbar(String ratingTitle) {
        toolbar.setTitle(ratingTitle);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayShowTitleEnabled(true);
        ab.setTitle(ratingTitle);
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setHomeButtonEnabled(true);
    }

    private void injectDependencies() {
        NpsComponent.builder()
                .setAppComponent(((KuponiApplication) getApplication()).getAppComponent())
                .setModule(new NpsModule(getInitialRating()))
                .build()
                .inject(this);
    }

    /**
     * Returns null when the extra is absent, which makes the presenter open the recommend step.
     * The 0 default is never used, because the extra is only read when it is present.
     */
    private Integer getInitialRating() {
        Integer initialRating = null;
        if (getIntent().hasExtra("extraRating")) {
            initialRating = getIntent().getIntExtra("extraRating", 0);
        }
        return initialRating;
    }

    @Override
    public void showRecommend() {
        showFragment(NpsRecommendFragment.newInstance());
    }

    @Override
    public void showInvite() {
        showFragment(NpsInviteFragment.newInstance());
    }

    @Override
    public void showFeedback(int rating, boolean fromInitialRating) {
        showFragment(FeedbackFragment.newInstance(rating, fromInitialRating));
    }

    @Override
    public void showThanks(int ratingOrRecommend) {
        showFragment(NpsThanksFragment.newInstance(ratingOrRecommend));
    }

    /**
     * replace swaps out whatever is in content_view, and the transaction is not added to the back
     * stack, so Back does not step through earlier survey screens.
     */
    private void showFragment(Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_view, fragment)
                .commit();
    }

    @Override
    public void onRatingSelected(int rating) {
        presenter.onRatingSelected(rating);
    }

    @Override
    public void onRecommendAnswered(boolean recommend) {
        presenter.onRecommendAnswered(recommend);
    }

    @Override
    public void onFeedbackSubmitted() {
        presenter.onFeedbackSubmitted();
    }

    @Override
    public void onDismissRequested() {
        presenter.onDismissRequested();
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        // Respond to the action bar's Up/Home button
        if (id == android.R.id.home) {
            super.onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.saveState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once detached, the presenter ignores any later callbacks because of its null view
        // checks.
        presenter.detachView();
    }
}
