/*
 * Declares one query reporting whether the user accepted the GDPR consent.
 */
package pl.brilevio.kuponi.ui.gdpr;

public interface ConsentCheck {

    boolean isGdprAccepted();

}
