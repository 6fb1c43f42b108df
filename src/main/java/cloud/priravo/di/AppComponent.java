/*
 * Defines the dependency-injection component for the SDK. It has one members-injection method for
 * each class that receives its dependencies from the object graph, plus a nested factory that
 * builds that graph. A caller passes an instance of a listed class to the matching inject
 * overload, which fills that object's injected fields. The graph is built from a ProxiModule,
 * which carries the application and API key, and from an AppModule. ComponentHolder keeps a single
 * built instance for reuse.
 */
package cloud.priravo.di;

import android.app.Application;

import cloud.priravo.analytics.AnalyticsTracker;
import cloud.priravo.job.handlers.BeaconEventJob;
import cloud.priravo.job.handlers.HistoryUploadJob;
import cloud.priravo.job.handlers.LayoutUpdateJob;
import cloud.priravo.job.handlers.ScannerMessageJob;
import cloud.priravo.job.handlers.SettingsUpdateJob;
import cloud.priravo.job.v14.OnBootCompletedReceiver;
import cloud.priravo.sdk.ProxiCore;
import cloud.priravo.sdk.internal.InternalRunner;
import cloud.priravo.sdk.internal.transport.TransportClient;
import cloud.priravo.sdk.location.GeofenceReceiver;
import cloud.priravo.sdk.notification.ActionReceiver;
import cloud.priravo.sdk.notification.NotificationHelper;
import cloud.priravo.sdk.receivers.ProxiCloudCodeReceiver;
import cloud.priravo.sdk.receivers.ScannerBroadcastReceiver;
import cloud.priravo.sdk.scanner.ScannerCallback;
import cloud.priravo.sdk.services.HostApplicationInBackgroundService;
import cloud.priravo.sdk.services.HostApplicationInForegroundService;
import cloud.priravo.sdk.services.NotifyConversionStatusService;
import cloud.priravo.sdk.services.PermissionService;
import cloud.priravo.sdk.services.SetAdvertisingIdentifierService;
import cloud.priravo.sdk.services.SetAttributesService;
import cloud.priravo.sdk.services.SetLoggingService;
import cloud.priravo.sdk.services.UpdateSettingsService;
import cloud.priravo.sdk.services.UploadAnalyticsService;
import cloud.priravo.sdk.settings.SettingsManager;

public interface AppComponent {
    /**
     * Java picks the inject overload by the argument's compile-time type. A class that is not
     * listed here by its own type can only be passed to inject as a subtype of a listed one.
     */
    void inject(AnalyticsTracker target);

    void inject(BeaconEventJob target);

    void inject(ScannerMessageJob target);

    void inject(LayoutUpdateJob target);

    void inject(SettingsUpdateJob target);

    void inject(HistoryUploadJob target);

    void inject(OnBootCompletedReceiver target);

    void inject(ProxiCore target);

    void inject(InternalRunner target);

    void inject(TransportClient target);

    void inject(GeofenceReceiver target);

    void inject(ActionReceiver target);

    void inject(NotificationHelper target);

    void inject(ProxiCloudCodeReceiver target);

    void inject(ScannerBroadcastReceiver target);

    void inject(ScannerCallback target);


    void inject(HostApplicationInBackgroundService target);

    void inject(HostApplicationInForegroundService target);

    void inject(NotifyConversionStatusService target);

    void inject(PermissionService target);

    void inject(SetAdvertisingIdentifierService target);

    void inject(SetAttributesService target);

    void inject(SetLoggingService target);

    void inject(UpdateSettingsService target);

    void inject(UploadAnalyticsService target);

    void inject(SettingsManager target);

    /**
     * Static entry point for building a component. It keeps no state, so each create call yields a
     * separate graph.
     */
    final class Factory {

        public static AppComponent create(Application application, String apiKey) {
            // Wires in the ProxiModule, which holds the application and API key given here, and an
            // AppModule created with no arguments.
            return ComponentBuilder.builder()
                    .proxiModule(new ProxiModule(application, apiKey))
                    .appModule(new AppModule())
                    .build();
        }

    }

}
