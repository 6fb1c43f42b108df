package pl.brilevio.kuponi.ui.brandItems.standard.di;

import b.a.d;

import pl.brilevio.kuponi.component.StorageComponent;
import pl.brilevio.kuponi.ui.brandItems.standard.BrandItemsActivity;
import pl.brilevio.kuponi.ui.brandItems.standard.BrandItemsActivityInjector;
import pl.brilevio.kuponi.ui.brandItems.standard.BrandItemsPresenter_Factory;
import pl.brilevio.kuponi.ui.gdpr.ConsentGateActivity_MembersInjector;
import pl.brilevio.kuponi.ui.nps.NpsPromptPolicy;
import pl.brilevio.kuponi.ui.brandItems.standard.ItemListFactory;
import pl.brilevio.kuponi.user.expiry.ItemUpdateChecker;

/**
 * Wires BrandItemsModule and StorageComponent into BrandItemsActivity. Both are required before
 * build.
 */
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
     * Builds a new ItemUpdateChecker on each call. The presenter and the activity do not share one
     * instance across injections.
     */
    private ItemUpdateChecker userSession() {
        return d.a(module.provideUser(d.a(appComponent.notificationPrefs(), "Cannot return null from a non-@Nullable component method"), d.a(appComponent.userSessionStore(), "Cannot return null from a non-@Nullable component method")), "Cannot return null from a non-@Nullable @Provides method");
    }

    private NpsPromptPolicy npsPolicy() {
        return d.a(module.provideNps(d.a(appComponent.settingsManager(), "Cannot return null from a non-@Nullable component method")), "Cannot return null from a non-@Nullable @Provides method");
    }

    private ItemListFactory adsConfig() {
        return d.a(module.provideAds(d.a(appComponent.gdprPresenter(), "Cannot return null from a non-@Nullable component method")), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Returns a new presenter on every call, so each inject gets its own instance. Arguments
     * follow the constructor's positional order; the component method names differ from the
     * parameter names, and the types are what must line up.
     */
    private Object presenter() {
        return BrandItemsPresenter_Factory.newInstance(d.a(appComponent.utilsPrefs(), "Cannot return null from a non-@Nullable component method"), d.a(appComponent.dataStore(), "Cannot return null from a non-@Nullable component method"), d.a(appComponent.kuponiService(), "Cannot return null from a non-@Nullable component method"), d.a(module.provideConverter(), "Cannot return null from a non-@Nullable @Provides method"), d.a(appComponent.brandRepository(), "Cannot return null from a non-@Nullable component method"), userSession(), d.a(appComponent.loggerProvider(), "Cannot return null from a non-@Nullable component method"), d.a(appComponent.databaseProvider(), "Cannot return null from a non-@Nullable component method"), npsPolicy(), d.a(module.provideRandomGenerator(), "Cannot return null from a non-@Nullable @Provides method"), adsConfig(), d.a(module.provideParams(), "Cannot return null from a non-@Nullable @Provides method"));
    }

    private void initialize(Builder builder) {
        this.appComponent = builder.appComponent;
        this.module = builder.module;
    }

    @Override
    public void inject(BrandItemsActivity brandItemsActivity) {
        injectActivity(brandItemsActivity);
    }

    /**
     * The consent gate policy is set before the presenter and messenger.
     */
    private BrandItemsActivity injectActivity(BrandItemsActivity instance) {
        ConsentGateActivity_MembersInjector.injectPolicy(instance, d.a(appComponent.gdprRouter(), "Cannot return null from a non-@Nullable component method"));
        BrandItemsActivityInjector.injectPresenter(instance, this.presenter());
        BrandItemsActivityInjector.injectMessenger(instance, d.a(appComponent.primaryPrefs(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    public static final class Builder {
        private BrandItemsModule module;

        private StorageComponent appComponent;

        private Builder() {
        }

        /**
         * The module is checked before the app component. If neither is set, only the module error
         * is thrown.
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

        public Builder setModule(BrandItemsModule module) {
            this.module = d.a(module);
            return this;
        }

        public Builder setAppComponent(StorageComponent appComponent) {
            this.appComponent = d.a(appComponent);
            return this;
        }
    }
}
