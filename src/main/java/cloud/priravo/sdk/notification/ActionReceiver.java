package cloud.priravo.sdk.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cloud.priravo.sdk.NotificationResult;
import cloud.priravo.sdk.services.NotifyConversionStatusService;

/**
 * A tap on an action notification: counts the conversion and opens the action's URI.
 */
public class ActionReceiver extends BroadcastReceiver {

    public static final String EXTRA_ACTION_INSTANCE_UUID = "ACTION_INSTANCE_UUID";
    public static final String EXTRA_URI = "URI";

    @Override
    public void onReceive(Context context, Intent intent) {
        String actionInstanceUuid = intent.getStringExtra(EXTRA_ACTION_INSTANCE_UUID);
        if (actionInstanceUuid != null) {
            NotifyConversionStatusService.enqueueConversion(context, actionInstanceUuid, NotificationResult.SUCCESS);
        }
        Uri uri = intent.getParcelableExtra(EXTRA_URI);
        if (uri != null) {
            context.startActivity(viewIntent(uri));
        }
    }

    static Intent viewIntent(Uri uri) {
        return new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
