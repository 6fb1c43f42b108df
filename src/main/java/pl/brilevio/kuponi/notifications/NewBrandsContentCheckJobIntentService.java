/*
 * Background job that first injects its dependencies through the notifications component, then
 * runs the changed-brands fetch only if the clock's current time falls in the daytime window.
 * Injection must come first, because brandStore, fetcher and timeChecker stay null until the
 * component fills them.
 */
package pl.brilevio.kuponi.notifications;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.JobIntentService;

import pl.brilevio.kuponi.notifications.injection.NewBrandsContentCheckComponent;
import pl.brilevio.kuponi.notifications.injection.NotificationsModule;
import pl.brilevio.kuponi.ui.KuponiApplication;
import pl.brilevio.kuponi.utils.time.Clock2;

/**
 * During daytime, checks for brands whose content changed since the last fetched item.
 */
public class NewBrandsContentCheckJobIntentService extends JobIntentService {
    Clock2 brandStore;
    BrandsFetcher fetcher;

    public static void enqueue(Context context, Intent work) {
        // JobIntentService requires one job id to be used for this service class across all
        // enqueue calls.
        enqueueWork(context.getApplicationContext(), NewBrandsContentCheckJobIntentService.class, 1302, work);
    }


    @Override
    protected void onHandleWork(Intent intent) {
        fetchBrands();
        if (isDaytimeNow()) {
            fetcher.fetchChangedBrands();
        }
    }


    private void fetchBrands() {
        NewBrandsContentCheckComponent.builder()
                .appComponent(((KuponiApplication) getApplication()).getAppComponent())
                .notificationsModule(new NotificationsModule(this))
                .build()
                .inject(this);
    }

    private boolean isDaytimeNow() {
        // Read from the Clock2 field and passed to isDaytime as epoch milliseconds.
        long currentTime = brandStore.now();
        return timeChecker.isDaytime(currentTime);
    }

    DaytimeChecker timeChecker;
}
