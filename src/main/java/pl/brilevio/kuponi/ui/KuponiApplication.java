/*
 * Initializes the process once at startup and holds the StorageComponent that other classes reach
 * through getAppComponent. onCreate runs in a fixed order. First come the lifecycle callbacks and
 * crash reporting, then the component, network and data setup. Analytics, fonts and deep-link
 * setup follow, and the advertising-id job and ad server come last. Firebase performance
 * collection and Branch tracking are enabled only when the consent check reports GDPR acceptance.
 */
package pl.brilevio.kuponi.ui;

import android.support.multidex.MultiDexApplication;

import com.clevertap.android.sdk.ActivityLifecycleCallback;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.FirebaseApp;
import com.google.firebase.perf.FirebasePerformance;

import io.branch.referral.Branch;
import io.fabric.sdk.android.Fabric;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.adserver.adservercommunication.AdServer;
import pl.brilevio.adserver.adservercommunication.communication.headers.provider.HeaderInfoProvider;
import pl.brilevio.kuponi.data.communication.ApiConfig;
import pl.brilevio.kuponi.data.local.DataInitializer;
import pl.brilevio.kuponi.data.network.NetworkInitializer;
import pl.brilevio.kuponi.component.AppComponent2;
import pl.brilevio.kuponi.component.StorageComponent;
import pl.brilevio.kuponi.di.factory.AppContextModule;
import pl.brilevio.kuponi.user.AdvertisingIdJobIntentService;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class KuponiApplication extends MultiDexApplication {

    private StorageComponent appComponent;

    public StorageComponent getAppComponent() {
        return appComponent;
    }

    @Override
    public void onCreate() {
        // Registered before super.onCreate, so the lifecycle callback is in place before any
        // activity is created.
        ActivityLifecycleCallback.register(this);
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        // The component must be built before anything reads it. hasCompletedSetup,
        // proxiInitializer, headerInfoProvider and apiConfig all dereference appComponent and
        // would throw NullPointerException if they ran earlier.
        appComponent = AppComponent2
                .builder()
                .appContextModule(new AppContextModule(this))
                .build();
        new NetworkInitializer().install(this);
        new DataInitializer().initialize();

        // Consent is read only here, at startup. This class does not pass a later consent change
        // on to Firebase or Branch.
        initFirebase(hasCompletedSetup());
        initCalligraphy();
        initBranch(hasCompletedSetup());
        appComponent.proxiInitializer().initialize();
        startAdvertisingIdJob();
    }

    private void initBranch(boolean setupCompleted) {
        Branch.getAutoInstance(this);
        Branch branch = Branch.getInstance();
        // Tracking is disabled exactly when setup is incomplete, the inverse of the flag passed
        // in.
        branch.disableTracking(!setupCompleted);
    }

    private void initFirebase(boolean setupCompleted) {
        FirebaseApp.initializeApp(this);
        FirebasePerformance.getInstance().setPerformanceCollectionEnabled(setupCompleted);
    }

    private boolean hasCompletedSetup() {
        return appComponent.consentCheck().isGdprAccepted();
    }

    private void startAdvertisingIdJob() {
        // Without Play Services, neither the advertising-id job nor the ad server is started.
        boolean hasPlayServices = PlayServicesChecker.isAvailable(this);
        if (hasPlayServices) {
            AdvertisingIdJobIntentService.enqueue(this);
            initAdServer();
        }
    }

    private void initAdServer() {
        HeaderInfoProvider headerInfoProvider = appComponent.headerInfoProvider();
        ApiConfig apiConfig = appComponent.apiConfig();
        // Ad server logging is always off, and test mode follows the API config's staging flag.
        new AdServer.Builder(this, headerInfoProvider)
                .setLogEnabled(false)
                .setTestMode(apiConfig.isStaging())
                .build();
    }

    private void initCalligraphy() {
        CalligraphyConfig.initDefault(
                new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/DINPro-Medium.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build());
    }
}
