/*
 * Wires a CouponActivity. The Builder collects a screen module and a storage component, and build
 * refuses to create the component until both are set. inject then sets the activity's consent-gate
 * policy and a CouponLoader made from the app's scheduler provider, coupon service and the
 * screen's request view.
 */
package pl.brilevio.kuponi.ui.coupon.di;

import dagger.internal.Preconditions;
import pl.brilevio.kuponi.component.StorageComponent;
import pl.brilevio.kuponi.ui.coupon.CouponActivity;
import pl.brilevio.kuponi.ui.coupon.CouponLoader;
import pl.brilevio.kuponi.ui.gdpr.ConsentGateActivity_MembersInjector;

public final class DaggerCouponActivityComponent implements CouponActivityInjector {
  private StorageComponent appComponent;

  private CouponScreenModule screenModule;

  private DaggerCouponActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new loader on every call, so each injected activity gets its own. A null from any
   * dependency makes Preconditions.checkNotNull throw a NullPointerException carrying the given
   * message.
   */
  private CouponLoader providePresenter() {
    return new CouponLoader(Preconditions.checkNotNull(appComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.kuponiService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(screenModule.getView(), "Cannot return null from a non-@Nullable @Provides method"));
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.screenModule = builder.screenModule;
  }

  @Override
  public void inject(CouponActivity activity) {
    injectActivity(activity);
  }

  private CouponActivity injectActivity(CouponActivity instance) {
    // The gate policy is set first, so a null gdprPolicy throws before any loader is created.
    ConsentGateActivity_MembersInjector.injectPolicy(instance, Preconditions.checkNotNull(appComponent.gdprPolicy(), "Cannot return null from a non-@Nullable component method"));
    // Runs only after the policy was set, so the loader's dependencies are fetched after the
    // gdprPolicy check passes.
    pl.brilevio.kuponi.ui.coupon.CouponActivityInjector.inject(instance, providePresenter());
    return instance;
  }

  public static final class Builder {
    private CouponScreenModule screenModule;

    private StorageComponent appComponent;

    private Builder() {
    }

    /**
     * Both checks run before construction, so a missing module fails here rather than as a null
     * dereference inside inject.
     */
    public CouponActivityInjector build() {
      if(screenModule == null) {
        throw new IllegalStateException(CouponScreenModule.class.getCanonicalName() + " must be set");
      }
      if(appComponent == null) {
        throw new IllegalStateException(StorageComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCouponActivityComponent(this);
    }

    public Builder screenModule(CouponScreenModule screenModule) {
      // Null is rejected at the setter, so build only has to detect a setter that was never
      // called.
      this.screenModule = Preconditions.checkNotNull(screenModule);
      return this;
    }

    public Builder appComponent(StorageComponent appComponent) {
      // Same immediate null rejection as for the screen module.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
