/*
 * Receives a brand and the new on or off state of its notification switch.
 */
package pl.brilevio.kuponi.ui.notifications.adapter;

import pl.brilevio.kuponi.data.model.Brand;

public interface BrandNotificationsListener {
    void onBrandNotificationsStateChanged(Brand brand, boolean state);
}
