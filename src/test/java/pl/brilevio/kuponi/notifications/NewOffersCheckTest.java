/*
 * Drives the periodic new-offers check from scheduling to the posted notification. Opening
 * MainActivity or delivering a boot broadcast registers a repeating RTC_WAKEUP alarm aimed at
 * StartNewBrandsContentServiceReceiver. runCheck fires that alarm, lets the broadcast run and then
 * executes the NewBrandsContentCheckJobIntentService work that QueuedWork has held. localHourNow
 * changes the JVM's default zone so the check sees a chosen hour, and restoreZone puts back the
 * zone captured at construction after every test. The last two tests check the daytime hours
 * directly and the one-time seeding of the priority brands by the main screen.
 */
package pl.brilevio.kuponi.notifications;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

import pl.brilevio.kuponi.component.StorageComponent;
import pl.brilevio.kuponi.data.BrandNotificationManager;
import pl.brilevio.kuponi.notifications.receivers.ScheduleStartServiceBootReceiver;
import pl.brilevio.kuponi.notifications.receivers.StartNewBrandsContentServiceReceiver;
import pl.brilevio.kuponi.testing.Backend;
import pl.brilevio.kuponi.notifications.NewBrandsContentCheckJobIntentService;
import pl.brilevio.kuponi.testing.QueuedWork;
import pl.brilevio.kuponi.ui.KuponiApplication;
import pl.brilevio.kuponi.ui.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The "new offers" check: scheduled by the main screen and after a reboot, run by the alarm in the
 * daytime, announcing the changed brands the user follows; and the default brands seeded once.
 */
@RunWith(RobolectricTestRunner.class)
public class NewOffersCheckTest {

    /**
     * Milliseconds in an hour. It serves both for alarm intervals and for time-zone offsets.
     */
    private static final long HOUR = 3_600_000L;

    /**
     * Captured when the test instance is built, before any test changes the default, so that
     * restoreZone can put it back.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private final KuponiApplication app = (KuponiApplication) RuntimeEnvironment.getApplication();
    private final StorageComponent component = app.getAppComponent();

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** A zone in which the present moment falls in the given hour. */
    private static void localHourNow(int hour) {
        // Hours since the epoch, taken modulo 24, give the current UTC hour of day. For example,
        // at UTC 15 with hour 12 the offset is (12 - 15) * HOUR, three hours behind UTC. Minutes
        // are untouched, so local time becomes hour:MM with the current UTC minutes.
        long utcHour = System.currentTimeMillis() / HOUR % 24;
        // Setting the zone as the JVM default means any code that reads the default zone sees the
        // chosen hour.
        TimeZone.setDefault(new SimpleTimeZone((int) ((hour - utcHour) * HOUR), "Test"));
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void mainScreenAndRebootScheduleTheCheckEverySixHours() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Polls because the alarm may be set after setup returns. It sleeps 25 ms and idles the
        // main looper, up to 200 times, until an alarm is recorded.
        for (int i = 0; i < 200 && alarms().getScheduledAlarms().isEmpty(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(6 * HOUR, alarm.getIntervalMs());
        // Six hours from now, with one minute of tolerance to absorb the polling above.
        assertEquals(System.currentTimeMillis() + 6 * HOUR, alarm.getTriggerAtMs(), 60_000L);
        assertEquals(StartNewBrandsContentServiceReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        // The boot broadcast must leave the alarm scheduled with an equal operation, so it
        // reschedules the same check rather than a different one.
        reboot();
        assertEquals(alarm.operation, alarms().getNextScheduledAlarm().operation);
    }

    @Test
    public void alarmAnnouncesChangedFollowedBrandsByVisitsInTheDaytimeOnce() throws Exception {
        BrandNotificationManager brands = component.brandNotificationManager();
        // Brands 2, 4 and 6 are followed and brand 1 is left without a state.
        for (long id : new long[]{2, 4, 6}) {
            brands.setNotified(id, true);
        }
        // Brand 4 gets 2 visits and brand 2 gets 1. Sorted by visits, most first, that gives "Tech
        // Corner, Pasta Point" below, brand 4 before brand 2.
        component.brandVisitCounter().incrementVisitCount(4);
        component.brandVisitCounter().incrementVisitCount(4);
        component.brandVisitCounter().incrementVisitCount(2);
        long nowSeconds = System.currentTimeMillis() / 1000;
        // Brands 1, 2 and 4 changed in the last 48 hours; 1 is not followed, 6 did not change.
        component.notificationPrefs().setTimeOfLastItemFetched(nowSeconds - 48 * 3600);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager notifications = shadowOf(manager);
        // No main screen is opened in this test, so the boot receiver schedules the alarm that
        // runCheck fires.
        reboot();

        // 23:00 local falls outside the daytime window (08:00 up to before 22:00), so the run
        // posts nothing.
        localHourNow(23);
        runCheck();
        assertEquals(0, notifications.size());

        // At noon the same check posts a single notification listing only the changed brands that
        // are followed.
        localHourNow(12);
        runCheck();
        assertEquals(1, notifications.size());
        Notification notification = notifications.getNotification(0);
        assertEquals("New offers", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Tech Corner, Pasta Point", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("new_content_creator", notification.getChannelId());
        assertEquals(NotificationManager.IMPORTANCE_HIGH,
                notifications.getNotificationChannels().get(0).getImportance());
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("fromNotification", false));
        // The show time is stored in seconds and must be within 60 s of the moment the test
        // started.
        assertEquals(nowSeconds,
                component.notificationPrefs().getTimeOfNewElementsNotificationShow(), 60);

        // A third run in the same hour, after the shown notification is cleared, posts nothing, so
        // the same changes are announced once.
        manager.cancelAll();
        runCheck();
        assertEquals(0, notifications.size());
    }

    /**
     * The boot broadcast handed, as the system does, to a new instance of the receiver the
     * manifest registers for it (the beacon SDK's boot receiver is left out).
     */
    private void reboot() {
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName());
        // Asserts that the manifest registers this receiver for the boot action, so calling it
        // directly below matches what the system would deliver.
        boolean registered = false;
        for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(boot, 0)) {
            registered |= receiver.activityInfo.name.equals(ScheduleStartServiceBootReceiver.class.getName());
        }
        assertTrue(registered);
        new ScheduleStartServiceBootReceiver().onReceive(app, boot);
    }

    private void runCheck() throws Exception {
        // Firing the recorded alarm sends its broadcast and idling the looper lets the receiver
        // queue its work. runNext then runs the first queued check in a newly created service and
        // returns false, failing the assert, when nothing was queued.
        alarms().fireAlarm(alarms().peekNextScheduledAlarm());
        ShadowLooper.idleMainLooper();
        assertTrue(QueuedWork.runNext(NewBrandsContentCheckJobIntentService.class));
    }

    @Test
    public void daytimeRunsFromEightToBeforeTen() {
        // In UTC a millisecond value maps straight to an hour of the day: 8 * HOUR after the epoch
        // reads as 08:00.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        DaytimeChecker checker = new DaytimeChecker();
        long minute = 60_000L;
        // 07:59 false, 08:00 true, 21:59 true, 22:00 false, so daytime is the half-open range from
        // 8 to 22.
        assertFalse(checker.isDaytime(8 * HOUR - minute));
        assertTrue(checker.isDaytime(8 * HOUR));
        assertTrue(checker.isDaytime(22 * HOUR - minute));
        assertFalse(checker.isDaytime(22 * HOUR));
    }

    @Test
    public void mainScreenSeedsThePriorityBrandsOnce() {
        BrandNotificationManager brands = component.brandNotificationManager();
        // Brand 23 gets an explicit off state before the first launch, and the loop below expects
        // seeding not to override it.
        brands.setNotified(23L, false);

        Robolectric.buildActivity(MainActivity.class).setup();

        for (Long id : PriorityBrandIds.priorityBrandIds) {
            assertEquals("brand " + id, id != 23L, brands.isNotified(id));
        }
        // Brand 4 is expected to stay off after seeding.
        assertFalse(brands.isNotified(4L));

        // Brand 189 is turned off after the first launch, and a second launch leaves it off.
        brands.setNotified(189L, false);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(brands.isNotified(189L));
    }
}
