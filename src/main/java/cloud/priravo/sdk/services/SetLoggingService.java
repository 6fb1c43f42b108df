/*
 * Turns the SDK's logging on or off through a queued job. enqueueLogging stores the flag in the
 * LOGGING_ENABLED extra, and onHandleWork passes it to the core SDK once onCreate has injected the
 * service.
 */
package cloud.priravo.sdk.services;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FixedJobIntentService;

import cloud.priravo.di.ComponentHolder;
import cloud.priravo.sdk.ProxiCore;

public class SetLoggingService extends FixedJobIntentService {
    ProxiCore sdk;

    public static void enqueueLogging(Context context, boolean enableLogging) {
        Intent loggingIntent = new Intent();
        loggingIntent.putExtra("LOGGING_ENABLED", enableLogging);
        // The job id is the hash of the class name, so every call uses one fixed id.
        enqueueWork(context, SetLoggingService.class, SetLoggingService.class.getName().hashCode(), loggingIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ComponentHolder.requireInstance().inject(this);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // An intent without the extra turns logging off, because the default here is false.
        boolean enableLogging = intent.getBooleanExtra("LOGGING_ENABLED", false);
        sdk.setLoggingEnabled(enableLogging);
    }


}
