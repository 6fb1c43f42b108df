/*
 * Supplies the Branch instance obtained through AnalyticsModule.provideBranch, which returns
 * Branch.getInstance().
 */
package pl.brilevio.kuponi.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BranchFactory implements Factory<io.branch.referral.Branch> {
  private AnalyticsModule module;

  public BranchFactory(AnalyticsModule module) {
    this.module = module;
  }

  @Override
  public io.branch.referral.Branch get() {
    return Preconditions.checkNotNull(module.provideBranch(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Calls the given module directly, without the null check that get() applies.
   */
  public static io.branch.referral.Branch proxyProvideBranch(AnalyticsModule instance) {
    return instance.provideBranch();
  }
}
