/*
 * Writes the injected GdprPolicy into ConsentGateActivity's package-private field.
 */
package pl.brilevio.kuponi.ui.gdpr;

public final class ConsentGateActivity_MembersInjector {
  public static void injectPolicy(ConsentGateActivity instance, GdprPolicy policy) {
    instance.policy = policy;
  }
}
