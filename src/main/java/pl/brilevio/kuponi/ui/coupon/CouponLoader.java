/*
 * Decides what a coupon screen shows when a view attaches. A request that carries params is shown
 * at once. A request with only an id is fetched from the service off the main thread. A request
 * with neither gets the empty state. The rendered flag stops a shown coupon from being delivered
 * again on a later attach, and it survives recreation through saveState and restoreState. Call
 * restoreState before attachView, and call detach to drop the view and cancel a fetch that is
 * still running.
 */
package pl.brilevio.kuponi.ui.coupon;

import android.os.Bundle;

import io.reactivex.disposables.CompositeDisposable;

import pl.brilevio.kuponi.data.communication.KuponiService;
import pl.brilevio.kuponi.data.model.item.properties.StandardCouponItem;
import pl.brilevio.utils.scheduling.SchedulerProvider;

public class CouponLoader {

  private final SchedulerProvider schedulers;
  private CouponContract2.CouponView view;
  private final KuponiService service;
  private final CouponRequest source;

  public CouponLoader(SchedulerProvider schedulers,
                      KuponiService service, CouponRequest source) {
    this.schedulers = schedulers;
    this.service = service;
    this.source = source;
  }

  /**
   * A null Bundle means a fresh start, so rendered keeps its initial false.
   */
  public void restoreState(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      rendered = savedInstanceState.getBoolean("rendered");
    }
  }

  /**
   * Becomes true only when a coupon actually reaches a non-null view. A fetch that finishes with
   * no view attached leaves it false.
   */
  private boolean rendered = false;

  public void attachView(CouponContract2.CouponView view) {
    this.view = view;
    // Once rendered is true, attachView only stores the view and starts nothing.
    if (!rendered) {
      CouponParams params = source.getParams();
      if (params != null) {
        deliverCoupon(params.getItem(), params.getCouponId());
      } else if (source.getCouponId() != null) {
        loadCoupon(source.getCouponId());
      } else {
        notifyEmpty();
      }
    }
  }

  private void loadCoupon(long couponId) {
    if (view != null) {
      view.showLoading();
    }
    disposables.add(service.getCoupon(couponId)
        .subscribeOn(schedulers.computationThread())
        .observeOn(schedulers.mainThread())
        .subscribe(this::onCouponLoaded, this::onLoadError));
  }

  private void onCouponLoaded(StandardCouponItem item) {
    // A fetched coupon is passed on with a null id, unlike the params path.
    deliverCoupon(item, null);
  }

  private void onLoadError(Throwable throwable) {
    if (view != null) {
      view.showError(throwable);
    }
  }

  private void deliverCoupon(StandardCouponItem item, Long couponId) {
    if (view != null) {
      view.showCoupon(item, couponId);
      rendered = true;
    }
  }

  private void notifyEmpty() {
    if (view != null) {
      view.showEmpty();
    }
  }

  /**
   * Expects the request to carry a coupon id, because the Long is unboxed for loadCoupon.
   */
  public void retryLoad() {
    loadCoupon(source.getCouponId());
  }

  public void hideLoadingState() {
    if (view != null) {
      view.hideLoading();
    }
  }

  public void saveState(Bundle outState) {
    outState.putBoolean("rendered", rendered);
  }

  public void detach() {
    view = null;
    // clear() disposes the running fetch but leaves the container reusable for a later attach.
    disposables.clear();
  }

  private final CompositeDisposable disposables = new CompositeDisposable();
}
