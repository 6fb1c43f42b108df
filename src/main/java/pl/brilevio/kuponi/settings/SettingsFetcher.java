/*
 * Makes a blocking request for AppSettings and turns every failure into null: a non-2xx response,
 * an empty body, or any thrown exception, which is logged at debug level.
 */
package pl.brilevio.kuponi.settings;

import android.util.Log;

import pl.brilevio.kuponi.data.communication.KuponiService;
import pl.brilevio.kuponi.data.model.AppSettings;

import retrofit2.Response;

public class SettingsFetcher {
    private static final String TAG = "c";

    private final KuponiService kuponiService;

    public SettingsFetcher(KuponiService kuponiService) {
        this.kuponiService = kuponiService;
    }

    AppSettings fetchSettings() {
        try {
            // execute() runs synchronously on the caller's thread, so this must not run on the
            // main thread. SettingsJobIntentService calls it from onHandleWork.
            Response<AppSettings> response = kuponiService.getSettings().execute();
            AppSettings appSettings = response.body();
            if (!response.isSuccessful() || appSettings == null) {
                return null;
            } else {
                return appSettings;
            }
        } catch (Exception e) {
            Log.d(TAG, "problem while getting settings", e);
        }
        return null;
    }
}
