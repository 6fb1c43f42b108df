/*
 * Wires a CouponFragment from a storage component and a CouponModule. inject builds a presenter
 * through CouponPresenterFactory from eleven inputs, then sets the fragment's scheduler provider,
 * primary navigator and combined coupon dependency, in that order. The policy, banner, item and ad
 * id come from the module, and the rest come from the storage component. A new policy and banner
 * are built on every inject.
 */
package pl.brilevio.kuponi.ui.coupon.di;

import dagger.internal.Preconditions;
import pl.brilevio.kuponi.ads.AdBanner;
import pl.brilevio.kuponi.component.StorageComponent;
import pl.brilevio.kuponi.ui.coupon.CouponFragment;
import pl.brilevio.kuponi.ui.coupon.CouponPolicy;
import pl.brilevio.kuponi.ui.coupon.CouponPresenterFactory;

public final class DaggerCouponFragmentComponent implements CouponFragmentInjector {
  private StorageComponent appComponent;

  private CouponModule couponModule;

  private DaggerCouponFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Has the module build a CouponPolicy from the storage component's interstitial prefs. Both the
   * prefs and the module's result must be non-null.
   */
  private CouponPolicy providePresenter() {
    return Preconditions.checkNotNull(couponModule.provideCouponPresenter(
        Preconditions.checkNotNull(appComponent.interstitialPrefs(), "Cannot return null from a non-@Nullable component method")), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Has the module build the banner from the consent check, so the consent answer is the one
   * current at this call.
   */
  private AdBanner provideBannerAd() {
    return Preconditions.checkNotNull(couponModule.provideBannerAd(
        Preconditions.checkNotNull(appComponent.consentCheck(), "Cannot return null from a non-@Nullable component method")), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Arguments must follow the order of newInstance's parameters. Java evaluates them left to
   * right, so a null from a later dependency throws after the policy or banner may already have
   * been built. The ad id is passed unchecked and can be null.
   */
  private Object provideCouponFragmentDeps() {
    return CouponPresenterFactory.newInstance(Preconditions.checkNotNull(appComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.brandVisitCounter(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.connectivityChecker(), "Cannot return null from a non-@Nullable component method"), providePresenter(), Preconditions.checkNotNull(appComponent.kuponiService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.brandRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.compositeSink(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.adRequestFactory(), "Cannot return null from a non-@Nullable component method"), provideBannerAd(), Preconditions.checkNotNull(couponModule.getItem(), "Cannot return null from a non-@Nullable @Provides method"), couponModule.getAdId());
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.couponModule = builder.module;
  }

  @Override
  public void inject(CouponFragment fragment) {
    injectFragment(fragment);
  }

  private CouponFragment injectFragment(CouponFragment instance) {
    // The presenter is set first. If a later dependency is null, the fragment keeps the fields set
    // so far and lacks the rest.
    pl.brilevio.kuponi.ui.coupon.CouponFragmentInjector.injectPresenter(instance, provideCouponFragmentDeps());
    // schedulerProvider is requested again here, separately from the call made for the presenter.
    pl.brilevio.kuponi.ui.coupon.CouponFragmentInjector.injectSchedulers(instance, Preconditions.checkNotNull(appComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method"));
    pl.brilevio.kuponi.ui.coupon.CouponFragmentInjector.injectFragmentHolder(instance, Preconditions.checkNotNull(appComponent.primaryNavigator(), "Cannot return null from a non-@Nullable component method"));
    // Last step. A null from combinedCouponDependency throws after the presenter, schedulers and
    // navigator are already set.
    pl.brilevio.kuponi.ui.coupon.CouponFragmentInjector.injectCodeMapper(instance, Preconditions.checkNotNull(appComponent.combinedCouponDependency(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private CouponModule module;

    private StorageComponent appComponent;

    private Builder() {
    }

    /**
     * Both checks run before construction, so a missing module or storage component fails here and
     * not during inject.
     */
    public CouponFragmentInjector build() {
      if(module == null) {
        throw new IllegalStateException(CouponModule.class.getCanonicalName() + " must be set");
      }
      if(appComponent == null) {
        throw new IllegalStateException(StorageComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCouponFragmentComponent(this);
    }

    public Builder module(CouponModule module) {
      // Null is rejected at the setter, so build only has to detect a setter that was never
      // called.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(StorageComponent appComponent) {
      // Same immediate null rejection as for the module.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
