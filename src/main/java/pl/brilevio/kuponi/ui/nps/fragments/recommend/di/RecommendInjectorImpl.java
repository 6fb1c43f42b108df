/*
 * Gives an NpsRecommendFragment a new RecommendPresenter. A StorageComponent must be passed to the
 * Builder before build(). Each inject call then goes through injectFragment, which hands the
 * presenter to RecommendFragmentInjector.setPresenter.
 */
package pl.brilevio.kuponi.ui.nps.fragments.recommend.di;

import dagger.internal.Preconditions;

import pl.brilevio.kuponi.component.StorageComponent;
import pl.brilevio.kuponi.ui.nps.fragments.recommend.NpsRecommendFragment;
import pl.brilevio.kuponi.ui.nps.fragments.recommend.RecommendFragmentInjector;
import pl.brilevio.kuponi.ui.nps.fragments.recommend.RecommendPresenter;

public final class RecommendInjectorImpl implements RecommendInjector {

  private RecommendInjectorImpl(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(NpsRecommendFragment fragment) {
    injectFragment(fragment);
  }

  private NpsRecommendFragment injectFragment(NpsRecommendFragment instance) {
    // Each inject call builds a new RecommendPresenter with no arguments, so no presenter is
    // shared between fragments.
    RecommendFragmentInjector.setPresenter(instance, new RecommendPresenter());
    return instance;
  }

  public static final class Builder {
    private StorageComponent appComponent;

    private Builder() {
    }

    public RecommendInjector build() {
      // build() throws IllegalStateException if setAppComponent was never called. setAppComponent
      // itself rejects null through Preconditions.checkNotNull, so this check only catches a
      // component that was never set.
      if (appComponent == null) {
        throw new IllegalStateException(StorageComponent.class.getCanonicalName() + " must be set");
      }
      return new RecommendInjectorImpl(this);
    }

    public Builder setAppComponent(StorageComponent comp) {
      this.appComponent = Preconditions.checkNotNull(comp);
      return this;
    }
  }
}
