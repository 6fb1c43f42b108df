/*
 * Sets RateUsDialogFragment's package-private presenter field on behalf of the injector in the di
 * package.
 */
package pl.brilevio.kuponi.ui.rate.dialog;

public final class RateUsPresenterBinder {

  public static void setPresenter(RateUsDialogFragment dialog, RateUsPresenter presenter) {
    dialog.presenter = presenter;
  }
}
