/*
 * Builds the GDPR objects, all centred on one `GdprPrefs` stored in the "GdprPrefs" file, which
 * also serves as the `ConsentCheck` passed to policy and ad-request code.
 */
package pl.brilevio.kuponi.di.factory;

import android.content.Context;

import pl.brilevio.kuponi.support.AdRequestFactory;
import pl.brilevio.kuponi.prefs.GdprPrefs;
import pl.brilevio.kuponi.prefs.PrefsStore;
import pl.brilevio.kuponi.prefs.SharedPrefsProvider;
import pl.brilevio.kuponi.ui.gdpr.ConsentCheck;
import pl.brilevio.kuponi.ui.gdpr.GdprPolicy;

public class GdprModule {

    /**
     * `GdprPrefs` is returned as is, so consent reads and GDPR pref writes act on the same object.
     */
    ConsentCheck provideGdprBinding(GdprPrefs gdprPrefs) {
        return gdprPrefs;
    }

    /**
     * Each call constructs a new `PrefsStore` over the same file name.
     */
    GdprPrefs provideGdprPrefs(Context context) {
        SharedPrefsProvider fileProvider = new SharedPrefsProvider("GdprPrefs");
        PrefsStore store = new PrefsStore(context, fileProvider);
        return new GdprPrefs(store);
    }

    GdprPolicy provideGdprPresenter(GdprPrefs gdprPrefs) {
        return new GdprPolicy(gdprPrefs);
    }

    /**
     * Ad requests depend on the consent check, so consent must be wired before this is called.
     */
    AdRequestFactory provideGdprConsent(ConsentCheck consentCheck) {
        return new AdRequestFactory(consentCheck);
    }
}
