/*
 * Describes the notification channel for new offers: a fixed channel id, with title and
 * description read from string resources by the base class.
 */
package pl.brilevio.kuponi.notifications.channels;

import android.content.Context;

import pl.booncol.burgerking.kupony.R;

public class NewOffersChannelInfo extends NotificationChannelData {

    public NewOffersChannelInfo(Context context) {
        super(
                context,
                R.string.new_offers,
                R.string.information_about_new_offers_for_selected_shops,
                "new_content_creator"
        );
    }
}
