/*
 * Builds the object graph for UnpackedBrandFragment. A Builder collects a BrandItemsModule and a
 * StorageComponent, and build() refuses to continue until both are set. Each inject call obtains
 * an UnpackedBrandPresenter from UnpackedBrandPresenter_Factory and hands it to the fragment.
 * Because createDependencies runs again on every inject, the module returns new checkers and a new
 * converter each time, while the other arguments come from whatever the StorageComponent returns.
 * Every value is null-checked before use, so a missing dependency fails while injecting rather
 * than later inside the presenter.
 */
package pl.brilevio.kuponi.ui.brandItems.unpacked.di;

import dagger.internal.Preconditions;

import pl.brilevio.kuponi.component.StorageComponent;
import pl.brilevio.kuponi.ui.brandItems.unpacked.UnpackedBrandFragment;
import pl.brilevio.kuponi.ui.brandItems.unpacked.UnpackedBrandFragmentInjector;
import pl.brilevio.kuponi.ui.brandItems.unpacked.UnpackedBrandPresenter;
import pl.brilevio.kuponi.ui.brandItems.unpacked.UnpackedBrandPresenter_Factory;
import pl.brilevio.kuponi.user.expiry.BrandUpdateChecker;
import pl.brilevio.kuponi.user.expiry.ItemUpdateChecker;

/**
 * Holds nothing but the two references taken from the Builder, so it is cheap to build and can
 * inject any number of fragments.
 */
public final class BrandItemsComponentImpl implements BrandItemsInjector {
  private BrandItemsModule module;
  private StorageComponent appComponent;

  private BrandItemsComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A null from brandLastSeenPrefs, unfetchedUpdatePolicy or the module throws a NullPointerException
   * with the given message, so it never reaches the checker.
   */
  private ItemUpdateChecker createUseCase() {
    return Preconditions.checkNotNull(
        module.provideUseCase(
            Preconditions.checkNotNull(
                appComponent.brandLastSeenPrefs(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.unfetchedUpdatePolicy(),
                "Cannot return null from a non-@Nullable component method")),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same null checks as createUseCase, but this one takes timestampedUpdatePolicy, and the checker is tied
   * to the module's brand category.
   */
  private BrandUpdateChecker createRepository() {
    return Preconditions.checkNotNull(
        module.provideRepository(
            Preconditions.checkNotNull(
                appComponent.brandLastSeenPrefs(),
                "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(
                appComponent.timestampedUpdatePolicy(),
                "Cannot return null from a non-@Nullable component method")),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The argument order must match the parameters of UnpackedBrandPresenter_Factory.create. The
   * converter, the brand and both checkers come from the module, and the rest come from
   * appComponent.
   */
  private UnpackedBrandPresenter createDependencies() {
    return UnpackedBrandPresenter_Factory.create(
        Preconditions.checkNotNull(
            appComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.brandVisitCounter(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.kuponiService(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.brandRepository(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            module.provideConverter(), "Cannot return null from a non-@Nullable @Provides method"),
        createUseCase(),
        Preconditions.checkNotNull(
            appComponent.brandNotificationManager(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            appComponent.compositeSink(),
            "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(
            module.getBrand(), "Cannot return null from a non-@Nullable @Provides method"),
        createRepository());
  }

  /**
   * build() has already rejected a missing module or component, so both fields are non-null from
   * construction on.
   */
  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
    this.module = builder.module;
  }

  @Override
  public void inject(UnpackedBrandFragment fragment) {
    // The injecting method's return value is ignored here, because the fragment is changed in
    // place.
    injectUnpackedBrandFragment(fragment);
  }

  private UnpackedBrandFragment injectUnpackedBrandFragment(UnpackedBrandFragment instance) {
    // The presenter is created at the moment of injection, so injecting the same fragment twice
    // replaces its presenter with a second one.
    UnpackedBrandFragmentInjector.injectPresenter(instance, createDependencies());
    return instance;
  }

  /**
   * Both setters must be called before build(), in either order. Calling a setter again replaces
   * the earlier value.
   */
  public static final class Builder {
    private BrandItemsModule module;

    private StorageComponent appComponent;

    private Builder() {}

    public BrandItemsInjector build() {
      // The module is checked before the component, so with both missing the message names
      // BrandItemsModule.
      if (module == null) {
        throw new IllegalStateException(
            BrandItemsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            StorageComponent.class.getCanonicalName() + " must be set");
      }
      return new BrandItemsComponentImpl(this);
    }

    /**
     * checkNotNull rejects a null argument at once, so build() can fail only because a setter was
     * never called.
     */
    public Builder setModule(BrandItemsModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(StorageComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
