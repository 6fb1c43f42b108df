package pl.brilevio.kuponi.di.factory;

import android.app.Application;
import android.app.NotificationManager;

import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.exceptions.CleverTapMetaDataNotFoundException;
import com.clevertap.android.sdk.exceptions.CleverTapPermissionsNotSatisfied;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.data.analytics.CleverTapProfile;
import pl.brilevio.kuponi.data.analytics.event.BundleEvent;
import pl.brilevio.kuponi.data.analytics.event.GaEvent;
import pl.brilevio.kuponi.data.analytics.event.ParamsSource;
import pl.brilevio.kuponi.data.analytics.sink.CleverTapSink;
import pl.brilevio.kuponi.data.analytics.sink.CompositeSink;
import pl.brilevio.kuponi.data.analytics.sink.FirebaseSink;
import pl.brilevio.kuponi.data.analytics.sink.GoogleAnalyticsSink;
import pl.brilevio.kuponi.ui.gdpr.ConsentCheck;

public class AnalyticsModule {

    // Routes each event type to its own analytics sink.
    CompositeSink provideAnalyticsRouter(FirebaseAnalytics firebaseAnalytics, Tracker tracker, CleverTapProfile cleverTap) {
        CompositeSink sink = new CompositeSink();
        sink.registerSink(BundleEvent.class, new FirebaseSink(firebaseAnalytics));
        sink.registerSink(GaEvent.class, new GoogleAnalyticsSink(tracker));
        // getCleverTap() may be null. In that case no sink is registered for ParamsSource here,
        // while the Firebase and GA sinks are always registered.
        if (cleverTap.getCleverTap() != null)
            sink.registerSink(ParamsSource.class, new CleverTapSink(cleverTap.getCleverTap()));
        return sink;
    }

    FirebaseAnalytics provideFirebaseAnalytics(Application application) {
        return FirebaseAnalytics.getInstance(application);
    }

    Tracker provideGaTracker(Application application, ConsentCheck isGdprUser) {
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(application);
        Tracker tracker = analytics.newTracker(R.xml.analytics_global_config);
        // Advertising-ID collection and IP anonymization are always set opposite to each other. If
        // isGdprAccepted() is true, the ID is collected and IPs are not anonymized; if false, IPs
        // are anonymized and no ID is collected. The flag is read once, when the tracker is built.
        boolean enabled = isGdprUser.isGdprAccepted();
        tracker.enableAdvertisingIdCollection(enabled);
        tracker.setAnonymizeIp(!enabled);
        return tracker;
    }

    CleverTapProfile provideCleverTap(Application application, ConsentCheck consentCheck) {
        // Only the two CleverTap exceptions below are caught, and any other exception leaves this
        // method.
        try {
            CleverTapAPI cleverTapAPI = CleverTapAPI.getInstance(application.getApplicationContext());

            // This call runs only on API level N (24) and higher.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                CleverTapAPI.createNotificationChannel(application, application.getString(R.string.clever_tap_notification_channel),
                        application.getString(R.string.kuponi_news),
                        application.getString(R.string.best_offers),
                        NotificationManager.IMPORTANCE_DEFAULT,
                        true);
            }

            CleverTapAPI.setDebugLevel(CleverTapAPI.LogLevel.OFF);
            // isGdprAccepted() is read once, and its value is stored in the profile.
            return new CleverTapProfile(cleverTapAPI, consentCheck.isGdprAccepted());
        } catch (CleverTapMetaDataNotFoundException | CleverTapPermissionsNotSatisfied e) {
            // Without a usable CleverTap setup an empty profile is returned.
            return new CleverTapProfile();
        }
    }

    io.branch.referral.Branch provideBranch() {
        return io.branch.referral.Branch.getInstance();
    }
}
