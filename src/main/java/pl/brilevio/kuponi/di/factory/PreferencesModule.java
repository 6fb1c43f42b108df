/*
 * Builds the app's typed preference objects. Each method wraps the Application in a PrefsStore
 * whose SharedPrefsProvider gets a fixed storage name, then hands that store to the matching type.
 * The methods share no state and can be called in any order, and each call creates a new store and
 * a new wrapper object. Some method names differ from their types: provideUserActionPrefs yields
 * SessionPrefs and provideCouponPrefs yields InterstitialPrefs.
 */
package pl.brilevio.kuponi.di.factory;

import android.app.Application;

import pl.brilevio.kuponi.prefs.PrefsStore;
import pl.brilevio.kuponi.prefs.SharedPrefsProvider;
import pl.brilevio.kuponi.prefs.app.AdvertisingIdPrefs;
import pl.brilevio.kuponi.prefs.app.BrandLastSeenPrefs;
import pl.brilevio.kuponi.prefs.app.InterstitialPrefs;
import pl.brilevio.kuponi.prefs.app.LeafletPrefs;
import pl.brilevio.kuponi.prefs.app.NotificationPrefs;
import pl.brilevio.kuponi.prefs.app.PremiumPrefs;
import pl.brilevio.kuponi.prefs.app.SessionPrefs;
import pl.brilevio.kuponi.settings.RateAppPreferences;

/**
 * Each preferences type is backed by its own shared preferences file.
 */
public class PreferencesModule {

    /**
     * All eight storage names in this class are different. When adding a method, keep its name
     * unique so that the one-storage-per-type rule above still holds.
     */
    SessionPrefs provideUserActionPrefs(Application context) {
        PrefsStore store = new PrefsStore(context, new SharedPrefsProvider("UserActionPrefsFile"));
        return new SessionPrefs(store);
    }

    LeafletPrefs provideLeafletPrefs(Application context) {
        PrefsStore store = new PrefsStore(context, new SharedPrefsProvider("LeafletPreferences"));
        return new LeafletPrefs(store);
    }

    InterstitialPrefs provideCouponPrefs(Application context) {
        PrefsStore store = new PrefsStore(context, new SharedPrefsProvider("CouponPreferences"));
        return new InterstitialPrefs(store);
    }

    NotificationPrefs provideNotificationPrefs(Application context) {
        PrefsStore store = new PrefsStore(context, new SharedPrefsProvider("NotificationPreferences"));
        return new NotificationPrefs(store);
    }

    BrandLastSeenPrefs provideLastSeenPrefs(Application context) {
        PrefsStore store = new PrefsStore(context, new SharedPrefsProvider("LastSeenPrefsFile"));
        return new BrandLastSeenPrefs(store);
    }


    /**
     * StorageModule's providePremiumStore and provideSettingsStore both take a PremiumPrefs as
     * input.
     */
    PremiumPrefs providePremiumPrefs(Application context) {
        PrefsStore store = new PrefsStore(context, new SharedPrefsProvider("PremiumPrefsFile"));
        return new PremiumPrefs(store);
    }

    RateAppPreferences provideRateAppPrefs(Application context) {
        PrefsStore store = new PrefsStore(context, new SharedPrefsProvider("RateAppPrefsFile"));
        return new RateAppPreferences(store);
    }

    AdvertisingIdPrefs provideAdvertisingIdPrefs(Application context) {
        PrefsStore store = new PrefsStore(context, new SharedPrefsProvider("AdvertisingIdPrefsFile"));
        return new AdvertisingIdPrefs(store);
    }
}
