/*
 * Walks the NPS survey through its detractor path and its promoter path. The score on the seek bar
 * is progress plus one. Sending puts a SendNpsFormService job in QueuedWork instead of posting
 * right away, and postOneForm runs that job by hand and reads the form the backend kept. setUp
 * resets the backend and clears queued work, so the counts seen in a test come only from that
 * test.
 */
package pl.brilevio.kuponi.ui.nps;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;

import backend.KuponiBackend;
import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.testing.QueuedWork;
import pl.brilevio.kuponi.data.forms.SendNpsFormService;
import pl.brilevio.kuponi.prefs.app.SessionPrefs;
import pl.brilevio.kuponi.testing.Backend;
import pl.brilevio.kuponi.ui.KuponiApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The NPS survey as the brand screen's NPS row opens it: the score on the seek bar, the opinion
 * or the invitation, the form posted to the replacement backend and the thanks step.
 */
@RunWith(RobolectricTestRunner.class)
public class NpsSurveyTest {

    /**
     * Started once for the class and reset before each test.
     */
    private static KuponiBackend server;
    private SessionPrefs session;

    @BeforeClass
    public static void startBackend() {
        server = Backend.start();
    }

    @Before
    public void setUp() {
        server.reset();
        QueuedWork.clear();
        session = ((KuponiApplication) RuntimeEnvironment.getApplication()).getAppComponent().sessionPrefs();
    }

    @Test
    public void detractorWritesAnOpinionAndRotationKeepsTheRating() throws Exception {
        ActivityController<NpsActivity> survey = openSurvey();
        NpsActivity screen = survey.get();
        assertEquals("Rate Kuponi", screen.getSupportActionBar().getTitle());
        assertEquals("Kuponi to a friend?", text(screen, R.id.text_nps_second_line));
        SeekBar bar = screen.findViewById(R.id.rating_bar_nps_recommend);
        // The bar starts at progress 5.
        assertEquals(5, bar.getProgress());

        // Progress 0 is posted later as rating "1". The recreate right after checks that the
        // chosen score survives rotation.
        bar.setProgress(0);
        survey.recreate();
        ShadowLooper.idleMainLooper();
        screen = survey.get();
        screen.findViewById(R.id.button_recommend_rate_us).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(screen.getString(R.string.ups_it_seems_we_got_in_yours_hair), text(screen, R.id.text_feedback_header));
        // Send stays disabled until some opinion text is entered.
        assertFalse(screen.findViewById(R.id.button_send_feedback).isEnabled());

        ((EditText) screen.findViewById(R.id.edit_text_feedback)).setText("More coupons, please");
        survey.recreate();
        ShadowLooper.idleMainLooper();
        screen = survey.get();
        // "More coupons, please" is 20 characters, and the counter is restored after the second
        // recreate.
        assertEquals("20/500", text(screen, R.id.text_feedback_character_counter));
        assertTrue(screen.findViewById(R.id.button_send_feedback).isEnabled());
        screen.findViewById(R.id.button_send_feedback).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(screen.getString(R.string.thanks_for_suggestions_part_1), text(screen, R.id.text_nps_first_line));
        assertTrue(screen.findViewById(R.id.image_nps_athletes).isShown());
        assertFalse(screen.findViewById(R.id.image_nps_trophy).isShown());
        Map<String, String> form = postOneForm();
        assertEquals("1", form.get("rating"));
        assertEquals("More coupons, please", form.get("text"));
        assertEquals(String.valueOf(android.os.Build.VERSION.SDK_INT), form.get("entry.1146532738"));
        // After a detractor has sent the form, the prompt policy answers false when called with
        // 10.
        assertFalse(new NpsPromptPolicy(session).shouldShowPrompt(10));

        screen.findViewById(R.id.button_nps_return).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void promoterBoundaryIsNineAndInvitesFriends() throws Exception {
        // Progress 7 is a score of 8. That still opens the opinion form and queues no job yet.
        NpsActivity eight = openSurvey().get();
        ((SeekBar) eight.findViewById(R.id.rating_bar_nps_recommend)).setProgress(7);
        eight.findViewById(R.id.button_recommend_rate_us).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(eight.findViewById(R.id.edit_text_feedback));
        assertEquals(0, QueuedWork.count(SendNpsFormService.class));

        NpsActivity nine = openSurvey().get();
        ((SeekBar) nine.findViewById(R.id.rating_bar_nps_recommend)).setProgress(8);
        nine.findViewById(R.id.button_recommend_rate_us).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(nine.findViewById(R.id.edit_text_feedback));
        assertEquals("Invite to Kuponi", text(nine, R.id.button_recommend_rate_us));
        assertFalse(nine.findViewById(R.id.rating_bar_nps_recommend).isShown());
        Map<String, String> form = postOneForm();
        assertEquals("9", form.get("rating"));
        assertEquals("", form.get("text"));
        assertFalse(session.isNpsSent());

        // The invite button starts a chooser for a result, wrapping a share text that names the
        // app's package. Even a cancelled chooser moves the screen to the thanks step and marks
        // the NPS as sent.
        nine.findViewById(R.id.button_recommend_rate_us).performClick();
        Intent chooser = shadowOf(nine).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("pl.booncol.burgerking.kupony"));
        shadowOf(nine).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertEquals(nine.getString(R.string.thanks_for_invites_part_1), text(nine, R.id.text_nps_first_line));
        assertTrue(nine.findViewById(R.id.image_nps_trophy).isShown());
        assertTrue(session.isNpsSent());
    }

    private static ActivityController<NpsActivity> openSurvey() {
        // The NPS row starts the screen with no extras.
        ActivityController<NpsActivity> survey = Robolectric.buildActivity(NpsActivity.class).setup();
        // Lets the first step's layout and posted work finish before the test reads views.
        ShadowLooper.idleMainLooper();
        return survey;
    }

    /** Runs the queued SendNpsFormService work as the job host would and returns what the backend kept. */
    private static Map<String, String> postOneForm() throws Exception {
        // Exactly one job must be queued. After it runs, the backend must hold exactly one form.
        assertEquals(1, QueuedWork.count(SendNpsFormService.class));
        QueuedWork.runNext(SendNpsFormService.class);
        assertEquals(1, server.getNpsForms().size());
        return server.getNpsForms().get(0);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
