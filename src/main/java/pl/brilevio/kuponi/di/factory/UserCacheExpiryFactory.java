/*
 * Supplies an UnfetchedUpdatePolicy whose delay comes from a Provider<Long>. CacheDurationFactory
 * is one provider of that type, yielding TimeModule's two-day value.
 */
package pl.brilevio.kuponi.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import pl.brilevio.kuponi.user.expiry.policy.UnfetchedUpdatePolicy;

public final class UserCacheExpiryFactory implements Factory<UnfetchedUpdatePolicy> {
    private final TimeModule module;
    private final Provider<Long> durationProvider;

    public UserCacheExpiryFactory(TimeModule timeModule, Provider<Long> provider) {
        this.module = timeModule;
        this.durationProvider = provider;
    }

    @Override
    public UnfetchedUpdatePolicy get() {
        return provideUserCacheExpiry();
    }

    public UnfetchedUpdatePolicy provideUserCacheExpiry() {
        // The Long is unboxed before the module runs, so a null from the provider throws
        // NullPointerException there. If the provider is CacheDurationFactory, the delay is
        // 172800.
        return Preconditions.checkNotNull(this.module.createUserCacheExpiry(this.durationProvider.get().longValue()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UnfetchedUpdatePolicy> create(TimeModule timeModule, Provider<Long> provider) {
        return new UserCacheExpiryFactory(timeModule, provider);
    }
}
