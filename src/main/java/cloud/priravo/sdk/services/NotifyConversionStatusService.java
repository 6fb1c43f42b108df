/*
 * Carries one action instance's conversion result through a queued job to the core SDK.
 * enqueueConversion packs the uuid and the result's integer code into intent extras. After
 * onCreate injects the service, onHandleWork reads both extras back into an ActionConversion and
 * hands it to the SDK.
 */
package cloud.priravo.sdk.services;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FixedJobIntentService;

import cloud.priravo.analytics.model.ActionConversion;
import cloud.priravo.di.ComponentHolder;
import cloud.priravo.sdk.NotificationResult;
import cloud.priravo.sdk.ProxiCore;

public class NotifyConversionStatusService extends FixedJobIntentService {
    ProxiCore sdk;

    @Override
    public void onCreate() {
        super.onCreate();
        ComponentHolder.requireInstance().inject(this);
    }

    public static void enqueueConversion(Context context, String actionInstanceUuid,
                                         NotificationResult conversion) {
        Intent intent = new Intent();
        intent.putExtra("ACTION_INSTANCE_UUID", actionInstanceUuid);
        // Only the numeric code of the result is sent, and these extra keys must match the ones
        // read in onHandleWork.
        intent.putExtra("CONVERSION_VALUE", conversion.getCode());
        enqueueWork(context, NotifyConversionStatusService.class, NotifyConversionStatusService.class.getName().hashCode(),intent);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        String actionInstanceUuid = intent.getStringExtra("ACTION_INSTANCE_UUID");
        // When the extra is missing, the value is -2, and it is passed on to the SDK unchanged.
        int conversionValue = intent.getIntExtra("CONVERSION_VALUE",-2);
        sdk.notifyConversionStatus(new ActionConversion(actionInstanceUuid, conversionValue));
    }
}
