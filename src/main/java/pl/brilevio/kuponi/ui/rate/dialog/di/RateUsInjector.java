/*
 * Declares the injection entry point that gives a RateUsDialogFragment its presenter.
 */
package pl.brilevio.kuponi.ui.rate.dialog.di;

import pl.brilevio.kuponi.ui.rate.dialog.RateUsDialogFragment;

public interface RateUsInjector {
  void inject(RateUsDialogFragment dialog);
}
