/*
 * Looks up the invite fragment's views in the inflated layout, assigns them to its fields and
 * routes button clicks to onButtonClick. unbind undoes all of this.
 */
package pl.brilevio.kuponi.ui.nps.fragments.invite;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.booncol.burgerking.kupony.R;

public class NpsInviteFragment_ViewBinding implements Unbinder {
  private NpsInviteFragment target;

  private View rateUsView;

  public NpsInviteFragment_ViewBinding(final NpsInviteFragment target, View source) {
    this.target = target;

    target.headerFirstLine = Utils.findRequiredViewAsType(source, R.id.text_nps_first_line, "field 'headerFirstLine'", TextView.class);
    target.headerSecondLine = Utils.findRequiredViewAsType(source, R.id.text_nps_second_line, "field 'headerSecondLine'", TextView.class);
    View view;
    // The button is found once, cast for the field, and kept in rateUsView so that unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.button_recommend_rate_us, "field 'rateUsButton' and method 'onButtonClick'");
    target.rateUsButton = Utils.castView(view, R.id.button_recommend_rate_us, "field 'rateUsButton'", Button.class);
    rateUsView = view;
    // The debouncing listener collapses rapid repeat taps into a single onButtonClick call.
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
    NpsInviteFragment target = this.target;
    // A second unbind throws, which is why the fragment nulls its Unbinder after calling it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and the listener stops the fragment and the destroyed views from
    // referencing each other.
    target.headerFirstLine = null;
    target.headerSecondLine = null;
    target.rateUsButton = null;

    rateUsView.setOnClickListener(null);
    rateUsView = null;
  }
}
