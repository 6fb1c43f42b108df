/*
 * Consent accepted; carries the number of days since the consent prompt was first seen.
 */
package pl.brilevio.kuponi.data.gdpr;

public class GdprAccepted extends GdprEvent {

    public GdprAccepted(int daysSincePromptSeen) {
        super("gdpr_accepted", daysSincePromptSeen);
    }
}
