/*
 * Hand-wired dependency-injection component for the brand items screen. The Builder collects a
 * BrandItemsModule and a StorageComponent, and build fails unless both are set. inject sets the
 * activity's consent policy, a newly built presenter and a navigator. The presenter's arguments
 * come partly from the app-wide StorageComponent and partly from the module. Each lookup is
 * wrapped in Preconditions.checkNotNull, so a null from either source throws a
 * NullPointerException with the given message instead of reaching the presenter.
 */
package pl.brilevio.kuponi.ui.brandItems.standard.di;

import dagger.internal.Preconditions;

import pl.brilevio.kuponi.component.StorageComponent;
import pl.brilevio.kuponi.ui.brandItems.standard.BrandItemsActivity;
import pl.brilevio.kuponi.ui.brandItems.standard.BrandItemsActivityInjector;
import pl.brilevio.kuponi.ui.brandItems.standard.BrandItemsPresenter_Factory;
import pl.brilevio.kuponi.ui.gdpr.ConsentGateActivity_MembersInjector;
import pl.brilevio.kuponi.ui.nps.NpsPromptPolicy;
import pl.brilevio.kuponi.ui.brandItems.standard.ItemListFactory;
import pl.brilevio.kuponi.user.expiry.ItemUpdateChecker;

public final class BrandItemsComponentImpl implements BrandItemsComponent {
    private BrandItemsModule module;

    private StorageComponent appComponent;

    private BrandItemsComponentImpl(Builder builder) {
        this.initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Built on each call from the last-seen prefs and the unfetched-update policy, and the module
     * returns a new checker each time.
     */
    private ItemUpdateChecker updateChecker() {
        return Preconditions.checkNotNull(module.provideUser(Preconditions.checkNotNull(appComponent.brandLastSeenPrefs(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.unfetchedUpdatePolicy(), "Cannot return null from a non-@Nullable component method")), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The NPS policy is built from the session prefs of the app component.
     */
    private NpsPromptPolicy npsPolicy() {
        return Preconditions.checkNotNull(module.provideNps(Preconditions.checkNotNull(appComponent.sessionPrefs(), "Cannot return null from a non-@Nullable component method")), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The module reads consent when this runs, so the ad factory carries the GDPR answer as it was
     * at injection time.
     */
    private ItemListFactory adsConfig() {
        return Preconditions.checkNotNull(module.provideAds(Preconditions.checkNotNull(appComponent.consentCheck(), "Cannot return null from a non-@Nullable component method")), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Returns Object, which is the form injectPresenter receives. Arguments follow the presenter
     * constructor's order, with the converter, random generator and params from the module and
     * shared services from the app component.
     */
    private Object presenter() {
        return BrandItemsPresenter_Factory.newInstance(Preconditions.checkNotNull(appComponent.schedulerProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.brandVisitCounter(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.kuponiService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(module.provideConverter(), "Cannot return null from a non-@Nullable @Provides method"), Preconditions.checkNotNull(appComponent.brandNotificationManager(), "Cannot return null from a non-@Nullable component method"), updateChecker(), Preconditions.checkNotNull(appComponent.connectivityChecker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.compositeSink(), "Cannot return null from a non-@Nullable component method"), npsPolicy(), Preconditions.checkNotNull(module.provideRandomGenerator(), "Cannot return null from a non-@Nullable @Provides method"), adsConfig(), Preconditions.checkNotNull(module.provideParams(), "Cannot return null from a non-@Nullable @Provides method"));
    }

    /**
     * Copies references only, because the builder has already required both to be non-null.
     */
    private void initialize(Builder builder) {
        this.appComponent = builder.appComponent;
        this.module = builder.module;
    }

    @Override
    public void inject(BrandItemsActivity brandItemsActivity) {
        injectActivity(brandItemsActivity);
    }

    /**
     * Sets the consent policy through ConsentGateActivity_MembersInjector, then the presenter and
     * messenger through BrandItemsActivityInjector; each injection builds a fresh presenter.
     */
    private BrandItemsActivity injectActivity(BrandItemsActivity instance) {
        ConsentGateActivity_MembersInjector.injectPolicy(instance, Preconditions.checkNotNull(appComponent.gdprPolicy(), "Cannot return null from a non-@Nullable component method"));
        BrandItemsActivityInjector.injectPresenter(instance, this.presenter());
        BrandItemsActivityInjector.injectMessenger(instance, Preconditions.checkNotNull(appComponent.primaryNavigator(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    public static final class Builder {
        private BrandItemsModule module;

        private StorageComponent appComponent;

        private Builder() {
        }

        /**
         * The module is checked first, so when both are missing the error names BrandItemsModule.
         */
        public BrandItemsComponent build() {
            if (this.module == null) {
                throw new IllegalStateException(BrandItemsModule.class.getCanonicalName() + " must be set");
            } else if (this.appComponent == null) {
                throw new IllegalStateException(StorageComponent.class.getCanonicalName() + " must be set");
            } else {
                return new BrandItemsComponentImpl(this);
            }
        }

        /**
         * Null is rejected when set, before build runs.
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
