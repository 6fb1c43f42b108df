package cloud.priravo.sdk.notification;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import cloud.priravo.sdk.NotificationResult;
import cloud.priravo.sdk.services.NotifyConversionStatusService;

/**
 * A tap on an action notification: counts the conversion and opens the action's URI, or the host
 * application when the action has none. An activity without a window, not a broadcast receiver:
 * from Android 12 an activity may not be started from a receiver that a notification tap reached.
 */
public class ActionReceiver extends Activity {

    public static final String EXTRA_ACTION_INSTANCE_UUID = "ACTION_INSTANCE_UUID";
    public static final String EXTRA_URI = "URI";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String actionInstanceUuid = intent.getStringExtra(EXTRA_ACTION_INSTANCE_UUID);
        if (actionInstanceUuid != null) {
            NotifyConversionStatusService.enqueueConversion(this, actionInstanceUuid, NotificationResult.SUCCESS);
        }
        Uri uri = intent.getParcelableExtra(EXTRA_URI);
        Intent open = uri != null ? new Intent(Intent.ACTION_VIEW, uri)
                : getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (open != null) {
            try {
                startActivity(open);
            } catch (ActivityNotFoundException e) {
                Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
                if (uri != null && launch != null) {
                    startActivity(launch);
                }
            }
        }
        finish();
    }
}
