/*
 * Screen where the user types free-text feedback after a rating or from the general opinion flow.
 * The fragment only renders what FeedbackPresenter tells it and forwards text changes and the send
 * click back to it. The presenter is built per view creation from the fragment arguments and the
 * max length resource. The required order is: onAttach resolves the host, onCreateView binds
 * views, injects, restores state and then attaches, onSaveInstanceState saves the count, and
 * onDestroy detaches.
 */
package pl.brilevio.kuponi.ui.nps.fragments.feedback;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.ui.KuponiApplication;
import pl.brilevio.kuponi.ui.nps.NpsHost;
import pl.brilevio.kuponi.ui.nps.fragments.feedback.di.DaggerFeedbackComponent;
import pl.brilevio.kuponi.ui.nps.fragments.feedback.di.FeedbackConfig;
import pl.brilevio.kuponi.utils.KeyboardUtils;
import pl.brilevio.utils.FragmentUtils;

public class FeedbackFragment extends Fragment implements FeedbackContract.View2 {

    /**
     * Argument keys written by createArguments and read back in injectDependencies.
     */
    private static final String ARG_EXTRA_RATING = "extraRating";
    private static final String ARG_EXTRA_FROM_RATE_US_DIALOG = "extraFromrateUsDialog";

    @BindView(R.id.text_feedback_header) TextView headerText;
    @BindView(R.id.edit_text_feedback) EditText feedbackEditText;
    @BindView(R.id.text_feedback_character_counter) TextView characterCounter;
    @BindView(R.id.button_send_feedback) Button sendFeedbackButton;

    /**
     * Host resolved in onAttach, which receives the final NPS outcome through setNpsEnabled.
     */
    private NpsHost npsViewModel;

    /**
     * Package-private so FeedbackPresenterInjector can assign it during inject.
     */
    FeedbackPresenter presenter;

    /**
     * Preferred way to create the fragment, so the rating and mode survive recreation through the
     * arguments Bundle.
     */
    public static FeedbackFragment newInstance(int rating, boolean fromRateUsDialog) {
        FeedbackFragment fragment = new FeedbackFragment();
        fragment.setArguments(createArguments(rating, fromRateUsDialog));

        return fragment;
    }

    private static Bundle createArguments(int rating, boolean fromRateUsDialog) {
        final Bundle args = new Bundle();
        args.putInt(ARG_EXTRA_RATING, rating);
        args.putBoolean(ARG_EXTRA_FROM_RATE_US_DIALOG, fromRateUsDialog);
        return args;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        npsViewModel = FragmentUtils.requireHost(this, NpsHost.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_send_feedback, container, false);
        // Views must be bound before attach, because attach immediately calls showRating,
        // setSendButtonText and showCharacterCount on them.
        ButterKnife.bind(this, view);
        injectDependencies();
        // Restoring before attach lets attach display the saved character count, not 0.
        presenter.restoreState(savedInstanceState);
        presenter.attach(this);
        return view;
    }

    private void injectDependencies() {
        // Falls back to -1 when no rating argument was stored.
        int rating = getArguments().getInt(ARG_EXTRA_RATING, -1);
        boolean fromRateUsDialog = getArguments().getBoolean(ARG_EXTRA_FROM_RATE_US_DIALOG, false);
        int maxLength = getResources().getInteger(R.integer.max_feedback_length);
        DaggerFeedbackComponent.builder()
                .setApplicationComponent(((KuponiApplication) getActivity().getApplication()).getAppComponent())
                .setFeedbackConfig(new FeedbackConfig(rating, fromRateUsDialog, maxLength))
                .build().inject(this);
    }

    @Override
    public void showRating(int rating) {
        // The rating both selects the plural form and fills the placeholder, so a rating of 4 uses
        // the plural rule for 4 with 4 inserted.
        headerText.setText(
                getResources().getQuantityString(R.plurals.you_rated_us_x_stars, rating, rating));
    }

    @Override
    public void bindTextWatcher() {
        // Reports the full text length on every change, not the size of the edit.
        feedbackEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.onCharacterCountChanged(s.length());
            }
        });
    }

    @Override
    public void showCharacterCount(int count, int max) {
        // Both numbers are passed as format arguments to the page_counter string.
        characterCounter.setText(getResources().getString(R.string.page_counter, count, max));
    }

    @Override
    public void setSendEnabled(boolean enabled) {
        sendFeedbackButton.setEnabled(enabled);
    }

    @Override
    public void showErrorToast(int stringResId) {
        Toast.makeText(getActivity(), stringResId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showDefaultHeader() {
        headerText.setText(R.string.ups_it_seems_we_got_in_yours_hair);
    }

    @Override
    public void setSendButtonText(int sendId) {
        sendFeedbackButton.setText(sendId);
    }

    @Override
    public void setNpsEnabled(boolean enabled) {
        npsViewModel.onRecommendAnswered(enabled);
    }

    /**
     * The click is wired to button_send_feedback in FeedbackFragment_ViewBinding and sends the
     * current text as a String.
     */
    @OnClick void sendFeedback() {
        presenter.submit(feedbackEditText.getText().toString());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen leaves the foreground.
        KeyboardUtils.toggleKeyboard(getActivity(), false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        presenter.saveState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching here drops the view reference and disposes any pending send request.
        presenter.detach();
    }
}
