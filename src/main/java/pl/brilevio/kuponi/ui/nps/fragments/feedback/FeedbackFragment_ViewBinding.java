/*
 * Fills the fragment's four view fields from the inflated layout and routes clicks on the send
 * button to sendFeedback. unbind clears the same fields and the listener, and a second unbind
 * throws.
 */
package pl.brilevio.kuponi.ui.nps.fragments.feedback;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.booncol.burgerking.kupony.R;

public class FeedbackFragment_ViewBinding implements Unbinder {
  private FeedbackFragment target;

  private View sendFeedbackView;

  public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is missing or has another type, so
    // layout mismatches surface immediately.
    target.headerText = Utils.findRequiredViewAsType(source, R.id.text_feedback_header, "field 'headerText'", TextView.class);
    target.feedbackEditText = Utils.findRequiredViewAsType(source, R.id.edit_text_feedback, "field 'feedbackEditText'", EditText.class);
    target.characterCounter = Utils.findRequiredViewAsType(source, R.id.text_feedback_character_counter, "field 'characterCounter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_send_feedback, "field 'sendFeedbackButton' and method 'sendFeedback'");
    target.sendFeedbackButton = Utils.castView(view, R.id.button_send_feedback, "field 'sendFeedbackButton'", Button.class);
    // Kept only so unbind can remove the click listener.
    sendFeedbackView = view;
    // The debouncing listener drops clicks that arrive in quick succession, which limits duplicate
    // sends from double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.sendFeedback();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    FeedbackFragment target = this.target;
    // Clearing target first marks the binding as used, so a repeated call hits the exception
    // above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerText = null;
    target.feedbackEditText = null;
    target.characterCounter = null;
    target.sendFeedbackButton = null;

    sendFeedbackView.setOnClickListener(null);
    sendFeedbackView = null;
  }
}
