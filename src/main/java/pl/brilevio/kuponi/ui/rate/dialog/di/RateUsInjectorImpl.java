/*
 * Builds a RateUsDialogFragment's RateUsPresenter from a StorageComponent's SessionPrefs. The
 * component must be passed to the Builder before build(), and initialize copies it into the
 * injector. Each inject call creates a new presenter and assigns it through RateUsPresenterBinder.
 */
package pl.brilevio.kuponi.ui.rate.dialog.di;

import dagger.internal.Preconditions;

import pl.brilevio.kuponi.component.StorageComponent;
import pl.brilevio.kuponi.ui.rate.dialog.RateUsDialogFragment;
import pl.brilevio.kuponi.ui.rate.dialog.RateUsPresenter;
import pl.brilevio.kuponi.ui.rate.dialog.RateUsPresenterBinder;

public final class RateUsInjectorImpl implements RateUsInjector {
  private StorageComponent appComponent;

  private RateUsInjectorImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private RateUsPresenter provideRateUsPresenter() {
    // Throws a NullPointerException with this message if the component returns null session prefs.
    // The call happens on each inject, not when the injector is built.
    return new RateUsPresenter(Preconditions.checkNotNull(appComponent.sessionPrefs(), "Cannot return null from a non-@Nullable component method"));
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(RateUsDialogFragment fragment) {
    injectFragment(fragment);
  }

  private RateUsDialogFragment injectFragment(RateUsDialogFragment instance) {
    RateUsPresenterBinder.setPresenter(instance, provideRateUsPresenter());
    return instance;
  }

  public static final class Builder {
    private StorageComponent appComponent;

    private Builder() {
    }

    public RateUsInjector build() {
      // This check, together with checkNotNull in setAppComponent, ensures that appComponent is
      // non-null by the time provideRateUsPresenter reads it.
      if (appComponent == null) {
        throw new IllegalStateException(StorageComponent.class.getCanonicalName() + " must be set");
      }
      return new RateUsInjectorImpl(this);
    }

    public Builder setAppComponent(StorageComponent comp) {
      this.appComponent = Preconditions.checkNotNull(comp);
      return this;
    }
  }
}
