package pl.brilevio.kuponi.testing;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.prefs.GdprPrefs;
import pl.brilevio.kuponi.ui.KuponiApplication;
import pl.brilevio.kuponi.ui.main.MainActivity;
import pl.brilevio.pager.TrackedFragmentAdapter;

/**
 * Starts the main screen as a returning user sees it (consent given) and waits for the work it
 * does on background threads.
 */
public final class MainScreens {

    private MainScreens() {
    }

    /** Consent given as the consent screen stores it. */
    public static void giveConsent(Context context) {
        GdprPrefs prefs = (GdprPrefs) ((KuponiApplication) context.getApplicationContext())
                .getAppComponent().consentCheck();
        prefs.setGdprAccepted(true);
        prefs.markGdprUserChoiceMade();
        prefs.setGdprUserChoiceMadeTimestamp(System.currentTimeMillis());
    }

    /** The main screen started by the intent, once its tabs are shown. */
    public static ActivityController<MainActivity> start(Context context, Intent intent) {
        giveConsent(context);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        ViewPager pager = main.get().findViewById(R.id.viewpager);
        waitUntil(() -> pager.getAdapter() != null);
        return main;
    }

    /** The page's fragment, while the pager keeps it. */
    public static Fragment page(MainActivity main, int position) {
        ViewPager pager = main.findViewById(R.id.viewpager);
        return ((TrackedFragmentAdapter<?>) pager.getAdapter()).getFragment(position);
    }

    /** Runs the main looper until the condition holds; fails after about ten seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            // Picasso's dispatcher delivers in batches after 200 ms of the (paused) clock.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("condition not met in time");
    }
}
