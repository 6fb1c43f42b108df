/*
 * Builds the objects MainActivity needs from a StorageComponent and two modules, then sets them on
 * the activity in inject. Builder.build throws IllegalStateException if the BannerConfig or the
 * StorageComponent is missing, and creates a NavigatorModule when none is set. Nothing is cached:
 * each inject call builds a new presenter, banner and Navigator. Each value taken from a component
 * or provider method goes through Preconditions.checkNotNull, so a null result fails at once with
 * a NullPointerException naming the rule.
 */
package pl.brilevio.kuponi.ui.main.di;

import dagger.internal.Preconditions;

import pl.brilevio.kuponi.ads.AdBanner;
import pl.brilevio.kuponi.component.StorageComponent;
import pl.brilevio.kuponi.ui.deeplink.factory.NavigatorFactory;
import pl.brilevio.kuponi.ui.deeplink.factory.NavigatorModule;
import pl.brilevio.kuponi.ui.gdpr.ConsentGateActivity_MembersInjector;
import pl.brilevio.kuponi.ui.main.MainActivity;
import pl.brilevio.kuponi.ui.main.MainActivityInjector;
import pl.brilevio.kuponi.ui.main.MainPresenter;
import pl.brilevio.navigation.Navigator;

public final class DaggerMainComponent implements MainComponent {
  private BannerConfig adModule;

  private NavigatorModule deepLinkModule;

  private StorageComponent dataComponent;

  private DaggerMainComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private AdBanner provideAdBanner() {
    // The consent check is read from the StorageComponent on each call and passed to BannerConfig,
    // which captures it in the new banner.
    return Preconditions.checkNotNull(
        adModule.createBannerAd(Preconditions.checkNotNull(dataComponent.consentCheck(), "Cannot return null from a non-@Nullable component method")),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  private MainPresenter provideMainPresenter() {
    // Arguments follow the MainPresenter constructor order. adModule.getDefaultId() becomes the
    // selected category ID and is not null-checked, so it can be null. The BrandProvider argument
    // comes from dataComponent.brandPreferences().
    return new MainPresenter(Preconditions.checkNotNull(dataComponent.kuponiService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataComponent.connectivityChecker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataComponent.supportInfoBuilder(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataComponent.versionMigrator(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataComponent.brandPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataComponent.compositeSink(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataComponent.sessionPrefs(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataComponent.dialogChain(), "Cannot return null from a non-@Nullable component method"), adModule.getDefaultId(), provideAdBanner());
  }

  private Navigator provideDeepLinkParser() {
    // Combines the module with the two deep-link sources from the StorageComponent into one
    // Navigator.
    return Preconditions.checkNotNull(NavigatorFactory.createUseCase(deepLinkModule, Preconditions.checkNotNull(dataComponent.deepLink(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(dataComponent.browserDeepLink(), "Cannot return null from a non-@Nullable component method")), "Cannot return null from a non-@Nullable @Provides method");
  }

  private void initialize(final Builder builder) {
    // Copies references only; build() has already checked that the required parts are present.
    this.dataComponent = builder.dataComponent;
    this.adModule = builder.adModule;
    this.deepLinkModule = builder.deepLinkModule;
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    // Sets the policy field declared for ConsentGateActivity, then the fields set through
    // MainActivityInjector.
    ConsentGateActivity_MembersInjector.injectPolicy(instance, Preconditions.checkNotNull(dataComponent.gdprPolicy(), "Cannot return null from a non-@Nullable component method"));
    MainActivityInjector.setPresenter(instance, provideMainPresenter());
    MainActivityInjector.setBranchSession(instance, Preconditions.checkNotNull(dataComponent.branchAttributionSync(), "Cannot return null from a non-@Nullable component method"));
    MainActivityInjector.setWebRouter(instance, Preconditions.checkNotNull(dataComponent.primaryNavigator(), "Cannot return null from a non-@Nullable component method"));
    MainActivityInjector.setBranchRouter(instance, provideDeepLinkParser());
    MainActivityInjector.setBranchReferral(instance, Preconditions.checkNotNull(dataComponent.branchReferral(), "Cannot return null from a non-@Nullable component method"));
    MainActivityInjector.setNotificationScheduler(instance, Preconditions.checkNotNull(dataComponent.task(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Collects the parts that build() checks; each setter rejects null at once with checkNotNull.
   */
  public static final class Builder {
    private BannerConfig adModule;

    private NavigatorModule deepLinkModule;

    private StorageComponent dataComponent;

    private Builder() {
    }

    public MainComponent build() {
      if (adModule == null) {
        throw new IllegalStateException(BannerConfig.class.getCanonicalName() + " must be set");
      }
      if (deepLinkModule == null) {
        this.deepLinkModule = new NavigatorModule();
      }
      if (dataComponent == null) {
        throw new IllegalStateException(StorageComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMainComponent(this);
    }

    public Builder setAdModule(BannerConfig adModule) {
      this.adModule = Preconditions.checkNotNull(adModule);
      return this;
    }

    public Builder setDataComponent(StorageComponent dataComponent) {
      this.dataComponent = Preconditions.checkNotNull(dataComponent);
      return this;
    }
  }
}
