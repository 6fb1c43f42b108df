/*
 * Hand-wired injector for LeafletFromDeeplinkActivity. The builder collects a DeeplinkModule and
 * an AppComponent. Each inject call builds a fresh DeeplinkPresenter from the app's service and
 * scheduler provider plus the module's page key and Uri, then sets it on the activity. Both
 * setters must be called, in any order, before build.
 */
package pl.brilevio.kuponi.ui.leaflet.di;

import dagger.internal.Preconditions;
import pl.brilevio.kuponi.component.AppComponent;
import pl.brilevio.kuponi.ui.leaflet.DeeplinkPresenter;
import pl.brilevio.kuponi.ui.leaflet.LeafletFromDeeplinkActivity;
import pl.brilevio.kuponi.ui.leaflet.LeafletFromDeeplinkActivityMembersInjector;

public final class LeafletDeeplinkComponent implements DeeplinkActivityInjector {
  private AppComponent appComponent;

  private DeeplinkModule module;

  private LeafletDeeplinkComponent(DeeplinkComponentBuilder builder) {
    initialize(builder);
  }

  public static DeeplinkComponentBuilder builder() {
    return new DeeplinkComponentBuilder();
  }

  /**
   * Each argument is null-checked. A null page key or Uri from the module, or a null service or
   * scheduler provider, makes Preconditions throw NullPointerException at inject time rather than
   * at build.
   */
  private DeeplinkPresenter provideDeeplinkPresenter() {
    return new DeeplinkPresenter(Preconditions.checkNotNull(appComponent.kuponiService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(module.getPageKey(), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(module.getUri(), "Cannot return null from a non-@Nullable @Provides method"));
  }

  private void initialize(DeeplinkComponentBuilder builder) {
    this.appComponent = builder.appComponent;
    this.module = builder.module;
  }

  @Override
  public void inject(LeafletFromDeeplinkActivity activity) {
    injectActivity(activity);
  }

  private LeafletFromDeeplinkActivity injectActivity(LeafletFromDeeplinkActivity instance) {
    LeafletFromDeeplinkActivityMembersInjector.injectPresenter(instance, provideDeeplinkPresenter());
    return instance;
  }

  public static final class DeeplinkComponentBuilder {
    private DeeplinkModule module;

    private AppComponent appComponent;

    private DeeplinkComponentBuilder() {
    }

    /**
     * Throws IllegalStateException naming whichever of the two is unset, checking the module
     * first.
     */
    public DeeplinkActivityInjector build() {
      if (module == null) {
        throw new IllegalStateException(DeeplinkModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new LeafletDeeplinkComponent(this);
    }

    /**
     * Null is rejected here, so build only has to catch a setter that was never called.
     */
    public DeeplinkComponentBuilder setModule(DeeplinkModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public DeeplinkComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
