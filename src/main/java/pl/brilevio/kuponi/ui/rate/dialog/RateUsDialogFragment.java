/*
 * Shows a star-rating dialog and serves as the view for RateUsPresenter. onCreate injects the
 * presenter from the application's component. onCreateDialog inflates and binds the layout, then
 * restores state and attaches this view. Rating changes and button clicks go to the presenter,
 * which calls back to update the button and bubble, open the NPS screen or the Play Store page, or
 * close the dialog. onDestroy detaches the view again.
 */
package pl.brilevio.kuponi.ui.rate.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.ui.KuponiApplication;
import pl.brilevio.kuponi.ui.nps.NpsActivity;
import pl.brilevio.kuponi.ui.rate.dialog.di.RateUsInjectorImpl;

public class RateUsDialogFragment extends AppCompatDialogFragment implements RateUsContract.View {

  @BindView(R.id.ratingbar_rate_dialog) RatingBar ratingBar;
  @BindView(R.id.image_rate_us_speech_bubble) ImageView speechBubbleImage;
  @BindView(R.id.button_rate_us) Button rateUsButton;

  /**
   * Package-private so RateUsPresenterBinder can assign it. It stays null until the inject call in
   * onCreate runs.
   */
  RateUsPresenter presenter;

  public static RateUsDialogFragment newInstance() {
    return new RateUsDialogFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The style is set here because it must be in place before onCreateDialog builds the dialog.
    setStyle(STYLE_NO_TITLE, R.style.AlwaysLightDialogTheme_Narrow);

    // Injection has to happen before onCreateDialog uses presenter. The cast fails if the
    // activity's application is not a KuponiApplication.
    RateUsInjectorImpl.builder()
        .setAppComponent(((KuponiApplication) getActivity().getApplication()).getAppComponent())
        .build()
        .inject(this);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    AlertDialog.Builder dialogBuilder =
        new AlertDialog.Builder(getActivity(), R.style.AlwaysLightDialogTheme_Narrow);

    View view = createDialogView();
    dialogBuilder.setView(view);

    // The view is attached only after createDialogView has bound the widgets, so presenter
    // callbacks always find them set.
    presenter.restoreState(savedInstanceState);
    presenter.attachView(this);

    return dialogBuilder.create();
  }

  private View createDialogView() {
    LayoutInflater inflater = LayoutInflater.from(getActivity());
    // A null parent is passed because the AlertDialog supplies the container once setView is
    // called.
    View view = inflater.inflate(R.layout.dialog_rate_us, null);

    ButterKnife.bind(this, view);
    bindRatingBar();

    setDialogWidth(view);

    return view;
  }

  // The dialog takes at least 78% of the visible window width.
  private void setDialogWidth(View view) {
    Rect rect = new Rect();
    Window window = getActivity().getWindow();
    window.getDecorView().getWindowVisibleDisplayFrame(rect);
    // For a visible frame 1080 pixels wide, (int) (1080 * 0.78f) truncates 842.4 to 842 pixels.
    int minWidth = (int) (rect.width() * 0.78f);
    view.setMinimumWidth(minWidth);
  }

  private void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
    // The float rating is truncated toward zero, so half a star less counts as the lower whole
    // star; for example, 3.5 becomes 3.
    presenter.onRatingSelected((int) rating);
  }

  private void bindRatingBar() {
    ratingBar.setOnRatingBarChangeListener(this::onRatingChanged);
  }

  @Override
  public void setButtonEnabled(boolean enabled) {
    rateUsButton.setEnabled(enabled);
  }

  @Override
  public void showButtonText(int stringRes) {
    rateUsButton.setText(stringRes);
  }

  @Override
  public void showSpeechBubble(int drawableRes) {
    speechBubbleImage.setImageResource(drawableRes);
  }

  @Override
  public void openNps(int rating) {
    NpsActivity.startWithRating(getActivity(), rating);
  }

  @Override
  public void openPlayStore() {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    // The play_link string is formatted with the package name as its argument to build the URI
    // that the VIEW intent opens.
    String playStoreUrl = getResources().getString(R.string.play_link, "pl.booncol.burgerking.kupony");
    intent.setData(Uri.parse(playStoreUrl));
    startActivity(intent);
  }

  @Override
  public void closeDialog() {
    dismiss();
  }

  @OnClick(R.id.image_close)
  void closeClick() {
    presenter.onCloseClicked();
  }

  @OnClick(R.id.button_rate_us)
  void onRateUsClicked() {
    // The submitted value is truncated the same way as in onRatingChanged, so the button matches
    // the text and bubble already shown.
    presenter.onRateSubmitted((int) ratingBar.getRating());
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);

    presenter.saveState(outState);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();

    // Once detached, the presenter's null checks turn any late calls into no-ops instead of
    // touching a destroyed fragment.
    presenter.detachView();
  }
}
