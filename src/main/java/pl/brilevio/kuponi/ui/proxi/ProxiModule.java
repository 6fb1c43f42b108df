package pl.brilevio.kuponi.ui.proxi;

import android.app.Application;

import pl.brilevio.kuponi.prefs.app.AdvertisingIdPrefs;
import pl.brilevio.kuponi.ui.gdpr.ConsentCheck;

public class ProxiModule {

    // A new initializer per call; it reads the consent and the advertising id when it runs.
    ProxiInitializer provideInitializer(Application application, AdvertisingIdPrefs advertisingIdPrefs,
                                        ConsentCheck consentCheck) {
        return new ProxiInitializer(application, advertisingIdPrefs, consentCheck);
    }
}
