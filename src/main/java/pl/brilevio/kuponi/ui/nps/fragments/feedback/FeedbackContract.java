/*
 * Declares the calls FeedbackPresenter makes on its screen: header and button text, the character
 * counter, the send button state, error toasts and reporting the outcome to the host.
 */
package pl.brilevio.kuponi.ui.nps.fragments.feedback;

public interface FeedbackContract {

    interface View2 {
        void showRating(int rating);

        void bindTextWatcher();

        void showCharacterCount(int characterCount, int maxLength);

        void setSendEnabled(boolean enabled);

        void showErrorToast(int stringResId);

        void showDefaultHeader();

        void setSendButtonText(int textResId);

        void setNpsEnabled(boolean enabled);
    }
}
