/*
 * Asks the service for brands changed since the stored last-fetch time and hands any returned list
 * to the changed-brands handler. The call runs synchronously on the calling thread, so callers
 * must already be off the main thread. Unsuccessful responses and null bodies are dropped
 * silently, and only I/O failures are logged.
 */
package pl.brilevio.kuponi.notifications;

import android.util.Log;

import java.io.IOException;
import java.util.List;

import pl.brilevio.kuponi.data.communication.KuponiService;
import pl.brilevio.kuponi.data.model.ChangedBrandInfo;
import pl.brilevio.kuponi.prefs.app.NotificationPrefs;

import retrofit2.Call;
import retrofit2.Response;

public class BrandsFetcher {
    private final KuponiService service;
    private final ChangedBrandsHandler handler;
    private final NotificationPrefs prefs;

    public BrandsFetcher(KuponiService service, ChangedBrandsHandler handler, NotificationPrefs prefs) {
        this.service = service;
        this.handler = handler;
        this.prefs = prefs;
    }

    public void fetchChangedBrands() {
        long lastTime = getLastCheckTime();
        try {
            // execute() blocks until the response arrives; a non-2xx status is returned here
            // rather than thrown, which is why isSuccessful is checked.
            Response<List<ChangedBrandInfo>> result = loadNewLeafletsData(lastTime);
            if (result.isSuccessful()) {
                List<ChangedBrandInfo> newBrands = result.body();
                if (newBrands != null) {
                    handler.handleChangedBrands(newBrands);
                }
            }
        } catch (IOException e) {
            // Logged under the job service's class name as tag. This class only reads the stored
            // fetch time and never writes it, so a failed run leaves the same window to be asked
            // for again.
            Log.d(NewBrandsContentCheckJobIntentService.class.getSimpleName(), "Error while fetching new leaflets data", e);
        }
    }

    /**
     * The service expects seconds, which is what BrandsPresenter stores. With nothing stored, 0 is
     * sent.
     */
    private long getLastCheckTime() {
        return prefs.getTimeOfLastItemFetched();
    }

    private Response<List<ChangedBrandInfo>> loadNewLeafletsData(long updatedAt)
            throws IOException {
        Call<List<ChangedBrandInfo>> changedBrandsCall = service.getBrandsThatChangedSince(updatedAt);
        return changedBrandsCall.execute();
    }
}
