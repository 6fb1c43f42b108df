/*
 * Vertical error panel that holds an image, a message and a button, and switches their content
 * between a no-internet look, a generic look and an empty-state look. Every constructor ends in
 * init, which inflates and binds the child views, so the other methods can rely on the three
 * fields being set. The theme field picks light or dark variants. setTheme recolors the text at
 * once, but images are picked only when a show or set method runs, so call setTheme first to get a
 * matching picture.
 */
package pl.brilevio.kuponi.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.support.network.NetworkErrors;
import pl.brilevio.utils.ViewUtils;

public class StandardErrorView extends LinearLayout {

  @BindView(R.id.image_error_view)
  ImageView image;
  @BindView(R.id.text_error_view)
  TextView text;
  @BindView(R.id.button_error_view)
  Button button;

  // 1 selects the dark variant, anything else the light one
  private int theme = 0;

  public StandardErrorView(Context context) {
    super(context);
    init(context);
  }

  public StandardErrorView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public StandardErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public StandardErrorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context);
  }

  /**
   * Inflating with this as root attaches the layout's children here. ButterKnife.bind must come
   * after it, because binding looks the views up by id and fails if they are not there yet.
   */
  private void init(Context context) {
    setOrientation(VERTICAL);
    inflate(context, R.layout.layout_error, this);
    ButterKnife.bind(this);
  }

  public void setText(@StringRes int text) {
    this.text.setText(text);
  }

  public void setButtonText(@StringRes int buttonText) {
    button.setText(buttonText);
  }

  /**
   * A null throwable, or any throwable that NetworkErrors does not classify as a network error,
   * gets the generic look.
   */
  public void setProblemFromThrowable(@Nullable Throwable problem) {
    if (problem != null && NetworkErrors.isNetworkError(problem)) {
      showNoInternet();
    } else {
      showGenericError();
    }
  }

  /**
   * Only the text color changes here. An image already on screen keeps its old variant until the
   * next show call.
   */
  public void setTheme(int theme) {
    this.theme = theme;
    applyTextColor();
  }

  private void applyTextColor() {
    if (theme == 1) {
      text.setTextColor(Color.WHITE);
    } else {
      text.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_blue));
    }
  }

  public void showNoInternet() {
    showError(R.string.no_internet_connection, getNoInternetDrawable());
  }

  @DrawableRes
  private int getNoInternetDrawable() {
    if (theme == 1) {
      return R.drawable.error_no_internet_dark;
    } else {
      return R.drawable.error_no_internet_light;
    }
  }

  public void showGenericError() {
    showError(R.string.oups_something_went_wrong, getUpsDrawable());
  }

  @DrawableRes
  private int getUpsDrawable() {
    if (theme == 1) {
      return R.drawable.error_ups_dark;
    } else {
      return R.drawable.error_ups_light;
    }
  }

  /**
   * Hides the button; showButton shows it again.
   */
  public void setEmptyState(@StringRes int emptyState) {
    showError(emptyState, getUpsDrawable());
    // showError leaves button visibility alone, so the button stays hidden through later calls
    // until showButton or setEmptyProblem runs.
    ViewUtils.hide(button);
  }

  /**
   * The empty state for a coupon that could not be found. Unlike setEmptyState, the button stays
   * visible, so the caller can offer a way back.
   */
  public void setEmptyProblem() {
    showError(R.string.error_view_empty_coupon, getUpsDrawable());
    showButton();
  }

  public void showButton() {
    ViewUtils.show(button);
  }

  public void setOnButtonClickListener(View.OnClickListener listener) {
    button.setOnClickListener(listener);
  }

  public void hideImage() {
    ViewUtils.hide(image);
  }

  /**
   * Always makes the image visible again, which undoes an earlier hideImage. The button's
   * visibility is never touched here.
   */
  private void showError(@StringRes int errorText, @DrawableRes int imageRes) {
    text.setText(errorText);
    ViewUtils.show(image);
    image.setImageResource(imageRes);
  }
}
