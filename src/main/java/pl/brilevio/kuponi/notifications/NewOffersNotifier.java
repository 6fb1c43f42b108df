/*
 * Posts the new-offers notification: it creates the new-offers channel, builds a notification on
 * that channel with the given brand names as text and a tap action opening the main activity, then
 * posts it.
 */
package pl.brilevio.kuponi.notifications;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.notifications.channels.NewOffersChannelInfo;
import pl.brilevio.kuponi.notifications.channels.NotificationChannelCreator;
import pl.brilevio.kuponi.ui.main.MainActivity;

public class NewOffersNotifier {
    private NotificationManager manager;
    private Context context;

    public NewOffersNotifier(NotificationManager notificationManager, Context context) {
        manager = notificationManager;
        this.context = context;
    }

    public void showNotification(String brandsNames) {
        NewOffersChannelInfo channelInfo = new NewOffersChannelInfo(context);
        // Created before building, since on API 26 and later a notification posted to a channel
        // that does not exist is not shown.
        new NotificationChannelCreator(manager).createChannel(channelInfo);

        PendingIntent pendingIntent =
                PendingIntent.getActivity(context, 0, MainActivity.createNotificationIntent(context), PendingIntent.FLAG_IMMUTABLE);
        Notification notification =
                new NotificationCompat.Builder(context, channelInfo.getId())
                        .setContentTitle(context.getString(R.string.new_offers))
                        .setContentText(brandsNames)
                        .setSmallIcon(R.drawable.ic_notification_icon)
                        .setContentIntent(pendingIntent)
                        .build();

        // Auto-cancel removes the notification once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        // Fixed id 0, so each new call replaces the notification already shown rather than adding
        // another.
        manager.notify(0, notification);
    }
}
