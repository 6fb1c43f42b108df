/*
 * Drives the consent screen and stores the user's answer. bindView fills the view and records when
 * the prompt was first seen. The accept and decline handlers write the choice to GdprPrefs, send
 * an analytics event with the days since that first sighting, and tell the view to close.
 * updateView closes the view early once GdprPolicy no longer needs consent. View calls outside
 * bindView are skipped while no view is bound.
 */
package pl.brilevio.kuponi.ui.gdpr;

import android.os.Bundle;

import java.util.concurrent.TimeUnit;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.data.analytics.sink.CompositeSink;
import pl.brilevio.kuponi.data.gdpr.GdprAccepted;
import pl.brilevio.kuponi.data.gdpr.GdprNotNow;
import pl.brilevio.kuponi.prefs.GdprPrefs;
import pl.brilevio.kuponi.utils.time.Clock2;

public class GdprPresenter {

    private final CompositeSink eventBus;

    private final GdprPrefs settings;

    private final Clock2 clock;

    private final GdprPolicy policy;

    private GdprView.Callbacks view;

    /**
     * Starts false, so the Not now button stays hidden until the More button is pressed once.
     */
    private boolean otherOptionsShown = false;

    GdprPresenter(GdprPrefs settings,
                  GdprPolicy policy,
                  CompositeSink eventBus,
                  Clock2 clock) {

        this.settings = settings;
        this.eventBus = eventBus;
        this.clock = clock;
        this.policy = policy;
    }

    public void bindView(GdprView.Callbacks view) {
        this.view = view;
        saveInitialConsent();
        view.setTitleRes(R.string.important_changes);
        refreshOptions();
        view.setAcceptText(R.string.got_to_the_application);
        view.setContentHtml(R.raw.gdpr_start_message);
    }

    // Remembers when the prompt was first shown
    private void saveInitialConsent() {
        if (settings.getGdprPromptSeenTimestamp() == null) {
            // Set only once, so later screens keep counting from the first time the prompt
            // appeared.
            settings.setGdprPromptSeenTimestamp(now());
        }
    }

    public void updateView() {
        // No consent needed any more: close with the stored choice
        if (!policy.needsConsent()) {
            if (view != null) {
                if (settings.isGdprAccepted()) {
                    view.onAccepted();
                } else {
                    view.onDeclined();
                }
            }
        }
    }

    public void restoreState(Bundle savedInstanceState) {

    }

    public void saveState(Bundle outState) {

    }

    public void toggleOtherOptions() {
        otherOptionsShown = !otherOptionsShown;
        refreshOptions();
    }

    private void refreshOptions() {
        if (view != null) {
            view.setNotNowVisible(otherOptionsShown);
            view.setMoreText(getOtherOptionsTextRes());
        }
    }

    private int getOtherOptionsTextRes() {
        if (otherOptionsShown) {
            return R.string.hide_other_options;
        } else {
            return R.string.show_other_options;
        }
    }

    public void onAcceptClicked() {
        saveConsent(true);
        eventBus.dispatch(new GdprAccepted(daysSinceConsent()));
        if (view != null) {
            view.onAccepted();
        }
    }

    private int daysSinceConsent() {
        Long timestamp = settings.getGdprPromptSeenTimestamp();
        if (timestamp != null) {
            // Whole days, rounded down: a prompt first seen 50 hours ago gives 2, and with no
            // stored time the count is 0.
            return (int) TimeUnit.MILLISECONDS.toDays(now() - timestamp);
        } else {
            return 0;
        }
    }

    private long now() {
        return clock.now();
    }

    public void onDeclineClicked() {
        saveConsent(false);
        eventBus.dispatch(new GdprNotNow(daysSinceConsent()));
        if (view != null) {
            view.onDeclined();
        }
    }

    /**
     * The choice is stored before the view callback, which finishes GdprActivity. This timestamp
     * is the one GdprPolicy checks against its 30 days; the prompt-seen time feeds only the
     * analytics count.
     */
    private void saveConsent(boolean accepted) {
        settings.setGdprAccepted(accepted);
        settings.markGdprUserChoiceMade();
        settings.setGdprUserChoiceMadeTimestamp(now());
    }

    public void release() {

    }
}
