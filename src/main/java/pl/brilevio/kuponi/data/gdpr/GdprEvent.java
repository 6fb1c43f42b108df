/*
 * Base for the consent events under the category gdpr. The constructor stores the day count and
 * appends it to the parameters, and getLabel rebuilds that single key. It is package-private, so
 * events are built through the public subclasses.
 */
package pl.brilevio.kuponi.data.gdpr;

import pl.brilevio.kuponi.data.analytics.EventDetailsBuilder;
import pl.brilevio.kuponi.data.analytics.event.AbstractEvent;

class GdprEvent extends AbstractEvent {

    private final int daysSincePromptSeen;

    GdprEvent(String name, int daysSincePromptSeen) {
        super("gdpr", name);
        this.daysSincePromptSeen = daysSincePromptSeen;
        // Stored as an int in both places; no range check is made, so zero or negative values pass
        // through unchanged.
        paramsBuilder.appendInt("days_since_prompt_seen", daysSincePromptSeen);
    }

    @Override
    public String getLabel() {
        return EventDetailsBuilder.create()
                .appendInt("days_since_prompt_seen", daysSincePromptSeen)
                .build();
    }
}
