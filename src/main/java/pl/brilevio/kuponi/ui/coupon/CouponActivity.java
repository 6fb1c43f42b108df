/*
 * Shows a single coupon, either one passed in the intent or one named by a deep link, behind a
 * loading, error or empty state. onCreate binds views, hides the content, builds the coupon
 * request and injects the presenter, then restores presenter state and attaches itself as the
 * view. The presenter calls back through showLoading, showCoupon, showError, showEmpty and
 * hideLoading. A coupon arriving after state was saved is held as a pending fragment and added on
 * the next resume, and back presses reach redeemable fragments first.
 */
package pl.brilevio.kuponi.ui.coupon;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.data.DeeplinkParser;
import pl.brilevio.kuponi.data.model.item.properties.StandardCouponItem;
import pl.brilevio.kuponi.ui.KuponiApplication;
import pl.brilevio.kuponi.ui.coupon.di.CouponScreenModule;
import pl.brilevio.kuponi.ui.coupon.di.DaggerCouponActivityComponent;
import pl.brilevio.kuponi.ui.gdpr.ConsentGateActivity;
import pl.brilevio.kuponi.ui.main.MainActivity;

public class CouponActivity extends ConsentGateActivity implements CouponContract2.CouponView {

    /**
     * Set by the injected component during onCreate; it is null before that call.
     */
    CouponLoader presenter;

    /**
     * Holds a fragment created while transactions are blocked; it is replayed and cleared in
     * onResume.
     */
    private CouponFragment pendingFragment;
    private boolean paused;
    private DeeplinkParser couponRepository;
    private CouponLoadViewHolder loadViewHolder;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * A coupon started this way takes priority over any deep link data in createParams.
     */
    public static void start(Context context, long categoryId, StandardCouponItem coupon) {
        Intent intent = new Intent(context, CouponActivity.class);
        intent.putExtra("category_id", categoryId);
        intent.putExtra("coupon", coupon);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);

        loadViewHolder = new CouponLoadViewHolder((ViewGroup) findViewById(android.R.id.content));
        loadViewHolder.setContentVisible(false);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // Must run before the component is built, because createParams calls resolveCategoryId,
        // which reads this parser.
        couponRepository = ((KuponiApplication) getApplication()).getAppComponent().deeplinkParser();

        DaggerCouponActivityComponent.builder()
                .appComponent(((KuponiApplication) getApplication()).getAppComponent())
                .screenModule(new CouponScreenModule(createParams()))
                .build()
                .inject(this);

        // Saved state is restored before attaching, so the presenter has it when it first talks to
        // the view.
        presenter.restoreState(savedInstanceState);
        presenter.attachView(this);
    }

    private CouponRequest createParams() {
        StandardCouponItem coupon = getIntent().getParcelableExtra("coupon");
        // Defaults to -1 when no category extra is present, as for a deep link start.
        long categoryId = getIntent().getLongExtra("category_id", -1);
        // The deep link is parsed even when a coupon extra exists; its result is used only when
        // the coupon is absent.
        Long requestedCouponId = resolveCategoryId();
        if (coupon != null) {
            return new CouponRequest(coupon, categoryId);
        } else {
            return new CouponRequest(requestedCouponId);
        }
    }

    protected Long resolveCategoryId() {
        Intent intent = getIntent();
        Uri data = intent.getData();
        return couponRepository.parseCouponId(this, data);
    }

    @Override
    public void showCoupon(StandardCouponItem coupon, Long categoryId) {
        loadViewHolder.setContentVisible(true);
        CouponFragment fragment = CouponFragment.newInstance(coupon, categoryId);
        // Fragment transactions are not allowed after the state was saved; defer until onResume.
        if (paused) {
            this.pendingFragment = fragment;
        } else {
            showFragment(fragment);
        }
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container_content, fragment)
                .commit();
    }

    @Override
    public void showError(Throwable throwable) {
        loadViewHolder.errorView.setProblemFromThrowable(throwable);
        loadViewHolder.showError();
        // The retry listener is set after the error state is shown, replacing whatever listener an
        // earlier state left.
        loadViewHolder.errorView.setOnButtonClickListener(this::onRetryClicked);
    }

    private void onRetryClicked(View button) {
        presenter.retryLoad();
    }

    @Override
    public void showEmpty() {
        loadViewHolder.errorView.setEmptyProblem();
        loadViewHolder.showError();
        loadViewHolder.errorView.setButtonText(R.string.return_to_main_feed);
        loadViewHolder.errorView.setOnButtonClickListener(this::onReturnClicked);
    }

    /**
     * The return button does not finish directly; it goes through the presenter.
     */
    private void onReturnClicked(View button) {
        presenter.hideLoadingState();
    }

    @Override
    public void hideLoading() {
        // Closes this screen and brings up the main activity with its clear-top start.
        finish();
        MainActivity.startClearTop(this);
    }

    @Override
    public void showLoading() {
        loadViewHolder.showProgress();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button is handled as a back press, and the super call still runs
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        dispatchBackPress();
    }

    // Lets the shown fragments consume the back press before the activity handles it.
    private void dispatchBackPress() {
        // |= evaluates isUsable on every redeemable fragment; if any returns true, the activity
        // skips its own back handling.
        boolean waited = false;
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof Redeemable) {
                waited |= ((Redeemable) fragment).isUsable();
            }
        }
        if (!waited) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before the replay, so the pending add happens with transactions allowed again.
        paused = false;
        if (pendingFragment != null) {
            showFragment(pendingFragment);
            pendingFragment = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.saveState(outState);
        // Set on save-state rather than on pause, which is the point from which a commit would
        // throw IllegalStateException.
        paused = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching on destroy stops the presenter from calling into this finished activity.
        presenter.detach();
    }
}
