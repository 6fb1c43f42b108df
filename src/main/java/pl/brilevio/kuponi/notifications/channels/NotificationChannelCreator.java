/*
 * Registers a notification channel with the system from any NotificationChannelInfo. Below Android
 * O the call does nothing, since channels exist only from that level.
 */
package pl.brilevio.kuponi.notifications.channels;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

public class NotificationChannelCreator {

    private NotificationManager notificationManager;

    public NotificationChannelCreator(NotificationManager notificationManager) {
        this.notificationManager = notificationManager;
    }

    public void createChannel(NotificationChannelInfo channelInfo) {
        // The version guard keeps the O-only NotificationChannel class from being touched on older
        // platforms. The @TargetApi mark on registerChannel relies on this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerChannel(channelInfo.getId(), channelInfo.getTitle(), channelInfo.getDescription());
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void registerChannel(String id, String title, String description) {
        // Every channel created here gets high importance. Creating a channel whose id already
        // exists does not duplicate it; the system keeps one channel per id.
        NotificationChannel channel = new NotificationChannel(id, title, NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription(description);
        notificationManager.createNotificationChannel(channel);
    }

}
