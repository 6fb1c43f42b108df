/*
 * Creates GdprPresenter instances for injection, taking each constructor argument from its
 * provider.
 */
package pl.brilevio.kuponi.ui.gdpr;

import dagger.internal.Factory;
import javax.inject.Provider;
import pl.brilevio.kuponi.data.analytics.sink.CompositeSink;
import pl.brilevio.kuponi.prefs.GdprPrefs;
import pl.brilevio.kuponi.utils.time.Clock2;

public final class GdprPresenter_Factory implements Factory<GdprPresenter> {
  private Provider<GdprPrefs> settings;

  private Provider<GdprPolicy> policy;

  private Provider<CompositeSink> eventBus;

  private Provider<Clock2> clock;

  public GdprPresenter_Factory(Provider<GdprPrefs> settings, Provider<GdprPolicy> policy,
      Provider<CompositeSink> eventBus, Provider<Clock2> clock) {
    this.settings = settings;
    this.policy = policy;
    this.eventBus = eventBus;
    this.clock = clock;
  }

  @Override
  public GdprPresenter get() {
    // Builds a new presenter on every call, with arguments in constructor order: settings, policy,
    // eventBus, clock; a change to the constructor must be mirrored here.
    return new GdprPresenter(settings.get(), policy.get(), eventBus.get(), clock.get());
  }

  /**
   * Builds a presenter from ready values, skipping the providers.
   */
  public static GdprPresenter newInstance(GdprPrefs settings, GdprPolicy policy,
      CompositeSink eventBus, Clock2 clock) {
    return new GdprPresenter(settings, policy, eventBus, clock);
  }
}
