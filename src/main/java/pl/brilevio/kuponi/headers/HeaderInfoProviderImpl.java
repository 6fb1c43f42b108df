package pl.brilevio.kuponi.headers;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import pl.brilevio.adserver.adservercommunication.communication.headers.provider.Coordinates;
import pl.brilevio.adserver.adservercommunication.communication.headers.provider.HeaderInfoProvider;
import pl.brilevio.kuponi.prefs.app.AdvertisingIdPrefs;
import pl.brilevio.kuponi.ui.gdpr.ConsentCheck;

/**
 * Header values for the ad server. The advertising id is handed out only while the user's
 * consent is given; every other value describes the app and the device.
 */
public class HeaderInfoProviderImpl implements HeaderInfoProvider {

    private final Context context;
    private final AdvertisingIdPrefs advertisingIdPrefs;
    private final ConsentCheck consent;
    private final String clientId;

    public HeaderInfoProviderImpl(Context context, AdvertisingIdPrefs advertisingIdPrefs,
                                  ConsentCheck consent, String clientId) {
        this.context = context.getApplicationContext();
        this.advertisingIdPrefs = advertisingIdPrefs;
        this.consent = consent;
        this.clientId = clientId;
    }

    @Override
    public String getClientId() {
        return clientId;
    }

    /**
     * The installed package's version name, or null when the package manager cannot tell.
     */
    @Override
    public String getAppVersion() {
        try {
            return context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0)
                    .versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Read on every call, so a consent given or withdrawn later applies to the next request.
     */
    @Override
    public String getAdvertisingId() {
        return consent.isGdprAccepted() ? advertisingIdPrefs.getAdvertisingId() : null;
    }

    @Override
    public String getSimOperator() {
        TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return null;
        }
        String operatorName = telephonyManager.getSimOperatorName();
        return TextUtils.isEmpty(operatorName) ? null : operatorName;
    }

    @Override
    public String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * The app asks for no location, so none is sent.
     */
    @Override
    public Coordinates getLocation() {
        return null;
    }
}
