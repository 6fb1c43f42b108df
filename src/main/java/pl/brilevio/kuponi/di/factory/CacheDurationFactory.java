/*
 * Exposes TimeModule's cache duration as a boxed Long so that it can be injected through a
 * Provider<Long>.
 */
package pl.brilevio.kuponi.di.factory;

import dagger.internal.Factory;

public final class CacheDurationFactory implements Factory<Long> {
    private final TimeModule module;

    public CacheDurationFactory(TimeModule timeModule) {
        this.module = timeModule;
    }

    @Override
    public Long get() {
        return provideCacheDuration();
    }

    public Long provideCacheDuration() {
        // With TimeModule's two-day constant this yields 172800 seconds. No null check is needed
        // because the source is a primitive.
        return Long.valueOf(this.module.getCacheDurationSeconds());
    }

    public static Factory<Long> create(TimeModule timeModule) {
        return new CacheDurationFactory(timeModule);
    }
}
