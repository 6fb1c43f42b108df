/*
 * Records a tap on the menu entry for writing to the team; it adds no parameters and keeps the
 * inherited label.
 */
package pl.brilevio.kuponi.data.menu;

import pl.brilevio.kuponi.data.analytics.event.AbstractEvent;

public final class WriteToUsClick extends AbstractEvent {

    public WriteToUsClick() {
        super("menu", "write_to_us_click");
    }
}
