package pl.brilevio.kuponi.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BranchFactory implements Factory<io.branch.referral.c> {
  private AnalyticsModule module;

  @Override
  public io.branch.referral.c get() {
    return Preconditions.checkNotNull(module.provideBranch(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Unlike get(), this returns the module's result without the null check.
   */
  public static io.branch.referral.c proxyProvideBranch(AnalyticsModule instance) {
    return instance.provideBranch();
  }
}
