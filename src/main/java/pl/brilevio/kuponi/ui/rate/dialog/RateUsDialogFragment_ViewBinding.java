/*
 * Binds RateUsDialogFragment's rating bar, speech bubble image and rate button, and wires clicks
 * on the rate button and the close image to the fragment's handlers. unbind clears the three
 * fields and both listeners, and may run only once.
 */
package pl.brilevio.kuponi.ui.rate.dialog;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.booncol.burgerking.kupony.R;

public class RateUsDialogFragment_ViewBinding implements Unbinder {
  private RateUsDialogFragment target;

  /**
   * The views that carry listeners are kept here so that unbind can remove those listeners.
   */
  private View viewRateUs;

  private View viewClose;

  public RateUsDialogFragment_ViewBinding(final RateUsDialogFragment target, View source) {
    this.target = target;

    View view;
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingbar_rate_dialog, "field 'ratingBar'", RatingBar.class);
    target.speechBubbleImage = Utils.findRequiredViewAsType(source, R.id.image_rate_us_speech_bubble, "field 'speechBubbleImage'", ImageView.class);
    // The rate button is looked up once and used twice: as the rateUsButton field, after a checked
    // cast to Button, and as the source of onRateUsClicked clicks.
    view = Utils.findRequiredView(source, R.id.button_rate_us, "field 'rateUsButton' and method 'onRateUsClicked'");
    target.rateUsButton = Utils.castView(view, R.id.button_rate_us, "field 'rateUsButton'", Button.class);
    viewRateUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRateUsClicked();
      }
    });
    // The close image has no field on the fragment; only its click listener is set, and viewClose
    // keeps the image for unbind.
    view = Utils.findRequiredView(source, R.id.image_close, "method 'closeClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    RateUsDialogFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingBar = null;
    target.speechBubbleImage = null;
    target.rateUsButton = null;

    viewRateUs.setOnClickListener(null);
    viewRateUs = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
