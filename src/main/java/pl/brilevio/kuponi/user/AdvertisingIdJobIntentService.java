/*
 * Fetches the device advertising ID on a background worker and saves it to AdvertisingIdPrefs.
 * enqueue schedules the work. onHandleWork first has the app component inject the store, then
 * calls the blocking Play services lookup, which must run off the main thread.
 */
package pl.brilevio.kuponi.user;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

import pl.brilevio.kuponi.prefs.app.AdvertisingIdPrefs;
import pl.brilevio.kuponi.ui.KuponiApplication;

public class AdvertisingIdJobIntentService extends JobIntentService {
    AdvertisingIdPrefs advertisingIdStore;

    public static void enqueue(Context context) {
        // The application context is passed so the caller's context is not held, and the same job
        // id is used for every enqueue of this service.
        AdvertisingIdJobIntentService.enqueueWork(context.getApplicationContext(),
                AdvertisingIdJobIntentService.class,
                6421,
                new Intent());
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // NullPointerException is caught too, so a failed injection or lookup is only logged, and
        // the stored ID is not overwritten.
        try {
            ((KuponiApplication) getApplication())
                    .getAppComponent()
                    .inject(this);

            String advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(this).getId();
            advertisingIdStore.setAdvertisingId(advertisingId);
        } catch (NullPointerException | IOException | GooglePlayServicesNotAvailableException |
                GooglePlayServicesRepairableException exc) {
            Log.d(AdvertisingIdJobIntentService.class.getSimpleName(),
                    "GettingAdvertisingIdInfo", exc);
        }
    }
}
