/*
 * Runs the coupon detail screen. attachView shows the descriptions, loads the brand, sets up ads
 * when isOffline() is false, and either re-renders a saved standard redeem result or offers the
 * coupon image and redeem button. A redeem calls the service, turns the reply into a standard or
 * redirect result and stores it, and that stored result then steers later taps, back presses and
 * saveState. Analytics events go to eventTracker, and the policy's trigger count gates
 * interstitials. Call restoreState before attachView, and call detach to drop the view and cancel
 * requests.
 */
package pl.brilevio.kuponi.ui.coupon;

import android.os.Bundle;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import org.apache.commons.lang3.StringUtils;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.ads.AdBanner;
import pl.brilevio.kuponi.storage.ConnectivityChecker;
import pl.brilevio.kuponi.data.BrandVisitCounter;
import pl.brilevio.kuponi.data.analytics.sink.CompositeSink;
import pl.brilevio.kuponi.data.communication.BrandRepository;
import pl.brilevio.kuponi.data.communication.KuponiService;
import pl.brilevio.kuponi.data.coupon.CouponEnter;
import pl.brilevio.kuponi.data.coupon.CouponInfoLinkClick;
import pl.brilevio.kuponi.data.coupon.CouponRedemption;
import pl.brilevio.kuponi.data.coupon.CouponRedemptionLink;
import pl.brilevio.kuponi.data.model.ApiError;
import pl.brilevio.kuponi.data.model.Brand;
import pl.brilevio.kuponi.data.model.error.ErrorBodyConverter;
import pl.brilevio.kuponi.data.model.item.properties.StandardCouponItem;
import pl.brilevio.kuponi.data.model.redeem.RedeemResultConverter;
import pl.brilevio.kuponi.data.model.redeem.RedeemTypeNotSupportedException;
import pl.brilevio.kuponi.data.model.redeem.specific.RedeemButton;
import pl.brilevio.kuponi.data.model.redeem.specific.RedeemResult;
import pl.brilevio.kuponi.data.model.redeem.specific.RedirectRedeemResult;
import pl.brilevio.kuponi.data.model.redeem.specific.StandardRedeemResult;
import pl.brilevio.kuponi.support.AdRequestFactory;
import pl.brilevio.kuponi.ui.coupon.barcode.BarcodeBitmapGenerator;
import pl.brilevio.kuponi.ui.coupon.barcode.CodePresentationMapper;
import pl.brilevio.utils.scheduling.SchedulerProvider;

public class CouponPresenter {

  private final SchedulerProvider schedulers;
  /**
   * Null before attachView and after detach. Every method that runs outside attachView checks it
   * before use.
   */
  private CouponContract.View2 view;
  private BrandVisitCounter visitCounter;
  private CouponPolicy couponPolicy;
  private final KuponiService service;
  private final ConnectivityChecker networkState;
  private final BrandRepository brandRepository;
  private CodePresentationMapper codeMapper = new CodePresentationMapper();
  private CompositeSink eventTracker;
  private final AdRequestFactory adRequestFactory;
  private final long brandId;
  private final AdBanner adBanner;
  /**
   * Set by a successful redeem or restored from the Bundle. Whichever one is non-null decides what
   * receiveCoupon, onBackPressed and saveState do.
   */
  private RedirectRedeemResult redirectRedeemResult;
  private StandardRedeemResult standardRedeemResult;
  private final StandardCouponItem couponItem;

  private final Long couponId;

  /**
   * brandId is read from couponItem here, so a null item throws NullPointerException during
   * construction.
   */
  CouponPresenter(SchedulerProvider schedulers, BrandVisitCounter visitCounter,
                  ConnectivityChecker networkState,
                  CouponPolicy couponPolicy,
                  KuponiService service, BrandRepository brandRepository,
                  CompositeSink eventTracker,
                  AdRequestFactory adRequestFactory, AdBanner adBanner,
                  StandardCouponItem couponItem, Long couponId) {
    this.schedulers = schedulers;
    this.visitCounter = visitCounter;
    this.service = service;
    this.brandRepository = brandRepository;
    this.couponPolicy = couponPolicy;
    this.networkState = networkState;
    this.adBanner = adBanner;
    this.brandId = couponItem.getBrandId();
    this.eventTracker = eventTracker;
    this.adRequestFactory = adRequestFactory;
    this.couponItem = couponItem;
    this.couponId = couponId;
  }

  public void restoreState(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      standardRedeemResult =
          savedInstanceState.getParcelable(KEY_STANDARD_REDEEM_INSTANCE);
      redirectRedeemResult =
          savedInstanceState.getParcelable(KEY_REDIRECT_REDEEM_INSTANCE);
    } else {
      // The enter event is sent only on a fresh start, so recreating the screen does not send it
      // again.
      eventTracker.dispatch(new CouponEnter(couponItem.getId(), brandId, couponId));
    }
  }

  public void attachView(CouponContract.View2 view) {
    // The field is set first because showCodeSection and the async callbacks read the field, not
    // the parameter.
    this.view = view;

    loadBrand();
    showCodeSection();

    view.showDescriptions(couponItem.getDescription(), couponItem.getRestrictions());

    // A restored standard result replaces the image and button. A restored redirect result is not
    // shown here, but receiveCoupon then opens its URI directly.
    if (standardRedeemResult != null) {
      showStandardResult(standardRedeemResult);
    } else {
      view.loadCouponImage(couponItem.getImage());
      if (couponItem.getRedeemButton() != null) {
        view.setupReceiveButton(couponItem.getRedeemButton());
      } else {
        view.hideReceiveContainer();
      }
    }
  }

  /**
   * Both outcomes call showCoupon. Success also loads the brand logo as the background, while
   * failure calls showCardLoading instead.
   */
  private void loadBrand() {
    disposables.add(brandRepository.getBrand(brandId)
        .subscribeOn(schedulers.ioThread())
        .observeOn(schedulers.mainThread())
        .subscribe(this::showBrand, this::onBrandError));
  }

  private void onBrandError(Throwable e) throws Exception {
    showItemWithoutBrand();
  }


  private void showBrand(Brand brand) {
    if (view != null) {
      view.showCoupon(couponItem);
      view.loadBackground(brand.getLogo());
    }
  }

  private void showItemWithoutBrand() {
    if (view != null) {
      view.showCoupon(couponItem);
      view.showCardLoading();
    }
  }


  private void showCodeSection() {
    if (view != null) {
      if (!isOffline()) {
        // With trigger counts 2, 5, 8 and so on, an interstitial is requested before the banner is
        // shown.
        if (couponPolicy.shouldShowRatingPrompt()) {
          view.showInterstitial(adRequestFactory.createAdRequest());
        }
        // Strings reported by the banner are passed to openBrowser through showCode.
        adBanner.setListener(this::showCode);
        view.showAds(adBanner);
      }
    }
  }


  private void showCode(String code) {
    if (view != null) {
      view.openBrowser(code);
    }
  }

  /**
   * Once a redirect result is held, each tap logs a link event and reopens its URI without a new
   * request. In every other case, including after a standard result, a fresh redeem request
   * starts.
   */
  public void receiveCoupon() {
    if (redirectRedeemResult != null) {
      trackRedirectOpened();
      if (view != null) {
        view.openLink(redirectRedeemResult.getUri());
      }
    } else {
      if (view != null) {
        view.startReceiveLoading();
      }
      performRedeem();
    }
  }

  private void trackRedeemShown() {
    eventTracker.dispatch(new CouponRedemption(couponItem.getId(), brandId, couponId));
  }

  public void onBackPressed() {
    if (view != null) {
      // The interstitial path needs a redeem result, isOffline() false, and a trigger count
      // divisible by three. Any other case finishes the screen directly.
      if (hasRedeemResult() && !isOffline() && couponPolicy.shouldShowRedeemHint()) {
        view.showInterstitialOrFinish();
      } else {
        view.finishScreen();
      }
    }
  }

  public void onRedeemedActionClicked(RedeemButton redeemButton) {
    trackRedirectOpened();
    if (view != null) {
      view.openLink(redeemButton.getUri());
    }
  }

  private void trackRedirectOpened() {
    eventTracker.dispatch(new CouponRedemptionLink(couponItem.getId(), brandId, couponId));
  }

  public void onLinkClicked(String code) {
    eventTracker.dispatch(new CouponInfoLinkClick(couponItem.getId(), brandId, couponId, code));
  }


  /**
   * Calls the policy's reset, which lowers the stored trigger count by one.
   */
  public void onFinish() {
    couponPolicy.reset();
  }

  /**
   * Re-shows the redeem image, and only when a standard result with an image is held.
   */
  public void retry() {
    if (view != null && standardRedeemResult != null && standardRedeemResult
        .getImage() != null) {
      view.showRedeemImage(standardRedeemResult.getImage());
    }
  }

  private boolean hasRedeemResult() {
    return standardRedeemResult != null || redirectRedeemResult != null;
  }

  private boolean isOffline() {
    return networkState.isActive();
  }

  /**
   * The converter is created once per call, when the method reference is evaluated. Anything
   * thrown while mapping becomes an error of the Single and reaches onRedeemError.
   */
  private Single<RedeemResult> requestRedeem() {
    return service.redeemCoupon(couponItem.getId())
        .map(new RedeemResultConverter()::handleRedeemResult);
  }

  private void performRedeem() {
    disposables.add(requestRedeem()
        .subscribeOn(schedulers.ioThread())
        .observeOn(schedulers.mainThread())
        .subscribe(this::onRedeemSuccess, this::onRedeemError));
  }

  /**
   * Counters and the redemption event are updated before the type is checked. A result of any
   * other type therefore still counts, but it changes no view.
   */
  private void onRedeemSuccess(RedeemResult result) throws Exception {
    visitCounter.incrementVisitCount(brandId);
    trackRedeemShown();
    couponPolicy.increment();

    if (result instanceof StandardRedeemResult) {
      this.standardRedeemResult = (StandardRedeemResult) result;
      showStandardResult(standardRedeemResult);
      showRedeemedDone();
    } else if (result instanceof RedirectRedeemResult) {
      this.redirectRedeemResult = (RedirectRedeemResult) result;
      showRedirectResult((RedirectRedeemResult) result);
    }
  }

  private void onRedeemError(Throwable e) throws Exception {
    if (view != null) {
      view.showReceiveError(resolveErrorMessage(e));
    }
  }

  /**
   * Used both after a fresh redeem and from attachView after a restore. The text code is set even
   * when the mapper gives no barcode generator for its presentation type. Image and button are
   * shown only when present, and instructions only when not null or blank. The view then leaves
   * its loading state.
   */
  private void showStandardResult(StandardRedeemResult result) {
    if (view != null) {
      if (result.getCode() != null) {
        view.setRedeemCode(result.getCode().getTextCode());

        BarcodeBitmapGenerator barcodeGenerator =
            codeMapper.map(result.getCode().getPresentationType());
        if (barcodeGenerator != null) {
          view.showBarcode(result.getCode().getTextCode(), barcodeGenerator);
        }
      }

      if (result.getImage() != null) {
        view.showRedeemImage(result.getImage());
      }
      if (result.getRedeemButton() != null) {
        view.showRedeemedButton(result.getRedeemButton());
      }
      if (StringUtils.isNotBlank(result.getInstructions())) {
        view.setInstructions(result.getInstructions());
      }
      view.showReceiveIdle();
      view.showRedeemedState();
    }
  }

  private void showRedeemedDone() {
    if (view != null) {
      view.scrollToRedeemed();
    }
  }

  private void showRedirectResult(RedirectRedeemResult result) {
    if (view != null) {
      view.stopLoading();
      view.openLink(result.getUri());
    }
  }

  /**
   * The checks run in order, so an error that matches the all-codes check wins over the type
   * check. Everything else gets the generic message, and a string resource id is returned.
   */
  private int resolveErrorMessage(Throwable e) {
    if (isAllCodesUsed(e)) {
      return R.string.all_codes_have_been_used;
    } else if (e instanceof RedeemTypeNotSupportedException) {
      return R.string.coupon_type_is_not_supported;
    } else {
      return R.string.problem_while_receiving_coupon;
    }
  }

  // API error code reported when no codes are left for the coupon
  private boolean isAllCodesUsed(Throwable throwable) {
    ApiError apiError = ErrorBodyConverter.convertFromThrowable(throwable, ApiError.class);
    // When the converter returns null, this is false and resolveErrorMessage goes on to its other
    // cases.
    return apiError != null && apiError.getCode() == 10002;
  }

  /**
   * Bundle keys shared by saveState and restoreState.
   */
  static final String KEY_STANDARD_REDEEM_INSTANCE = "standard_redeem_result";
  static final String KEY_REDIRECT_REDEEM_INSTANCE = "redirect_redeem_result";

  /**
   * At most one result is written, the standard one first. When both are set, the redirect result
   * is not restored.
   */
  public void saveState(Bundle bundle) {
    if (standardRedeemResult != null) {
      bundle.putParcelable(KEY_STANDARD_REDEEM_INSTANCE, standardRedeemResult);
    } else if (redirectRedeemResult != null) {
      bundle.putParcelable(KEY_REDIRECT_REDEEM_INSTANCE, redirectRedeemResult);
    }
  }

  public void detach() {
    this.view = null;
    // clear() disposes the pending brand and redeem subscriptions but keeps the container usable,
    // so the presenter can be attached again.
    disposables.clear();
  }

  private final CompositeDisposable disposables =
      new CompositeDisposable();


}
