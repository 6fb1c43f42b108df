/*
 * Records a tap on the menu entry for sharing the app; it adds no parameters and keeps the
 * inherited label.
 */
package pl.brilevio.kuponi.data.menu;

import pl.brilevio.kuponi.data.analytics.event.AbstractEvent;

public final class ShareAppClick extends AbstractEvent {

    public ShareAppClick() {
        super("menu", "share_app_click");
    }
}
