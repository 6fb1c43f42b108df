/*
 * Runs the core SDK's settings update from a queued job. The intent's contents are ignored, and
 * onCreate injects the service before the work runs.
 */
package cloud.priravo.sdk.services;

import android.content.Intent;
import android.support.v4.app.FixedJobIntentService;

import cloud.priravo.di.ComponentHolder;
import cloud.priravo.sdk.ProxiCore;

public class UpdateSettingsService extends FixedJobIntentService {
    ProxiCore sdk;

    @Override
    public void onCreate() {
        super.onCreate();
        ComponentHolder.requireInstance().inject(this);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        sdk.updateSettings();
    }
}
