/*
 * Queues a job that reports to the core SDK that the host app came to the foreground. start
 * enqueues an empty intent, onCreate injects the service, and onHandleWork then makes the SDK
 * call.
 */
package cloud.priravo.sdk.services;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FixedJobIntentService;

import cloud.priravo.di.ComponentHolder;
import cloud.priravo.sdk.ProxiCore;

public class HostApplicationInForegroundService extends FixedJobIntentService {
    ProxiCore sdk;

    @Override
    public void onCreate() {
        super.onCreate();
        ComponentHolder.requireInstance().inject(this);
    }

    public static void start(Context context){
        // The job id is the hash of the class name, so every call uses one fixed id for this
        // service.
        enqueueWork(context, HostApplicationInForegroundService.class, HostApplicationInForegroundService.class.getName().hashCode(), new Intent());
    }

    @Override
    protected void onHandleWork(Intent intent) {
        sdk.hostApplicationInForeground();
    }
}
