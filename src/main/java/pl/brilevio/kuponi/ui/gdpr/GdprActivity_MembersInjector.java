/*
 * Writes the injected GdprPresenter into GdprActivity's package-private field.
 */
package pl.brilevio.kuponi.ui.gdpr;

public final class GdprActivity_MembersInjector {
  public static void injectPresenter(GdprActivity instance, GdprPresenter presenter) {
    instance.presenter = presenter;
  }
}
