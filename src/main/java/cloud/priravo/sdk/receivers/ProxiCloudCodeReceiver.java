package cloud.priravo.sdk.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import cloud.priravo.sdk.NotificationResult;
import cloud.priravo.sdk.notification.ActionReceiver;
import cloud.priravo.sdk.services.NotifyConversionStatusService;

/**
 * Base of the host application's receiver for in-app actions, which the SDK hands to the host's
 * code instead of showing a notification. Register a subclass for {@link #ACTION_IN_APP}.
 */
public abstract class ProxiCloudCodeReceiver extends BroadcastReceiver {

    public static final String ACTION_IN_APP = "cloud.priravo.sdk.action.IN_APP";
    public static final String EXTRA_SUBJECT = "SUBJECT";
    public static final String EXTRA_BODY = "BODY";

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!ACTION_IN_APP.equals(intent.getAction())) {
            return;
        }
        String actionInstanceUuid = intent.getStringExtra(ActionReceiver.EXTRA_ACTION_INSTANCE_UUID);
        Uri uri = intent.getParcelableExtra(ActionReceiver.EXTRA_URI);
        boolean used = onInAppAction(context, uri, intent.getStringExtra(EXTRA_SUBJECT), intent.getStringExtra(EXTRA_BODY));
        if (used && actionInstanceUuid != null) {
            NotifyConversionStatusService.enqueueConversion(context, actionInstanceUuid, NotificationResult.SUCCESS);
        }
    }

    /**
     * Returns true when the host used the action, which counts as a conversion.
     */
    protected abstract boolean onInAppAction(Context context, Uri uri, String subject, String body);
}
