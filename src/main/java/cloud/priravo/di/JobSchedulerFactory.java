/*
 * Supplies a JobScheduler2 from ProxiModule.jobScheduler, using a Context that is resolved lazily.
 * A null result throws NullPointerException when the scheduler is requested.
 */
package cloud.priravo.di;

import android.content.Context;

import cloud.priravo.job.JobScheduler2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class JobSchedulerFactory implements Factory<JobScheduler2> {
  private final ProxiModule module;

  private final Provider<Context> contextProvider;

  public JobSchedulerFactory(ProxiModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public JobScheduler2 get() {
    // Resolves the Context first, then calls the module, then applies checkNotNull.
    return Preconditions.checkNotNull(
        module.jobScheduler(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static JobScheduler2 provideInstance(
      ProxiModule module, Provider<Context> contextProvider) {
    return proxyJobScheduler(module, contextProvider.get());
  }

  public static JobSchedulerFactory create(
      ProxiModule module, Provider<Context> contextProvider) {
    return new JobSchedulerFactory(module, contextProvider);
  }

  /**
   * Direct form for callers that already hold a Context; the null handling is the same as get().
   */
  public static JobScheduler2 proxyJobScheduler(ProxiModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.jobScheduler(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
