/*
 * Wires a brands presenter factory from a storage component and a brands module, then hands it to
 * the fragment. The builder must receive both before build, which rejects a missing one with
 * IllegalStateException. The built component keeps both and, on each inject call, creates a new
 * presenter factory and a new update checker instead of caching them.
 */
package pl.brilevio.kuponi.ui.brands.di;

import static dagger.internal.Preconditions.checkNotNull;

import pl.brilevio.kuponi.component.StorageComponent;
import pl.brilevio.kuponi.ui.brands.BrandsFragment;
import pl.brilevio.kuponi.ui.brands.BrandsFragmentInjector;
import pl.brilevio.kuponi.user.expiry.BrandUpdateChecker;

public final class DaggerBrandsComponent implements BrandsComponent {
    private StorageComponent component;

    private BrandsModule module;

    private DaggerBrandsComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Every dependency passes through checkNotNull, so a null from the storage component or the
     * module fails at this point with NullPointerException and the given message rather than later
     * inside the checker.
     */
    private BrandUpdateChecker createInteractor() {
        return checkNotNull(module.provideCategoryBrandsInteractor(
                checkNotNull(component.brandLastSeenPrefs(), "Cannot return null from a non-@Nullable component method"),
                checkNotNull(component.timestampedUpdatePolicy(), "Cannot return null from a non-@Nullable component method")),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Arguments follow the factory constructor's order, so the module's query ends up in the name
     * parameter.
     */
    private BrandsPresenterFactory createPresenterFactory() {
        return new BrandsPresenterFactory(
                checkNotNull(component.schedulerProvider(), "Cannot return null from a non-@Nullable component method"),
                checkNotNull(component.brandRepository(), "Cannot return null from a non-@Nullable component method"),
                checkNotNull(module.getCategory(), "Cannot return null from a non-@Nullable @Provides method"),
                checkNotNull(module.getQuery(), "Cannot return null from a non-@Nullable @Provides method"),
                checkNotNull(component.notificationPrefs(), "Cannot return null from a non-@Nullable component method"),
                checkNotNull(module.provideRouter(), "Cannot return null from a non-@Nullable @Provides method"),
                createInteractor());
    }

    private void initialize(Builder builder) {
        component = builder.component;
        module = builder.module;
    }

    @Override
    public void inject(BrandsFragment fragment) {
        injectBrands(fragment);
    }

    /**
     * Returns the fragment only for chaining; inject ignores the result.
     */
    private BrandsFragment injectBrands(BrandsFragment instance) {
        BrandsFragmentInjector.injectComponent(instance, createPresenterFactory());
        return instance;
    }

    public static final class Builder {
        private BrandsModule module;

        private StorageComponent component;

        private Builder() {
        }

        public BrandsComponent build() {
            if (module == null) {
                throw new IllegalStateException(BrandsModule.class.getCanonicalName() + " must be set");
            }
            if (component == null) {
                throw new IllegalStateException(StorageComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerBrandsComponent(this);
        }

        /**
         * checkNotNull rejects a null module right away, so the null check in build only catches a
         * setter that was never called.
         */
        public Builder brandsModule(BrandsModule brandsModule) {
            module = checkNotNull(brandsModule);
            return this;
        }

        public Builder appComponent(StorageComponent storageComponent) {
            component = checkNotNull(storageComponent);
            return this;
        }
    }
}
