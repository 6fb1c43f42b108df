/*
 * Starts or stops the SDK's scanner from a queued job, choosing the action from an integer
 * FLAG_TYPE extra. There is no enqueue helper here, so callers build that intent themselves.
 * onCreate injects the service before any flag is handled.
 */
package cloud.priravo.sdk.services;

import android.content.Intent;
import android.support.v4.app.FixedJobIntentService;

import cloud.priravo.di.ComponentHolder;
import cloud.priravo.sdk.ProxiCore;
import cloud.priravo.sdk.logging.ProxiLogger;

public class PermissionService extends FixedJobIntentService {
    ProxiCore sdk;

    @Override
    public void onCreate() {
        super.onCreate();
        ComponentHolder.requireInstance().inject(this);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // 106 stops the scanner, 107 starts it
        switch(intent.getIntExtra("FLAG_TYPE",-1)) {
            case 106:
                stopScanner();
                break;
            case 107:
                startScanner();
                break;
            default:
                // A missing extra reads as -1 and also lands here, so the scanner is left as it
                // is.
                ProxiLogger.warn("Unknown flagType");
                break;
        }
    }

    private void startScanner() {
        // On each start request, prepareScanner runs before startScanner.
        sdk.prepareScanner();
        sdk.startScanner();
        ProxiLogger.info("Location Permission. Scanner should start");
    }

    private void stopScanner() {
        ProxiLogger.info("Location Permission. Scanner should stop");
        sdk.stopScanner();
    }
}
