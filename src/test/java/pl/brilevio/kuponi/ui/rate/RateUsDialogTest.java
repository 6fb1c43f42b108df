/*
 * Checks the rate-us dialog that the main screen shows from its dialog chain under the tag
 * "dialogFromProvider". mainScreenAtFourthSession opens and destroys three main screens so that
 * the fourth one prompts, and awaitPrompt polls until the fragment exists. Four or more stars open
 * the store page and mark feedback as sent. Three or fewer stars open NpsActivity with the rating,
 * and feedback counts as sent only once that screen's post succeeds. Closing the dialog marks
 * nothing, so the chain keeps offering it.
 */
package pl.brilevio.kuponi.ui.rate;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.KuponiBackend;
import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.component.StorageComponent;
import pl.brilevio.kuponi.testing.Backend;
import pl.brilevio.kuponi.ui.KuponiApplication;
import pl.brilevio.kuponi.ui.main.MainActivity;
import pl.brilevio.kuponi.ui.nps.NpsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rate-us prompt as the main screen's prompt chain shows it after the first load: stars, the
 * store page for 4-5, the rated feedback on the replacement backend for 1-3.
 */
@RunWith(RobolectricTestRunner.class)
public class RateUsDialogTest {

    /**
     * Shared for the class and reset before each test so feedback counts start at zero.
     */
    private static KuponiBackend server;
    private StorageComponent app;

    @BeforeClass
    public static void startBackend() {
        server = Backend.start();
    }

    @Before
    public void setUp() {
        server.reset();
        app = ((KuponiApplication) RuntimeEnvironment.getApplication()).getAppComponent();
    }

    @Test
    public void mainScreenPromptsAndFourStarsOpenTheStore() {
        MainActivity main = mainScreenAtFourthSession();
        DialogFragment prompt = awaitPrompt(main);
        Dialog dialog = prompt.getDialog();
        Button rate = dialog.findViewById(R.id.button_rate_us);
        RatingBar stars = dialog.findViewById(R.id.ratingbar_rate_dialog);
        // The rate button stays disabled until a star rating is set.
        assertFalse(rate.isEnabled());

        // Three stars use the plain label, while four switch it to the store label.
        stars.setRating(3);
        assertTrue(rate.isEnabled());
        assertEquals(main.getString(R.string.rate_us), rate.getText().toString());
        stars.setRating(4);
        assertEquals(main.getString(R.string.rate_us_on_google_play), rate.getText().toString());
        rate.performClick();
        ShadowLooper.idleMainLooper();

        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=pl.booncol.burgerking.kupony"), store.getData());
        // The store path closes the dialog and marks feedback as sent, after which the chain
        // offers no dialog.
        assertFalse(dialog.isShowing());
        assertTrue(app.sessionPrefs().isFeedbackSent());
        assertNull(app.dialogChain().firstAvailable());
    }

    @Test
    public void lowStarsLeadToRatedFeedbackAndClosingMarksNothing() {
        MainActivity main = mainScreenAtFourthSession();
        Dialog dialog = awaitPrompt(main).getDialog();
        // Closing with the icon dismisses the dialog without marking anything.
        dialog.findViewById(R.id.image_close).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(app.sessionPrefs().isFeedbackSent());

        // The chain still returns the prompt, and it is shown again under the same tag.
        main.showDialogFragment(app.dialogChain().firstAvailable(), "dialogFromProvider");
        ShadowLooper.idleMainLooper();
        dialog = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialogFromProvider")).getDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingbar_rate_dialog)).setRating(3);
        // Three stars close the dialog and start NpsActivity instead of marking feedback as sent.
        dialog.findViewById(R.id.button_rate_us).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(app.sessionPrefs().isFeedbackSent());

        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(NpsActivity.class.getName(), opened.getComponent().getClassName());
        // The started intent carries the rating, which the header echoes as "3 stars". Sending
        // posts both text and rating, and only then marks feedback as sent.
        NpsActivity survey = Robolectric.buildActivity(NpsActivity.class, opened).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("You rated us 3 stars. Tell us what we could do better.",
                ((TextView) survey.findViewById(R.id.text_feedback_header)).getText().toString());
        assertEquals(survey.getString(R.string.send_rating),
                ((TextView) survey.findViewById(R.id.button_send_feedback)).getText().toString());
        ((EditText) survey.findViewById(R.id.edit_text_feedback)).setText("Search is slow");
        survey.findViewById(R.id.button_send_feedback).performClick();
        await(survey::isFinishing);
        assertEquals(1, server.getFeedback().size());
        Map<String, String> feedback = server.getFeedback().get(0);
        assertEquals("Search is slow", feedback.get("text"));
        assertEquals("3", feedback.get("rating"));
        assertTrue(app.sessionPrefs().isFeedbackSent());
    }

    /** The default rule prompts at the 4th session since the install or update. */
    private static MainActivity mainScreenAtFourthSession() {
        // Sessions 1 to 3 are created and destroyed without keeping the activity. The fourth is
        // returned live so its prompt can appear.
        for (int session = 1; session < 4; session++) {
            Robolectric.buildActivity(MainActivity.class).setup().destroy();
        }
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static DialogFragment awaitPrompt(MainActivity main) {
        // The dialog appears after the first load, so the test polls rather than reading the tag
        // at once.
        await(() -> main.getSupportFragmentManager().findFragmentByTag("dialogFromProvider") != null);
        return (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialogFromProvider");
    }

    private static void await(BooleanSupplier condition) {
        // Up to 200 rounds of 50 ms looper time plus a 20 ms real sleep, then a final assert that
        // fails if the condition still does not hold.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            // Picasso delivers on the paused clock; the network needs real time.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
