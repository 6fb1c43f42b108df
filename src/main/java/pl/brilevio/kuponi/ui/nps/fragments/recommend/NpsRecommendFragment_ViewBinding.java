/*
 * Looks up the recommend fragment's seek bar, prompt text, header lines and button, assigns them
 * to its fields and routes button clicks to onButtonClick. unbind clears all of this.
 */
package pl.brilevio.kuponi.ui.nps.fragments.recommend;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.booncol.burgerking.kupony.R;

public class NpsRecommendFragment_ViewBinding implements Unbinder {
  private NpsRecommendFragment target;

  private View rateUsView;

  public NpsRecommendFragment_ViewBinding(final NpsRecommendFragment target, View source) {
    this.target = target;

    target.ratingBarNpsRecommend = Utils.findRequiredViewAsType(source, R.id.rating_bar_nps_recommend, "field 'ratingBarNpsRecommend'", SeekBar.class);
    // The prompt is bound as a plain View because the fragment only passes it to ViewUtils.show.
    target.pleaseRateUsText = Utils.findRequiredView(source, R.id.text_please_rate_us, "field 'pleaseRateUsText'");
    target.headerFirstLine = Utils.findRequiredViewAsType(source, R.id.text_nps_first_line, "field 'headerFirstLine'", TextView.class);
    target.headerSecondLine = Utils.findRequiredViewAsType(source, R.id.text_nps_second_line, "field 'headerSecondLine'", TextView.class);
    View view;
    // The button is found once and kept in rateUsView so that unbind can detach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.button_recommend_rate_us, "field 'rateUsButton' and method 'onButtonClick'");
    target.rateUsButton = Utils.castView(view, R.id.button_recommend_rate_us, "field 'rateUsButton'", Button.class);
    rateUsView = view;
    // The debouncing listener collapses rapid repeat taps into a single onButtonClick call, and so
    // into one submitRating.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    NpsRecommendFragment target = this.target;
    // Calling unbind twice throws, and the fragment guards against this by nulling its Unbinder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and the listener stops the fragment and the destroyed view tree from
    // referencing each other.
    target.ratingBarNpsRecommend = null;
    target.pleaseRateUsText = null;
    target.headerFirstLine = null;
    target.headerSecondLine = null;
    target.rateUsButton = null;

    rateUsView.setOnClickListener(null);
    rateUsView = null;
  }
}
