/*
 * Sends ad-insert and leaflet-timeout errors to Crashlytics as logged non-fatal exceptions.
 */
package pl.brilevio.kuponi.utils.errors;

import com.crashlytics.android.Crashlytics;

public class ErrorReporter {
  public void reportError(InvalidAdInsertException exception) {
    Crashlytics.logException(exception);
  }

  public void reportError(LeafletTimeoutException exception) {
    Crashlytics.logException(exception);
  }
}
