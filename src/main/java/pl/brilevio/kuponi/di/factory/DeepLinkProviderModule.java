/*
 * Factory for `Comparator<Brand>` that delegates to `ComparatorModule.provideBrandNameComparator`;
 * it needs no providers because the comparator has no dependencies.
 */
package pl.brilevio.kuponi.di.factory;

import java.util.Comparator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.brilevio.kuponi.data.model.Brand;

public final class DeepLinkProviderModule implements Factory<Comparator<Brand>> {
  private ComparatorModule module;

  public DeepLinkProviderModule(ComparatorModule module) {
    this.module = module;
  }

  @Override
  public Comparator<Brand> get() {
    // Returns a new comparator on each call; a null from the module throws `NullPointerException`.
    return Preconditions.checkNotNull(
        module.provideBrandNameComparator(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Comparator<Brand> proxyProvideBrandNameComparator(ComparatorModule instance) {
    return instance.provideBrandNameComparator();
  }
}
