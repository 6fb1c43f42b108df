/*
 * Hand-wired injector for LeafletFragment. The builder collects a LeafletModule and an
 * AppComponent. inject then assembles a LeafletPresenter through LeafletPresenterFactory, feeding
 * it app-wide objects from AppComponent and per-leaflet objects that LeafletModule constructs, and
 * sets it on the fragment together with two navigators. Nothing is cached: every inject call runs
 * every provide method again, so a second injection gets a new presenter and new module-built
 * helpers.
 */
package pl.brilevio.kuponi.ui.leaflet.di;

import dagger.internal.Preconditions;
import pl.brilevio.kuponi.ads.AdBanner;
import pl.brilevio.kuponi.component.AppComponent;
import pl.brilevio.kuponi.ui.leaflet.LeafletFragment;
import pl.brilevio.kuponi.ui.leaflet.LeafletFragmentMembersInjector;
import pl.brilevio.kuponi.ui.leaflet.LeafletLoader;
import pl.brilevio.kuponi.ui.leaflet.LeafletPresenter;
import pl.brilevio.kuponi.ui.leaflet.LeafletPresenterFactory;
import pl.brilevio.kuponi.ui.leaflet.ads.AdPageMerger;
import pl.brilevio.kuponi.ui.leaflet.tracking.LeafletPageTracker;
import pl.brilevio.kuponi.user.expiry.ItemUpdateChecker;

public final class LeafletFragmentComponent implements FragmentInjector {
  private LeafletModule module;

  private AppComponent appComponent;

  private LeafletFragmentComponent(LeafletFragmentComponentBuilder builder) {
    initialize(builder);
  }

  /**
   * The only way to construct the component, since the builder's constructor is private.
   */
  public static LeafletFragmentComponentBuilder builder() {
    return new LeafletFragmentComponentBuilder();
  }

  /**
   * Passes the brand last-seen prefs and the unfetched-update policy from AppComponent to the
   * module, which builds a new ItemUpdateChecker.
   */
  private ItemUpdateChecker provideUserDependency() {
    return Preconditions.checkNotNull(module.provideUserDependency(Preconditions.checkNotNull(appComponent.brandLastSeenPrefs(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.unfetchedUpdatePolicy(), "Cannot return null from a non-@Nullable component method")), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a LeafletPageTracker from the brand visit counter and the composite analytics sink.
   */
  private LeafletPageTracker provideLeafletInteractor() {
    return Preconditions.checkNotNull(module.provideLeafletInteractor(Preconditions.checkNotNull(appComponent.brandVisitCounter(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.compositeSink(), "Cannot return null from a non-@Nullable component method")), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Hands the module the brand and ad repositories, the error reporter and the scheduler provider
   * in that order. The module reorders them for LeafletLoader's constructor and adds the leaflet
   * group's brand id.
   */
  private LeafletLoader provideLeafletPageLoader() {
    return Preconditions.checkNotNull(module.provideLeafletPageLoader(Preconditions.checkNotNull(appComponent.brandRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.adRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.errorReporter(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method")), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Consent is read from ConsentCheck at this call, so each injection takes the consent state
   * current at that moment.
   */
  private AdBanner provideAdSlot() {
    return Preconditions.checkNotNull(module.provideAdSlot(Preconditions.checkNotNull(appComponent.consentCheck(), "Cannot return null from a non-@Nullable component method")), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Gives AdPageMerger the error reporter it sends out-of-range ad positions to.
   */
  private AdPageMerger provideAdPageMerger() {
    return Preconditions.checkNotNull(module.provideAdPageMerger(Preconditions.checkNotNull(appComponent.errorReporter(), "Cannot return null from a non-@Nullable component method")), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Arguments must stay in the order that createLeafletPresenter declares. compositeSink,
   * schedulerProvider and errorReporter are fetched again on each call, separately from the fetches
   * inside the other provide methods.
   */
  private LeafletPresenter provideLeafletPresenter() {
    // A null leaflet group or date formatter from the module, or any null app object, throws
    // NullPointerException before the presenter is created.
    return LeafletPresenterFactory.createLeafletPresenter(Preconditions.checkNotNull(module.getLeafletGroup(), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(appComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(module.provideDateRange(), "Cannot return null from a non-@Nullable @Provides method"), provideUserDependency(), provideLeafletInteractor(), Preconditions.checkNotNull(appComponent.leafletPrefs(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.connectivityChecker(), "Cannot return null from a non-@Nullable component method"), provideLeafletPageLoader(), Preconditions.checkNotNull(appComponent.compositeSink(), "Cannot return null from a non-@Nullable component method"), provideAdSlot(), provideAdPageMerger());
  }

  /**
   * Copies the builder's references once, so later setter calls on the same builder do not reach
   * this component.
   */
  private void initialize(LeafletFragmentComponentBuilder builder) {
    this.module = builder.module;
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(LeafletFragment fragment) {
    injectFragment(fragment);
  }

  /**
   * The presenter is built and injected first. primaryNavigator then goes in through
   * injectAnalytics, and secondaryNavigator through injectTracker.
   */
  private LeafletFragment injectFragment(LeafletFragment instance) {
    LeafletFragmentMembersInjector.injectPresenter(instance, provideLeafletPresenter());
    LeafletFragmentMembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(appComponent.primaryNavigator(), "Cannot return null from a non-@Nullable component method"));
    LeafletFragmentMembersInjector.injectTracker(instance, Preconditions.checkNotNull(appComponent.secondaryNavigator(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class LeafletFragmentComponentBuilder {
    private LeafletModule module;

    private AppComponent appComponent;

    private LeafletFragmentComponentBuilder() {
    }

    /**
     * Throws IllegalStateException when either part is unset, checking the module first; the
     * setters already reject null.
     */
    public FragmentInjector build() {
      if (module == null) {
        throw new IllegalStateException(LeafletModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new LeafletFragmentComponent(this);
    }

    public LeafletFragmentComponentBuilder setModule(LeafletModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public LeafletFragmentComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
