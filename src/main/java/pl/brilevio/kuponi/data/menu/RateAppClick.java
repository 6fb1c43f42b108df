/*
 * Records a tap on the menu entry for rating the app; it adds no parameters and keeps the
 * inherited label.
 */
package pl.brilevio.kuponi.data.menu;

import pl.brilevio.kuponi.data.analytics.event.AbstractEvent;

public final class RateAppClick extends AbstractEvent {

    public RateAppClick() {
        super("menu", "rate_app_click");
    }
}
