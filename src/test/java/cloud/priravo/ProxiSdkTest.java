/*
 * Drives the beacon SDK through the host app's own startup path: each test gives consent and
 * initializes through startSdk, then triggers work the way the system would, by running pending
 * JobScheduler jobs in ProxiJobV23Service, draining queued JobIntentService work, feeding beacon
 * sightings, firing alarms and sending Wi-Fi broadcasts. Effects are checked in the backend's
 * recorded requests, the Room analytics tables, the scanner state and the shown notifications.
 * setUp points the SDK at a freshly started backend through a system property and tearDown removes
 * it, so each test sees only its own requests. settle must follow each trigger because the SDK
 * finishes its work on other loopers.
 */
package cloud.priravo;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.arch.persistence.room.Room;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Network;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.PersistableBundle;
import android.support.v4.app.JobIntentService;

import cloud.priravo.analytics.database.AnalyticsDatabase;
import cloud.priravo.analytics.model.ActionConversion;
import cloud.priravo.analytics.model.BeaconScan;
import cloud.priravo.di.ComponentHolder;
import cloud.priravo.di.ProxiModule;
import cloud.priravo.job.v14.AlarmJobScheduler;
import cloud.priravo.job.v14.OnBootCompletedReceiver;
import cloud.priravo.job.v23.ProxiJobV23Service;
import cloud.priravo.sdk.NotificationResult;
import cloud.priravo.sdk.Resources2;
import cloud.priravo.sdk.SdkLogger;
import cloud.priravo.sdk.internal.bluetooth.StandInBluetoothPlatform;
import cloud.priravo.sdk.model.BeaconId;
import cloud.priravo.sdk.notification.ActionReceiver;
import cloud.priravo.sdk.scanner.ScanEvent;
import cloud.priravo.sdk.services.NotifyConversionStatusService;
import cloud.priravo.sdk.services.PermissionService;
import cloud.priravo.sdk.services.SetAdvertisingIdentifierService;
import cloud.priravo.sdk.services.SetAttributesService;
import cloud.priravo.sdk.services.SetLoggingService;
import cloud.priravo.sdk.services.UploadAnalyticsService;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import pl.brilevio.kuponi.testing.QueuedWork;
import pl.brilevio.kuponi.prefs.GdprPrefs;
import pl.brilevio.kuponi.ui.KuponiApplication;
import pl.brilevio.kuponi.ui.deeplink.RedirectDeepLinkActivity;
import priravo.PlatformBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The beacon SDK as the app starts it (ComponentHolder's graph), against the platform backend
 * stand-in on loopback, with beacon sightings fed through the Bluetooth stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ProxiSdkTest {

    /**
     * Beacon ids fed as pid; the backend's layout attaches a different action to each, the welcome
     * to ENTRANCE and the gold bonus to CHECKOUT.
     */
    private static final String ENTRANCE = "f7826da64fa24e988024bc5b71e0893e0010000001";
    private static final String CHECKOUT = "f7826da64fa24e988024bc5b71e0893e0010000002";
    /**
     * SSID that the layout's Wi-Fi trigger matches, producing the "New leaflet" notification.
     */
    private static final String SHOP_WIFI = "Kuponi Shop WiFi";

    private Application app;
    private PlatformBackend backend;
    /**
     * Opened on the same file the SDK writes, so the tests read the rows the SDK stores;
     * main-thread queries are allowed because the tests query directly on it.
     */
    private AnalyticsDatabase database;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        backend = PlatformBackend.start();
        // Set before any SDK start, so every network call the SDK makes reaches this backend and
        // is counted by requests and last.
        System.setProperty(ProxiModule.BASE_URL_KEY, backend.baseUrl());
        // Drops JobIntentService work left from an earlier test, so runQueuedWork only runs what
        // this test queued.
        QueuedWork.clear();
        // Each test starts with the scanner off, so isLeScanRunning reflects only this test's SDK
        // start.
        StandInBluetoothPlatform.get().stopLeScan();
        database = Room.databaseBuilder(app, AnalyticsDatabase.class, "priravo_analytics.db")
                .allowMainThreadQueries().build();
    }

    @After
    public void tearDown() {
        backend.stop();
        // Cleared so that nothing after this test is pointed at the stopped backend's address.
        System.clearProperty(ProxiModule.BASE_URL_KEY);
        database.close();
    }

    @Test
    public void startsOnlyWithConsentAndHandsOnTheAdvertisingId() {
        KuponiApplication kuponi = (KuponiApplication) app;
        // Consent was never given here, so initialize must leave the SDK unstarted and
        // requireInstance must throw.
        kuponi.getAppComponent().proxiInitializer().initialize();
        try {
            ComponentHolder.requireInstance();
            fail("the SDK started without consent");
        } catch (IllegalStateException expected) {
        }
        // A boot before consent queues no work, so nothing is rescheduled for a user who has not
        // agreed.
        new OnBootCompletedReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(0, QueuedWork.count(null));

        startSdk();
        assertNotNull(ComponentHolder.requireInstance());
        String advertisingId = advertisingId();
        // Startup fetches the layout and the settings exactly once each.
        assertEquals(1, requests("/layout"));
        assertEquals(1, requests("/settings"));
        // Every startup request carries the device's advertising id.
        for (PlatformBackend.Request request : backend.requests()) {
            assertEquals(advertisingId, request.advertisingId);
        }
        // the settings the backend sent set the periods of the repeating jobs
        assertEquals(10800000L, job("UPDATE_LAYOUT_JOB").getIntervalMillis());
        // 10800000 ms is 3 h for the layout, 43200000 ms is 12 h for the settings and 3600000 ms
        // is 1 h for the history upload.
        assertEquals(43200000L, job("UPDATE_SETTINGS_JOB").getIntervalMillis());
        assertEquals(3600000L, job("UPLOAD_HISTORY_JOB").getIntervalMillis());
        // Right after start with the location permission, the scanner is running.
        assertTrue(StandInBluetoothPlatform.get().isLeScanRunning());
    }

    @Test
    public void scheduledJobsReachTheirHandlersAndComeBackAfterABoot() {
        startSdk();
        // Running the layout job makes a second fetch on top of the one at start; the settings job
        // does the same.
        runJob("UPDATE_LAYOUT_JOB");
        assertEquals(2, requests("/layout"));
        runJob("UPDATE_SETTINGS_JOB");
        assertEquals(2, requests("/settings"));
        // A sighting first, so the upload job has history to send.
        feed(ENTRANCE);
        runJob("UPLOAD_HISTORY_JOB");
        assertEquals(1, backend.historyUploads().size());

        // the background scan: message 5 ends a burst, message 4 starts the next one
        assertEquals("5", job("SEND_SCANNER_MESSAGE_JOB").getExtras().getString("DATA"));
        // Running message 5 stops the scan and schedules message 4, whose run starts it again.
        runJob("SEND_SCANNER_MESSAGE_JOB");
        assertFalse(StandInBluetoothPlatform.get().isLeScanRunning());
        assertEquals("4", job("SEND_SCANNER_MESSAGE_JOB").getExtras().getString("DATA"));
        runJob("SEND_SCANNER_MESSAGE_JOB");
        assertTrue(StandInBluetoothPlatform.get().isLeScanRunning());

        JobScheduler jobScheduler = app.getSystemService(JobScheduler.class);
        // All jobs are cancelled first, so the boot receiver alone must bring the three periodic
        // jobs back.
        jobScheduler.cancelAll();
        new OnBootCompletedReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        for (String tag : new String[]{"UPDATE_LAYOUT_JOB", "UPDATE_SETTINGS_JOB", "UPLOAD_HISTORY_JOB"}) {
            assertTrue(tag, job(tag).isPeriodic());
        }

        // below API 23 the jobs come as alarms to ProxiJobV14Receiver
        new AlarmJobScheduler(app).schedule("UPDATE_SETTINGS_JOB", 3600000L);
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // The alarm fires the settings job through the receiver path, giving a third settings
        // request after the start and the job run.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        settle();
        assertEquals(3, requests("/settings"));
    }

    @Test
    public void servicesDoTheirWork() {
        startSdk();
        StandInBluetoothPlatform bluetooth = StandInBluetoothPlatform.get();

        // host app in the foreground: one long scan; in the background: bursts
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).create().start();
        // Starting an activity queues work that tells the SDK the host is in the foreground.
        runQueuedWork();
        // In the foreground a scanner message run leaves the scan on, where in the background it
        // would end the burst.
        runJob("SEND_SCANNER_MESSAGE_JOB");
        assertTrue(bluetooth.isLeScanRunning());
        activity.stop();
        runQueuedWork();
        // Stopping the activity puts the host in the background, and the scan stops.
        assertFalse(bluetooth.isLeScanRunning());

        // permission revoked: the scanner stops; granted: it starts again
        enqueue(PermissionService.class, new Intent().putExtra("FLAG_TYPE", 106));
        assertFalse(bluetooth.isLeScanRunning());
        // feed reports false while no scan runs, so a sighting during the revoked permission is
        // not delivered.
        assertFalse(bluetooth.feed(beacon(ENTRANCE), -60, "00:11:22:33:44:55"));
        enqueue(PermissionService.class, new Intent().putExtra("FLAG_TYPE", 107));
        assertTrue(bluetooth.isLeScanRunning());

        // attributes choose the layout: the gold members' action comes with them
        HashMap<String, Object> attributes = new HashMap<>();
        attributes.put("loyalty", "gold");
        attributes.put("visits", 3);
        // The attributes trigger a new layout fetch with each attribute as a query parameter; the
        // integer 3 arrives as the string "3".
        enqueue(SetAttributesService.class, new Intent().putExtra("ATTRIBUTES", attributes));
        assertEquals("gold", last("/layout").query.get("loyalty"));
        assertEquals("3", last("/layout").query.get("visits"));
        feed(CHECKOUT);
        // With the gold attributes the checkout beacon yields only the gold members' action.
        assertEquals(Collections.singletonList("Gold member bonus"), titles());

        // Logging is switched through its service, and each change is applied only after the
        // queued work runs.
        SetLoggingService.enqueueLogging(app, true);
        runQueuedWork();
        assertTrue(SdkLogger.logger.isEnabled());
        SetLoggingService.enqueueLogging(app, false);
        runQueuedWork();
        assertFalse(SdkLogger.logger.isEnabled());

        // With consent withdrawn, the history upload carries no advertising id.
        enqueue(SetAdvertisingIdentifierService.class, new Intent().putExtra("GDPR_CONSENT_GIVEN", false));
        enqueue(UploadAnalyticsService.class, new Intent());
        // Exactly one upload, holding the checkout sighting fed above.
        assertEquals(1, backend.historyUploads().size());
        assertNull(last("/history").advertisingId);
        enqueue(SetAdvertisingIdentifierService.class, new Intent().putExtra("GDPR_CONSENT_GIVEN", true));
        runJob("UPDATE_SETTINGS_JOB");
        // Once consent is given again, the next settings request carries the advertising id again.
        assertEquals(advertisingId(), last("/settings").advertisingId);
    }

    @Test
    public void aBeaconEntryIsNotifiedAndOpeningTheNotificationCountsAsConversion() {
        startSdk();
        feed(ENTRANCE);
        // A second sighting while the beacon is still inside adds no row: one entry scan with
        // trigger 1.
        feed(ENTRANCE);
        List<BeaconScan> scans = database.getBeaconScanDao().loadLimited(10);
        assertEquals(1, scans.size());
        assertEquals(1, scans.get(0).getTrigger());
        assertEquals(ENTRANCE, scans.get(0).getPid());

        List<Notification> shown = notifications();
        // Only one notification, so the repeated sighting did not notify twice.
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("Welcome!", notification.extras.getString(Notification.EXTRA_TITLE));
        // The icon is checked both by resource id and by entry name, so a notification with an id
        // from another package would fail.
        assertEquals(Resources2.Drawable2.proxi_cloud_default_notification_icon, notification.getSmallIcon().getResId());
        assertEquals("proxi_cloud_default_notification_icon",
                app.getResources().getResourceEntryName(notification.getSmallIcon().getResId()));
        assertEquals("entrance-welcome", database.getBeaconActionDao().loadLimited(10).get(0).getActionInstanceUuid());
        // Showing the notification records the action and a conversion of type NOTIFICATION_SHOWN.
        assertEquals(NotificationResult.NOTIFICATION_SHOWN.getCode(), conversion("entrance-welcome").getType());

        // The content PendingIntent's saved intent is what a tap would send, so it is replayed
        // into ActionReceiver.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        Activity receiver = Robolectric.buildActivity(ActionReceiver.class, tap).create().get();
        Intent opened = shadowOf(receiver).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // ActionReceiver starts a VIEW intent and finishes without showing anything.
        assertTrue(receiver.isFinishing());
        // The link is the app's own: its redirect opens the backend's coupon.
        assertEquals(RedirectDeepLinkActivity.class.getName(), app.getPackageManager()
                .resolveActivity(opened, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        Activity redirect = Robolectric.buildActivity(RedirectDeepLinkActivity.class, opened).create().get();
        // The app's redirect activity resolves the link and opens the coupon URL the backend gave.
        assertEquals("https://kuponi.example/coupon/101", shadowOf(redirect).getNextStartedActivity().getDataString());
        runQueuedWork();
        // After the queued work runs, the conversion has risen from shown to SUCCESS.
        assertEquals(NotificationResult.SUCCESS.getCode(), conversion("entrance-welcome").getType());
        // A link that no app opens: the host app is opened instead
        shadowOf(app).checkActivities(true);
        Activity unhandled = Robolectric.buildActivity(ActionReceiver.class,
                new Intent().putExtra(ActionReceiver.EXTRA_URI, Uri.parse("no-app:offer"))).create().get();
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(),
                shadowOf(unhandled).getNextStartedActivity().getComponent());
        shadowOf(app).checkActivities(false);

        // The upload carries the scan, the action and the conversion, and both tables are emptied
        // once it has been sent.
        runJob("UPLOAD_HISTORY_JOB");
        JsonObject upload = backend.historyUploads().get(0);
        assertEquals(ENTRANCE, upload.getAsJsonArray("events").get(0).getAsJsonObject().get("pid").getAsString());
        assertEquals("3f0c1a52-6f1e-4c55-9d0b-1a7e5b2c9e01",
                upload.getAsJsonArray("actions").get(0).getAsJsonObject().get("eid").getAsString());
        // This is the conversion's type as the backend receives it.
        assertEquals(1, upload.getAsJsonArray("conversions").get(0).getAsJsonObject().get("type").getAsInt());
        assertTrue(database.getBeaconScanDao().loadLimited(10).isEmpty());
        assertTrue(database.getActionConversionDao().loadLimited(10).isEmpty());
    }

    @Test
    public void aBeaconNotSeenForTheExitTimeoutExitsAndItsDelayedActionIsShownLater() throws Exception {
        startSdk();
        // the backend's exit timeout is 2 s: seen again after 1.3 s, the beacon is still there 1 s later
        feed(ENTRANCE);
        Thread.sleep(1300);
        feed(ENTRANCE);
        Thread.sleep(1000);
        // The scan was last seen 1.0 s ago, within the 2 s timeout, so there is still only the
        // entry row.
        runJob("SEND_SCANNER_MESSAGE_JOB");
        assertEquals(1, database.getBeaconScanDao().loadLimited(10).size());

        // By now about 3.6 s have passed and the beacon was last seen about 2.3 s ago, past the
        // timeout, so the scanner runs write an exit row with trigger 2.
        Thread.sleep(1300);
        runJob("SEND_SCANNER_MESSAGE_JOB");
        runJob("SEND_SCANNER_MESSAGE_JOB");
        List<BeaconScan> scans = database.getBeaconScanDao().loadLimited(10);
        assertEquals(2, scans.size());
        assertEquals(2, scans.get(1).getTrigger());

        JobInfo delayed = job("PRESENT_BEACON_EVENT_JOB");
        // The exit action is delayed by 600000 ms (10 min) as a one-shot job, so until it runs
        // only the welcome is shown.
        assertEquals(600000L, delayed.getMinLatencyMillis());
        assertEquals(Collections.singletonList("Welcome!"), titles());
        // Running the delayed job shows the exit notification and stores a second action.
        runJob("PRESENT_BEACON_EVENT_JOB");
        assertTrue(titles().contains("Thanks for visiting"));
        assertEquals(2, database.getBeaconActionDao().loadLimited(10).size());
    }

    @Test
    public void aShopWifiIsEnteredWhenScannedAndLeftWhenGone() {
        // Without the Wi-Fi permissions the SDK would not watch scan results.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE);
        startSdk();
        WifiManager wifi = app.getSystemService(WifiManager.class);
        shadowOf(wifi).setScanResults(Collections.singletonList(
                ShadowScanResult.newInstance(SHOP_WIFI, "02:00:00:00:00:01", "[WPA2]", -50, 2412)));
        // The broadcast makes the SDK read the scan results, and the shop SSID enters its trigger.
        app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        settle();
        assertEquals(Collections.singletonList("New leaflet"), titles());

        shadowOf(wifi).setScanResults(new ArrayList<>());
        // The empty results plus six minutes of main-looper time make the network count as gone,
        // so an exit row with the SSID as pid and trigger 2 follows the entry row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(6));
        settle();
        List<BeaconScan> scans = database.getBeaconScanDao().loadLimited(10);
        assertEquals(2, scans.size());
        assertEquals(SHOP_WIFI, scans.get(1).getPid());
        assertEquals(2, scans.get(1).getTrigger());
    }

    @Test
    public void historyIsUploadedInBatchesAndDeletedOnlyOnceSent() {
        startSdk();
        // 501 rows with distinct timestamps from 1000 to 1500, one more than fits in a batch.
        for (int i = 0; i < 501; i++) {
            database.getBeaconScanDao().insert(BeaconScan.fromScanEvent(
                    new ScanEvent(beacon(ENTRANCE), true, 1000L + i, -70, null, null)));
        }
        runJob("UPLOAD_HISTORY_JOB");
        // The first upload sends 500 events and deletes only those, leaving 1 row.
        assertEquals(500, backend.historyUploads().get(0).getAsJsonArray("events").size());
        assertEquals(1, database.getBeaconScanDao().loadLimited(1000).size());
        runJob("UPLOAD_HISTORY_JOB");
        assertEquals(1, backend.historyUploads().get(1).getAsJsonArray("events").size());
        runJob("UPLOAD_HISTORY_JOB");
        // The third run finds nothing to send and makes no request, so there are still 2 uploads.
        assertEquals(2, backend.historyUploads().size());

        database.getBeaconScanDao().insert(BeaconScan.fromScanEvent(
                new ScanEvent(beacon(CHECKOUT), true, 5000L, -70, null, null)));
        backend.stop();
        // With the backend stopped the upload fails and the row stays for a later try.
        runJob("UPLOAD_HISTORY_JOB");
        assertEquals(1, database.getBeaconScanDao().loadLimited(10).size());
    }

    @Test
    public void aConversionTypeOnlyRises() {
        startSdk();
        // A lower result after SUCCESS leaves SUCCESS in place, while for b NOTIFICATION_SHOWN
        // replaces NOTIFICATION_DISABLED, so only a higher code overwrites.
        convert("a", NotificationResult.SUCCESS);
        convert("a", NotificationResult.NOTIFICATION_SHOWN);
        convert("b", NotificationResult.NOTIFICATION_DISABLED);
        convert("b", NotificationResult.NOTIFICATION_SHOWN);
        assertEquals(NotificationResult.SUCCESS.getCode(), conversion("a").getType());
        assertEquals(NotificationResult.NOTIFICATION_SHOWN.getCode(), conversion("b").getType());
    }

    // --- the host's side: consent, permissions, the system's job and work queues

    /**
     * The app's next start after the user gave consent and the location permission.
     */
    private void startSdk() {
        // Granted before initialize so the SDK starts scanning as soon as it comes up.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        KuponiApplication kuponi = (KuponiApplication) app;
        ((GdprPrefs) kuponi.getAppComponent().consentCheck()).setGdprAccepted(true);
        // Initialization queues its first work, which is run at once, so callers see the SDK
        // already started.
        kuponi.getAppComponent().proxiInitializer().initialize();
        runQueuedWork();
    }

    /**
     * Runs the queued JobIntentService work in order, each in a service created for it.
     */
    private void runQueuedWork() {
        // settle after each item lets work it posts to loopers run, and that work may queue more,
        // which the loop then picks up.
        while (QueuedWork.runNext(null)) {
            settle();
        }
    }

    private void enqueue(Class<? extends JobIntentService> service, Intent work) {
        // JobIntentService needs a single job id per service class; the class name's hash always
        // gives the same id for the same service.
        JobIntentService.enqueueWork(app, service, service.getName().hashCode(), work);
        runQueuedWork();
    }

    private void convert(String actionInstanceUuid, NotificationResult result) {
        NotifyConversionStatusService.enqueueConversion(app, actionInstanceUuid, result);
        runQueuedWork();
    }

    private JobInfo job(String tag) {
        for (JobInfo job : app.getSystemService(JobScheduler.class).getAllPendingJobs()) {
            // Jobs are told apart by their TAG extra, and a missing job fails with its tag in the
            // message.
            if (tag.equals(job.getExtras().getString("TAG"))) {
                return job;
            }
        }
        throw new AssertionError("no " + tag + " pending");
    }

    /**
     * Runs a pending job in ProxiJobV23Service as the system would; a one-shot job is done then.
     */
    private void runJob(String tag) {
        JobInfo job = job(tag);
        // JobParameters has no public constructor, so it is built by reflection with the job's id
        // and extras and empty defaults elsewhere; the parameter list must match the platform's
        // constructor exactly.
        JobParameters parameters = ReflectionHelpers.callConstructor(JobParameters.class,
                ClassParameter.from(IBinder.class, null), ClassParameter.from(String.class, null),
                ClassParameter.from(int.class, job.getId()), ClassParameter.from(PersistableBundle.class, job.getExtras()),
                ClassParameter.from(Bundle.class, Bundle.EMPTY), ClassParameter.from(ClipData.class, null),
                ClassParameter.from(int.class, 0), ClassParameter.from(boolean.class, false),
                ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false),
                ClassParameter.from(Uri[].class, null), ClassParameter.from(String[].class, null),
                ClassParameter.from(Network.class, null));
        // The system drops a one-shot job once it starts, so it is cancelled first; a job the
        // handler schedules anew is then the one job(tag) finds.
        if (!job.isPeriodic()) {
            app.getSystemService(JobScheduler.class).cancel(job.getId());
        }
        // A fresh service for each run, as the system would create.
        Robolectric.buildService(ProxiJobV23Service.class).create().get().onStartJob(parameters);
        settle();
    }

    /**
     * Waits for the SDK's background thread and the main thread to run what they were given.
     */
    private static void settle() {
        // Three passes, because work one looper hands to another can post back, and a single pass
        // could leave it pending.
        for (int i = 0; i < 3; i++) {
            for (Looper looper : ShadowLooper.getAllLoopers()) {
                // The main looper is idled after the others, and loopers of finished threads are
                // skipped.
                if (looper != Looper.getMainLooper() && looper.getThread().isAlive()) {
                    shadowOf(looper).idle();
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void feed(String pid) {
        // The sighting must be delivered, which needs a running scan.
        assertTrue(StandInBluetoothPlatform.get().feed(beacon(pid), -60, "00:11:22:33:44:55"));
        settle();
    }

    private static BeaconId beacon(String pid) {
        // Only the pid is set; the other two parts of the id stay null.
        return new BeaconId(pid, null, null);
    }

    private List<Notification> notifications() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (Notification notification : notifications()) {
            titles.add(notification.extras.getString(Notification.EXTRA_TITLE));
        }
        return titles;
    }

    private ActionConversion conversion(String actionInstanceUuid) {
        // Looks only at the first 100 stored conversions, and fails when the action has none.
        for (ActionConversion conversion : database.getActionConversionDao().loadLimited(100)) {
            if (actionInstanceUuid.equals(conversion.getAction())) {
                return conversion;
            }
        }
        throw new AssertionError("no conversion of " + actionInstanceUuid);
    }

    private String advertisingId() {
        try {
            return AdvertisingIdClient.getAdvertisingIdInfo(app).getId();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private int requests(String path) {
        int count = 0;
        for (PlatformBackend.Request request : backend.requests()) {
            count += path.equals(request.path) ? 1 : 0;
        }
        return count;
    }

    private PlatformBackend.Request last(String path) {
        PlatformBackend.Request last = null;
        for (PlatformBackend.Request request : backend.requests()) {
            // Keeps the latest matching request, or null when none matched.
            last = path.equals(request.path) ? request : last;
        }
        return last;
    }
}
