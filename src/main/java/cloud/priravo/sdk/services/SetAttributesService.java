/*
 * Passes the map of device attributes in a queued job's ATTRIBUTES extra to the core SDK, after
 * onCreate has injected the service.
 */
package cloud.priravo.sdk.services;

import android.content.Intent;
import android.support.v4.app.FixedJobIntentService;

import cloud.priravo.di.ComponentHolder;
import cloud.priravo.sdk.ProxiCore;

import java.util.HashMap;

public class SetAttributesService extends FixedJobIntentService {
    ProxiCore sdk;

    @Override
    public void onCreate() {
        super.onCreate();
        ComponentHolder.requireInstance().inject(this);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        @SuppressWarnings("unchecked")
        HashMap<String, Object> deviceAttributes = (HashMap) intent.getSerializableExtra("ATTRIBUTES");
        sdk.setAttributes(deviceAttributes);
    }
}
