/*
 * Holds the feedback screen's logic, configured by the constructor with a rating, a mode flag and
 * a maximum length. It tracks the typed character count and saves it to a Bundle across
 * recreation. submit picks one of two paths. In rate-us mode it sends a KuponiService request off
 * the main thread and handles the result on it. Otherwise it marks the NPS as sent and enqueues a
 * form synchronously. Both paths then report to the host. view is null before attach and after
 * detach, so every callback checks it.
 */
package pl.brilevio.kuponi.ui.nps.fragments.feedback;

import android.os.Bundle;

import io.reactivex.disposables.CompositeDisposable;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.data.communication.KuponiService;
import pl.brilevio.kuponi.prefs.app.SessionPrefs;
import pl.brilevio.kuponi.ui.main.info.DeviceInfoProvider;
import pl.brilevio.utils.scheduling.SchedulerProvider;

public class FeedbackPresenter {

    private static final String BUNDLE_CHARACTER_COUNT = "bundleCharacterCount";

    private final KuponiService service;
    private final SchedulerProvider schedulers;
    private final SessionPrefs sessionPrefs;
    private final FeedbackFormSender formSender;
    private FeedbackContract.View2 view;
    private final CompositeDisposable disposables;
    private final int rating;
    private final boolean fromRateUsDialog;
    private final int maxLength;
    private final DeviceInfoProvider deviceInfo;
    /**
     * Raw, unclamped length. Only the displayed value is clamped, while this raw value is what
     * gets saved and restored.
     */
    private int characterCount;

    public FeedbackPresenter(KuponiService service, SchedulerProvider schedulers,
            DeviceInfoProvider deviceInfo, SessionPrefs sessionPrefs, FeedbackFormSender formSender,
            int rating, boolean fromRateUsDialog,
            int maxLength) {
        this.service = service;
        this.schedulers = schedulers;
        this.sessionPrefs = sessionPrefs;
        this.formSender = formSender;
        this.rating = rating;
        this.fromRateUsDialog = fromRateUsDialog;
        this.deviceInfo = deviceInfo;
        this.maxLength = maxLength;
        this.disposables = new CompositeDisposable();
    }

    /**
     * A null Bundle on first creation leaves the count at 0.
     */
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            characterCount = savedInstanceState.getInt(BUNDLE_CHARACTER_COUNT);
        }
    }

    public void attach(FeedbackContract.View2 view) {
        this.view = view;
        updateTitle();
        view.bindTextWatcher();
        // With maxLength 500 and a restored count of 620, the counter shows 500 of 500.
        updateCharacterCount(clampCount(characterCount));
    }

    private void updateTitle() {
        if (view != null) {
            if (fromRateUsDialog) {
                view.showRating(rating);
                view.setSendButtonText(R.string.send_rating);
            } else {
                view.showDefaultHeader();
                view.setSendButtonText(R.string.send_opinion);
            }
        }
    }

    private void updateCharacterCount(int characterCount) {
        if (view != null) {
            view.showCharacterCount(characterCount, maxLength);
        }
    }

    /**
     * The button is enabled for any non-empty text, so 0 disables it and 1 enables it. The raw
     * count is stored before clamping for display.
     */
    public void onCharacterCountChanged(int newCharacterCount) {
        if (view != null) {
            view.setSendEnabled(newCharacterCount > 0);
        }
        characterCount = newCharacterCount;
        newCharacterCount = clampCount(newCharacterCount);
        updateCharacterCount(newCharacterCount);
    }

    /**
     * Caps only the upper end. A negative input would pass through unchanged.
     */
    private int clampCount(int characterCount) {
        return Math.min(characterCount, maxLength);
    }

    public void submit(String textFeedback) {
        if (fromRateUsDialog) {
            sendRating(textFeedback);
        } else {
            sendOpinion(textFeedback);
        }
    }

    /**
     * Added to disposables so that detach cancels the request if the screen goes away mid-send.
     */
    private void sendRating(String textFeedback) {
        disposables.add(buildSendRequest(textFeedback)
                .subscribeOn(schedulers.computationThread())
                .observeOn(schedulers.mainThread())
                .subscribe(this::onSendSuccess, this::onSendError));
    }

    /**
     * Every failure maps to the same generic toast. The error details are not inspected.
     */
    private void onSendError(Throwable error) throws Exception {
        showSendOpinionError();
    }

    private io.reactivex.Completable buildSendRequest(String textFeedback) {
        return service.sendFeedback(textFeedback, rating,
                deviceInfo.getManufacturer(),
                deviceInfo.getModel(),
                deviceInfo.getConnectionType());
    }

    /**
     * Records the sent feedback, then reports false to the host.
     */
    private void onSendSuccess() {
        sessionPrefs.markFeedbackSent();
        if (view != null) {
            view.setNpsEnabled(false);
        }
    }

    /**
     * The preference is written before the form is enqueued, and this path has no error branch. It
     * reports true to the host.
     */
    private void sendOpinion(String textFeedback) {
        sessionPrefs.markNpsSent();
        formSender.send(buildFormData(textFeedback));
        if (view != null) {
            view.setNpsEnabled(true);
        }
    }

    private FeedbackArgs buildFormData(String textFeedback) {
        return new FeedbackArgs(rating, textFeedback, deviceInfo);
    }

    private void showSendOpinionError() {
        showErrorMessage(R.string.send_opinion_error);
    }

    private void showErrorMessage(int stringResId) {
        if (view != null) {
            view.showErrorToast(stringResId);
        }
    }

    public void saveState(Bundle outState) {
        outState.putInt(BUNDLE_CHARACTER_COUNT, characterCount);
    }

    /**
     * Once a CompositeDisposable is disposed, RxJava disposes anything added to it later, so this
     * presenter cannot send again after detach.
     */
    public void detach() {
        view = null;
        disposables.dispose();
    }
}
