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

/**
 * Members-injection entry points: each method fills the injected fields of an object created
 * elsewhere, such as a receiver, service or job that the platform instantiates. The parameter
 * type, not the method name, decides what gets injected.
 */
public interface AppComponent {
    void injectAnalyticsTracker(AnalyticsTracker target);

    void injectBeaconEventJob(BeaconEventJob target);

    void injectJobCreator(ScannerMessageJob target);

    void injectJobScheduler(LayoutUpdateJob target);

    void injectSettingsUpdateJob(SettingsUpdateJob target);

    void injectJobReceiverHandler(HistoryUploadJob target);

    void injectBootReceiver(OnBootCompletedReceiver target);

    void injectSdkCore(ProxiCore target);

    void injectInternalRunner(InternalRunner target);

    void injectTransportClient(TransportClient target);

    void injectGeofenceReceiver(GeofenceReceiver target);

    void injectActionReceiver(ActionReceiver target);

    void injectNotificationHelper(NotificationHelper target);

    void injectCloudCodeReceiver(ProxiCloudCodeReceiver target);

    void injectScannerReceiver(ScannerBroadcastReceiver target);

    void injectScannerCallback(ScannerCallback target);


    void injectBackgroundService(HostApplicationInBackgroundService target);

    void injectForegroundService(HostApplicationInForegroundService target);

    void injectConversionService(NotifyConversionStatusService target);

    void injectPermissionService(PermissionService target);

    void injectAdvertisingService(SetAdvertisingIdentifierService target);

    void injectAttributesService(SetAttributesService target);

    void injectLoggingService(SetLoggingService target);

    void injectSettingsService(UpdateSettingsService target);

    void injectUploadService(UploadAnalyticsService target);

    void injectSettingsManager(SettingsManager target);

    final class Factory {

        /**
         * Builds a separate component on every call, with ProxiModule bound to the given
         * application and API key. Callers that need one shared component go through
         * ComponentHolder instead.
         */
        public static AppComponent create(Application application, String apiKey) {
            return ComponentBuilder.builder()
                    .proxiModule(new ProxiModule(application, apiKey))
                    .appModule(new AppModule())
                    .build();
        }

    }

}
