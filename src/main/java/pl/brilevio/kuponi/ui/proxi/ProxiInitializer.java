package pl.brilevio.kuponi.ui.proxi;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import cloud.priravo.di.ComponentHolder;
import cloud.priravo.sdk.services.SetAdvertisingIdentifierService;
import cloud.priravo.sdk.services.UpdateSettingsService;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.prefs.app.AdvertisingIdPrefs;
import pl.brilevio.kuponi.ui.gdpr.ConsentCheck;

/**
 * Starts the beacon SDK for this app. The advertising id reaches the SDK only with the user's
 * GDPR consent; without it the SDK's stored id is cleared.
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
        ComponentHolder.getInstance(application, application.getString(R.string.proxi_api_key));

        boolean consentGiven = consentCheck.isRequired();
        String advertisingId = advertisingIdPrefs.getAdvertisingId();
        if (consentGiven && !TextUtils.isEmpty(advertisingId)) {
            SetAdvertisingIdentifierService.enqueueAdvertisingIdentifier(application, advertisingId);
        } else {
            // with consent but no stored id the SDK asks Play services itself
            Intent consentIntent = new Intent();
            consentIntent.putExtra("GDPR_CONSENT_GIVEN", consentGiven);
            SetAdvertisingIdentifierService.enqueueWork(application, SetAdvertisingIdentifierService.class,
                    SetAdvertisingIdentifierService.class.getName().hashCode(), consentIntent);
        }

        // the first SDK work creates its core, which schedules its jobs and starts scanning
        UpdateSettingsService.enqueueWork(application, UpdateSettingsService.class,
                UpdateSettingsService.class.getName().hashCode(), new Intent());
    }
}
