/*
 * Background job that downloads app settings and applies them: the unpacked brand is saved to
 * BrandStore and the rate-app config goes to RateAppSettingsProvider. The application component
 * fills the fields at the start of each run.
 */
package pl.brilevio.kuponi.settings;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;

import pl.brilevio.kuponi.brand.BrandStore;
import pl.brilevio.kuponi.data.model.AppSettings;
import pl.brilevio.kuponi.data.model.RateAppConfig;
import pl.brilevio.kuponi.ui.KuponiApplication;

public class SettingsJobIntentService extends JobIntentService {

    SettingsFetcher settingsFetcher;

    BrandStore brandRepository;

    RateAppSettingsProvider rateAppSettings;

    /**
     * Uses the application context so the queued work keeps no reference to a calling Activity.
     * JobIntentService expects the same job id, 1622, for every enqueue of this class.
     */
    public static void enqueueSettingsWork(Context context) {
        enqueueWork(
                context.getApplicationContext(),
                SettingsJobIntentService.class,
                1622,
                new Intent()
        );
    }

    @Override
    protected void onHandleWork(Intent intent) {
        KuponiApplication application = (KuponiApplication) getApplication();
        // Injection happens inside onHandleWork, before any field is read. The fields stay null
        // until this call.
        application.getAppComponent().inject(this);

        AppSettings settings = settingsFetcher.fetchSettings();
        // A null result (exception, non-2xx, empty body) leaves the stored brand and rate-app
        // settings untouched. A present result with a null rate-app config clears both stored
        // values.
        if (settings != null) {
            brandRepository.saveBrand(settings.getUnpackedBrand());

            RateAppConfig rateAppConfig = settings.getRateAppConfig();
            rateAppSettings.applyConfig(rateAppConfig);
        }
    }
}
