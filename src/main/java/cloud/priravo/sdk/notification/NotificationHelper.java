/*
 * Decides how a resolved action reaches the user. In-app actions go out as a package-limited
 * broadcast with the instance uuid, URI, subject and body, and count as shown without any check of
 * the notification settings. Other actions become a notification in a channel that is created on
 * demand. Tapping it opens ActionReceiver with the instance uuid and, for URI and website actions,
 * the URI. When the user has turned notifications off, nothing is posted and NOTIFICATION_DISABLED
 * is returned.
 */
package cloud.priravo.sdk.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import cloud.priravo.sdk.NotificationResult;
import cloud.priravo.sdk.Resources2;
import cloud.priravo.sdk.action.Action;
import cloud.priravo.sdk.action.InAppAction;
import cloud.priravo.sdk.action.UriAction;
import cloud.priravo.sdk.action.WebsiteAction;
import cloud.priravo.sdk.receivers.ProxiCloudCodeReceiver;
import cloud.priravo.sdk.resolver.BeaconEvent;
import cloud.priravo.utils.MetaDataReader;

/**
 * Presents resolved actions: a notification for URI and website actions, a broadcast to the host
 * application's ProxiCloudCodeReceiver for in-app actions. The host may set the small icon and
 * the channel name through its manifest meta-data.
 */
public class NotificationHelper {

    /**
     * Meta-data key read as a drawable resource id; 0 means it is not set, and the SDK's default
     * icon is used instead.
     */
    public static final String META_SMALL_ICON = "cloud.priravo.sdk.NOTIFICATION_SMALL_ICON";
    /**
     * Meta-data key for the channel name shown in system settings; without it the name is
     * "Notifications".
     */
    public static final String META_CHANNEL_NAME = "cloud.priravo.sdk.NOTIFICATION_CHANNEL_NAME";
    /**
     * Channel id shared by every notification this helper posts.
     */
    static final String CHANNEL_ID = "priravo_actions";

    private final Context context;
    private final MetaDataReader metaData;

    public NotificationHelper(Context context, MetaDataReader metaData) {
        this.context = context.getApplicationContext();
        this.metaData = metaData;
    }

    public NotificationResult present(BeaconEvent beaconEvent) {
        Action action = beaconEvent.getAction();
        if (action instanceof InAppAction) {
            Intent intent = new Intent(ProxiCloudCodeReceiver.ACTION_IN_APP);
            // Limiting the broadcast to the host's own package keeps it from reaching receivers in
            // other applications.
            intent.setPackage(context.getPackageName());
            intent.putExtra(ActionReceiver.EXTRA_ACTION_INSTANCE_UUID, action.getInstanceUuid());
            intent.putExtra(ActionReceiver.EXTRA_URI, ((InAppAction) action).getUri());
            intent.putExtra(ProxiCloudCodeReceiver.EXTRA_SUBJECT, action.getSubject());
            intent.putExtra(ProxiCloudCodeReceiver.EXTRA_BODY, action.getBody());
            context.sendBroadcast(intent);
            return NotificationResult.NOTIFICATION_SHOWN;
        }
        Uri uri = null;
        if (action instanceof UriAction) {
            uri = ((UriAction) action).getUri();
        } else if (action instanceof WebsiteAction) {
            uri = ((WebsiteAction) action).getUri();
        }
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // The check runs before the channel is created, so a disabled state creates nothing.
        if (!notificationManager.areNotificationsEnabled()) {
            return NotificationResult.NOTIFICATION_DISABLED;
        }
        // createNotificationChannel on an existing id only updates that channel, so calling it for
        // every notification is harmless.
        createChannel();
        int smallIcon = metaData.getInt(META_SMALL_ICON);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIcon != 0 ? smallIcon : Resources2.Drawable2.proxi_cloud_default_notification_icon)
                .setContentTitle(action.getSubject())
                .setContentText(action.getBody())
                .setStyle(new NotificationCompat.BigTextStyle().bigText(action.getBody()))
                .setAutoCancel(true)
                .setContentIntent(contentIntent(action.getInstanceUuid(), uri));
        // The tag is the instance uuid and the id is 0, so a second notification for the same
        // action instance replaces the first instead of adding one.
        notificationManager.notify(action.getInstanceUuid(), 0, builder.build());
        return NotificationResult.NOTIFICATION_SHOWN;
    }

    /**
     * A tap goes through ActionReceiver, which counts the conversion and opens the URI.
     */
    private PendingIntent contentIntent(String instanceUuid, Uri uri) {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The extras are fixed when the notification is posted, so the PendingIntent can be
            // immutable. The flag exists from API 23.
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // Each instance uuid gets its own request code, so different actions get distinct
        // PendingIntents. With a shared code, FLAG_UPDATE_CURRENT would overwrite the extras of
        // earlier notifications still on screen.
        int requestCode = instanceUuid == null ? 0 : instanceUuid.hashCode();
        Intent intent = new Intent(context, ActionReceiver.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(ActionReceiver.EXTRA_ACTION_INSTANCE_UUID, instanceUuid);
        intent.putExtra(ActionReceiver.EXTRA_URI, uri);
        return PendingIntent.getActivity(context, requestCode, intent, flags);
    }

    private void createChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = metaData.getString(META_CHANNEL_NAME);
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    name != null ? name : "Notifications", NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
        }
    }
}
