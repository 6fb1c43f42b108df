/*
 * Robolectric tests of the consent flow across two screens: MainActivity starts the consent screen
 * during setup, and each test takes that started intent, builds GdprActivity from it, then hands
 * GdprActivity's result back to MainActivity with receiveResult. The stored answer is written or
 * checked through prefs and read back through the component's GdprPolicy, so both must see the
 * same values. Each test runs on a fresh application, so needsConsent starts true.
 */
package pl.brilevio.kuponi.ui.gdpr;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.component.StorageComponent;
import pl.brilevio.kuponi.prefs.GdprPrefs;
import pl.brilevio.kuponi.ui.KuponiApplication;
import pl.brilevio.kuponi.ui.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The GDPR consent as the launcher asks for it: its text, "more" and "not now", the stored
 * answer with its event, leaving without an answer, and when the question comes again.
 */
@RunWith(RobolectricTestRunner.class)
public class GdprConsentTest {

    /**
     * Fields are set for each test instance from that test's application, so nothing stored
     * carries over between tests.
     */
    private final StorageComponent component =
            ((KuponiApplication) RuntimeEnvironment.getApplication()).getAppComponent();
    /**
     * The cast holds only while consentCheck returns the GdprPrefs object; the tests write through
     * it and expect gdprPolicy to read the same values.
     */
    private final GdprPrefs prefs = (GdprPrefs) component.consentCheck();

    @Test
    public void notNowIsOfferedUnderMoreAndStoredWithItsEvent() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The same intent is used to build the consent screen and as the request that
        // receiveResult answers.
        Intent consentIntent = shadowOf(main.get()).getNextStartedActivity();
        GdprActivity gdpr = Robolectric.buildActivity(GdprActivity.class, consentIntent).setup().get();

        assertTrue(((TextView) gdpr.findViewById(R.id.text_content)).getText().toString()
                .contains("We care about your privacy"));
        Button more = gdpr.findViewById(R.id.button_more);
        Button notNow = gdpr.findViewById(R.id.button_not_now);
        assertFalse(notNow.isShown());
        assertEquals(gdpr.getString(R.string.show_other_options), more.getText().toString());

        click(more);
        assertTrue(notNow.isShown());
        assertEquals(gdpr.getString(R.string.hide_other_options), more.getText().toString());
        // A second click hides the option again; the third leaves it shown, so "not now" is
        // clicked from the state a user would see.
        click(more);
        assertFalse(notNow.isShown());
        click(more);

        click(notNow);
        assertTrue(gdpr.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gdpr).getResultCode());
        // The default true makes this fail if the extra is missing, so only an explicit false
        // passes.
        assertFalse(shadowOf(gdpr).getResultIntent().getBooleanExtra("result", true));
        assertFalse(prefs.isGdprAccepted());
        // A decline still counts as an answer, so no new question comes right after it.
        assertFalse(component.gdprPolicy().needsConsent());
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(gdpr);
        // Only the newest logged event is checked, so events logged earlier in the test do not
        // matter.
        assertEquals("gdpr_not_now", analytics.loggedEvents.get(analytics.loggedEvents.size() - 1).name);

        // An OK result whose answer is a decline must still leave MainActivity open.
        shadowOf(main.get()).receiveResult(consentIntent, Activity.RESULT_OK, shadowOf(gdpr).getResultIntent());
        assertFalse(main.get().isFinishing());
    }

    @Test
    public void leavingWithoutAnAnswerClosesTheApp() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent consentIntent = shadowOf(main.get()).getNextStartedActivity();
        GdprActivity gdpr = Robolectric.buildActivity(GdprActivity.class, consentIntent).setup().get();

        gdpr.onBackPressed();
        assertTrue(gdpr.isFinishing());
        // The back press gives no answer, so the result is CANCELED with no data; MainActivity
        // finishes, and nothing was stored.
        shadowOf(main.get()).receiveResult(consentIntent, Activity.RESULT_CANCELED, null);
        assertTrue(main.get().isFinishing());
        assertTrue(component.gdprPolicy().needsConsent());
    }

    @Test
    public void anAnswerHoldsAndOnlyADeclineExpiresAfterThirtyDays() {
        GdprPolicy policy = component.gdprPolicy();
        assertTrue(policy.needsConsent());

        // The 29 and 31 day stamps fall on either side of the 30 day limit, so a decline is still
        // valid at 29 days and must be asked again at 31.
        long monthAgo = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(31);
        prefs.setGdprAccepted(false);
        prefs.markGdprUserChoiceMade();
        prefs.setGdprUserChoiceMadeTimestamp(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(29));
        assertFalse(policy.needsConsent());
        prefs.setGdprUserChoiceMadeTimestamp(monthAgo);
        assertTrue(policy.needsConsent());

        // The 31 day stamp is still stored, yet an acceptance does not ask again, so only a
        // decline expires.
        prefs.setGdprAccepted(true);
        assertFalse(policy.needsConsent());
        // A consent screen still open when the answer is already stored closes with that answer.
        GdprActivity gdpr = Robolectric.buildActivity(GdprActivity.class).setup().get();
        assertTrue(gdpr.isFinishing());
        // The default false means only a present, true answer passes.
        assertTrue(shadowOf(gdpr).getResultIntent().getBooleanExtra("result", false));
    }

    /** ButterKnife lets the next click through once the main looper has run. */
    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}
