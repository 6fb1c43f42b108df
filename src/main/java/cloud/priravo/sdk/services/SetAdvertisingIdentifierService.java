/*
 * Sets or clears the advertising identifier held by the platform identifier, working from a queued
 * job. If the intent has a non-empty ADVERTISING_IDENTIFIER extra, that value is stored directly.
 * Any other intent is handled as a consent request: a missing or false GDPR_CONSENT_GIVEN clears
 * the identifier, and true makes the service ask Google Play services for the device's advertising
 * id. Lookup failures, a null result and an empty id are logged and leave the stored identifier
 * unchanged.
 */
package cloud.priravo.sdk.services;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FixedJobIntentService;
import android.text.TextUtils;

import cloud.priravo.di.ComponentHolder;
import cloud.priravo.sdk.internal.interfaces.PlatformIdentifier;
import cloud.priravo.sdk.logging.ProxiLogger;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class SetAdvertisingIdentifierService extends FixedJobIntentService {
    /**
     * Every write this service makes goes to this object, which injection in onCreate supplies.
     */
    PlatformIdentifier platformIdentifier;

    @Override
    public void onCreate() {
        super.onCreate();
        ComponentHolder.requireInstance().inject(this);
    }

    @Deprecated
    public static void enqueueAdvertisingIdentifier(Context context, String advertisingIdentifier) {
        Intent advertisingIdIntent = new Intent();
        advertisingIdIntent.putExtra("ADVERTISING_IDENTIFIER", advertisingIdentifier);
        // This uses the same fixed job id on every call, taken from the hash of the class name.
        enqueueWork(context, SetAdvertisingIdentifierService.class, SetAdvertisingIdentifierService.class.getName().hashCode(), advertisingIdIntent);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // an explicit advertising identifier wins; otherwise the GDPR consent flag decides
        String advertisingIdentifier = intent.getStringExtra("ADVERTISING_IDENTIFIER");

        // TextUtils.isEmpty treats both null and "" as empty, so an intent without the extra falls
        // through to the consent path.
        if(!TextUtils.isEmpty(advertisingIdentifier)) {
            applyAdvertisingIdentifier(advertisingIdentifier);
        } else {
            // The default is false, so an intent with neither extra clears the identifier.
            boolean consentGiven = intent.getBooleanExtra("GDPR_CONSENT_GIVEN", false);

            fetchAdvertisingIdentifier(consentGiven);
        }
    }

    @Deprecated
    private void applyAdvertisingIdentifier(String advertisingIdentifier) {
        platformIdentifier.setAdvertisingIdentifier(advertisingIdentifier);
    }

    /**
     * Fetches the advertising identifier if consent was given; otherwise clears it.
     *
     * @param consentGiven flag to indicate if user gave consent to share his advertising id
     */
    private void fetchAdvertisingIdentifier(boolean consentGiven) {
        if(!consentGiven) {
            // no consent given, clear the advertising identifier
            platformIdentifier.setAdvertisingIdentifier(null);
        } else {
            try {
                // getAdvertisingIdInfo blocks while it queries Play services, so it runs here on
                // the job's worker thread and not on the main thread.
                AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
                // A null result only logs a warning, and the identifier stored before stays in
                // place.
                if (adInfo == null) {
                    ProxiLogger.warn("AdvertisingIdClient.Info is null");
                } else {
                    // user opted out of sharing his advertising id
                    if(adInfo.isLimitAdTrackingEnabled()) {
                        // When limit ad tracking is on, the identifier is cleared even though
                        // consent was given.
                        platformIdentifier.setAdvertisingIdentifier(null);
                    } else {
                        // A null or empty id is not stored, and the old value stays in place.
                        if(!TextUtils.isEmpty(adInfo.getId())){
                            platformIdentifier.setAdvertisingIdentifier(adInfo.getId());
                        } else {
                            ProxiLogger.warn("AdvertisingId provided by AdvertisingIdClient is null or empty");
                        }
                    }
                }
            } catch (IOException e) {
                ProxiLogger.error("could not fetch the advertising identifier because of an IO Exception ", e);
            } catch (GooglePlayServicesNotAvailableException e) {
                // Google Play services is not available
                ProxiLogger.error("play services not available! ", e);
            } catch (GooglePlayServicesRepairableException e) {
                // Google Play services needs to be repaired
                ProxiLogger.error("play services need repairing ", e);
            } catch (Exception e){
                // This broad catch keeps any other failure from escaping onHandleWork, and the
                // identifier is left as it was.
                ProxiLogger.error("could not fetch the advertising identifier because of an unknown error ", e);
            }
        }
    }
}
