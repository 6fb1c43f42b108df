package pl.brilevio.kuponi.ui.proxi;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cloud.priravo.di.ComponentHolder;
import cloud.priravo.sdk.services.HostApplicationInBackgroundService;
import cloud.priravo.sdk.services.HostApplicationInForegroundService;
import cloud.priravo.sdk.services.SetAdvertisingIdentifierService;
import cloud.priravo.sdk.services.UpdateSettingsService;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.prefs.app.AdvertisingIdPrefs;
import pl.brilevio.kuponi.ui.gdpr.ConsentCheck;

/**
 * Starts the beacon SDK for this app once the user gave the GDPR consent, hands it the
 * advertising id and tells it whether the app is in the foreground.
 */
public class ProxiInitializer {

    private final Application application;
    private final AdvertisingIdPrefs advertisingIdPrefs;
    private final ConsentCheck consentCheck;

    public ProxiInitializer(Application application, AdvertisingIdPrefs advertisingIdPrefs, ConsentCheck consentCheck) {
        this.application = application;
        this.advertisingIdPrefs = advertisingIdPrefs;
        this.consentCheck = consentCheck;
    }

    @SuppressWarnings("deprecation")
    public void initialize() {
        if (!consentCheck.isGdprAccepted()) {
            return;
        }
        ComponentHolder.getInstance(application, application.getString(R.string.proxi_api_key));

        String advertisingId = advertisingIdPrefs.getAdvertisingId();
        if (!TextUtils.isEmpty(advertisingId)) {
            SetAdvertisingIdentifierService.enqueueAdvertisingIdentifier(application, advertisingId);
        } else {
            // no stored id yet: the SDK asks Play services itself
            Intent consentIntent = new Intent();
            consentIntent.putExtra("GDPR_CONSENT_GIVEN", true);
            SetAdvertisingIdentifierService.enqueueWork(application, SetAdvertisingIdentifierService.class,
                    SetAdvertisingIdentifierService.class.getName().hashCode(), consentIntent);
        }
        application.registerActivityLifecycleCallbacks(new HostState());

        // the first SDK work creates its core, which schedules its jobs and starts scanning
        UpdateSettingsService.enqueueWork(application, UpdateSettingsService.class,
                UpdateSettingsService.class.getName().hashCode(), new Intent());
    }

    /**
     * Counts the started activities: the app comes to the foreground with the first and goes to
     * the background when the last one stops.
     */
    private class HostState implements Application.ActivityLifecycleCallbacks {

        private int started;

        @Override
        public void onActivityStarted(Activity activity) {
            if (started++ == 0) {
                HostApplicationInForegroundService.start(application);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (--started == 0) {
                HostApplicationInBackgroundService.start(application);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
