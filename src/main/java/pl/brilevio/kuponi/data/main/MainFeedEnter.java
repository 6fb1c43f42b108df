/*
 * Records opening the main feed under the category main; it adds no parameters and does not
 * override the label.
 */
package pl.brilevio.kuponi.data.main;

import pl.brilevio.kuponi.data.analytics.event.AbstractEvent;

public final class MainFeedEnter extends AbstractEvent {

    public MainFeedEnter() {
        super("main", "main_feed_enter");
    }
}
