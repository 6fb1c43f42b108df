/*
 * Consent postponed; carries the same day count as the accepted event.
 */
package pl.brilevio.kuponi.data.gdpr;

public class GdprNotNow extends GdprEvent {

    public GdprNotNow(int daysSincePromptSeen) {
        super("gdpr_not_now", daysSincePromptSeen);
    }
}
