/*
 * Lists the calls RateUsPresenter makes on its view: button state and text, the bubble image,
 * navigation and closing.
 */
package pl.brilevio.kuponi.ui.rate.dialog;

public interface RateUsContract {

  interface View {

    void setButtonEnabled(boolean enabled);

    void showButtonText(int stringRes);

    void showSpeechBubble(int drawableRes);

    void openNps(int rating);

    void openPlayStore();

    void closeDialog();
  }
}
