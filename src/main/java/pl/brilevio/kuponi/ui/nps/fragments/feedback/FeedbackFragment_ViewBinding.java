package pl.brilevio.kuponi.ui.nps.fragments.feedback;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import pl.booncol.burgerking.kupony.R;

public class FeedbackFragment_ViewBinding implements Unbinder {
  private FeedbackFragment target;

  private View sendFeedbackView;

  /**
   * Binds the four views by id and routes send-button clicks to sendFeedback. The ids must match
   * the layout inflated in FeedbackFragment.
   */
  public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
    this.target = target;

    View view;
    target.headerText = butterknife.a.b_2.a(source, R.id.text_feedback_header, "field 'headerText'", TextView.class);
    target.feedbackEditText = butterknife.a.b_2.a(source, R.id.edit_text_feedback, "field 'feedbackEditText'", EditText.class);
    target.characterCounter = butterknife.a.b_2.a(source, R.id.text_feedback_character_counter, "field 'characterCounter'", TextView.class);
    // The button is looked up once and used for both the field and the click listener.
    view = butterknife.a.b_2.a(source, R.id.button_send_feedback, "field 'sendFeedbackButton' and method 'sendFeedback'");
    target.sendFeedbackButton = butterknife.a.b_2.b(view, R.id.button_send_feedback, "field 'sendFeedbackButton'", Button.class);
    // Kept in addition to the target's button field.
    sendFeedbackView = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View clicked) {
        target.sendFeedback();
      }
    });
  }
}
