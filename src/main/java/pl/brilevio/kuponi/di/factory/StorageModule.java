/*
 * Builds storage-layer objects: a KeyStore from a generated passphrase, a PremiumStore and a
 * ConnectivityChecker around the prefs they are given, and a PreferencesWrapper over the Context's
 * default shared preferences.
 */
package pl.brilevio.kuponi.di.factory;

import android.content.Context;
import android.preference.PreferenceManager;

import pl.brilevio.kuponi.prefs.app.PremiumPrefs;
import pl.brilevio.kuponi.storage.ConnectivityChecker;
import pl.brilevio.kuponi.storage.PremiumStore;
import pl.brilevio.kuponi.storage.keys.KeyGenerator;
import pl.brilevio.kuponi.storage.keys.KeyStore;
import pl.brilevio.kuponi.storage.prefs.PreferencesWrapper;

public class StorageModule {

    KeyStore provideKeyStore() {
        // Each call uses a new KeyGenerator and passes its generated string straight to a new
        // KeyStore.
        String passphrase = new KeyGenerator().generate();
        return new KeyStore(passphrase);
    }

    PremiumStore providePremiumStore(PremiumPrefs prefs) {
        return new PremiumStore(prefs);
    }

    ConnectivityChecker provideSettingsStore(PremiumPrefs premiumPrefs, PreferencesWrapper preferences) {
        return new ConnectivityChecker(premiumPrefs, preferences);
    }

    PreferencesWrapper provideDefaultPreferences(Context context) {
        return new PreferencesWrapper(PreferenceManager.getDefaultSharedPreferences(context));
    }
}
