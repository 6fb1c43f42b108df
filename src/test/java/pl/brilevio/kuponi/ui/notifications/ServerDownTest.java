/*
 * Points the app's API base-URL system property at a free loopback port where nothing listens, so
 * requests fail. A test then starts a backend on that same port to check recovery. Class setup
 * saves the previous property value and class teardown puts it back, so later classes reach the
 * shared backend again. Each test stops its own server in a finally block.
 */
package pl.brilevio.kuponi.ui.notifications;

import android.widget.EditText;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.KuponiBackend;
import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.ui.KuponiApplication;
import pl.brilevio.kuponi.ui.nps.NpsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The brand list and the rated feedback while the backend does not answer, and once it is back
 * on the same address.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerDownTest {

    private static int port;
    private static String sharedBaseUrl;

    @BeforeClass
    public static void pointAtAFreePort() throws IOException {
        // Port 0 lets the OS choose a free port. Closing the socket releases it, so connections
        // are refused until a test starts a server there.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        }
        // Kept so that teardown can restore it. It may be null if the property was never set.
        sharedBaseUrl = System.getProperty("kuponi.api.baseUrl");
        System.setProperty("kuponi.api.baseUrl", "http://localhost:" + port + "/");
    }

    @AfterClass
    public static void backToTheSharedBackend() {
        // System.setProperty rejects a null value, so an unset property is cleared instead.
        if (sharedBaseUrl == null) {
            System.clearProperty("kuponi.api.baseUrl");
        } else {
            System.setProperty("kuponi.api.baseUrl", sharedBaseUrl);
        }
    }

    @Test
    public void brandListShowsTheErrorAndRetries() {
        NotificationsActivity screen = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        // The first load fails, so the error view shows and the content stays hidden.
        await(() -> screen.findViewById(R.id.view_error).isShown());
        assertFalse(screen.findViewById(R.id.container_content).isShown());

        // The server comes up on the same port, so the retry button's reload reaches it.
        KuponiBackend server = KuponiBackend.start(port);
        try {
            screen.findViewById(R.id.button_error_view).performClick();
            await(() -> screen.findViewById(R.id.container_content).isShown());
            assertFalse(screen.findViewById(R.id.view_error).isShown());
        } finally {
            server.stop();
        }
    }

    @Test
    public void ratedFeedbackFailureKeepsTheFormUntilSent() {
        // extraRating 2 opens the rated-feedback form directly.
        NpsActivity survey = Robolectric.buildActivity(NpsActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), NpsActivity.class)
                        .putExtra("extraRating", 2)).setup().get();
        ShadowLooper.idleMainLooper();
        ((EditText) survey.findViewById(R.id.edit_text_feedback)).setText("Crashes on start");
        survey.findViewById(R.id.button_send_feedback).performClick();
        // The failed send shows the error toast, and the form stays open and unmarked so the user
        // can retry.
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(survey.getString(R.string.send_opinion_error), ShadowToast.getTextOfLatestToast());
        assertFalse(survey.isFinishing());
        assertFalse(((KuponiApplication) RuntimeEnvironment.getApplication()).getAppComponent().sessionPrefs().isFeedbackSent());

        KuponiBackend server = KuponiBackend.start(port);
        try {
            // Once the server is up, the same button sends the text and closes the screen.
            survey.findViewById(R.id.button_send_feedback).performClick();
            await(survey::isFinishing);
            assertEquals("Crashes on start", server.getFeedback().get(0).get("text"));
        } finally {
            server.stop();
        }
    }

    private static void await(BooleanSupplier condition) {
        // Same polling as the other classes: up to 200 rounds of 50 ms looper time and a 20 ms
        // sleep, then a final assert.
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
