/*
 * Supplies a VersionProvider through UserModule.provideUserHelper, which creates a new one on each
 * get(). A null result raises a NullPointerException with the given message.
 */
package pl.brilevio.kuponi.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import pl.brilevio.kuponi.user.VersionProvider;

public final class UserHelperFactory implements Factory<VersionProvider> {
  private final UserModule module;

  public UserHelperFactory(UserModule module) {
    this.module = module;
  }

  @Override
  public VersionProvider get() {
    return Preconditions.checkNotNull(module.provideUserHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VersionProvider> create(UserModule module) {
    return new UserHelperFactory(module);
  }
}
