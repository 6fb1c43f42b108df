package pl.brilevio.kuponi.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import pl.brilevio.kuponi.user.expiry.policy.TimestampedUpdatePolicy;

/**
 * Supplies a TimestampedUpdatePolicy whose delay comes from a Provider<Long>. CacheDurationFactory
 * is one provider of that type, yielding TimeModule's two-day value.
 */
public final class UserCacheWindowFactory implements Factory<TimestampedUpdatePolicy> {
    private final TimeModule module;
    private final Provider<Long> durationProvider;

    public UserCacheWindowFactory(TimeModule timeModule, Provider<Long> provider) {
        this.module = timeModule;
        this.durationProvider = provider;
    }

    @Override
    public TimestampedUpdatePolicy get() {
        return provideUserCacheWindow();
    }

    public TimestampedUpdatePolicy provideUserCacheWindow() {
        // The Long is unboxed before the module runs, so a null from the provider throws
        // NullPointerException there. If the provider is CacheDurationFactory, the delay is
        // 172800.
        return Preconditions.checkNotNull(this.module.createUserCacheWindow(this.durationProvider.get().longValue()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TimestampedUpdatePolicy> create(TimeModule timeModule, Provider<Long> provider) {
        return new UserCacheWindowFactory(timeModule, provider);
    }
}
