/*
 * Connects NpsThanksFragment's annotated fields and its click handler to views in an inflated
 * layout, and undoes this on unbind. The constructor looks up each id in source and fails if a
 * required view is missing or has the wrong type. It also keeps the return button so that unbind
 * can clear that button's listener.
 */
package pl.brilevio.kuponi.ui.nps.fragments.thanks;

import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.booncol.burgerking.kupony.R;

public class NpsThanksFragment_ViewBinding implements Unbinder {
  private NpsThanksFragment target;

  /**
   * The return button has no field on the fragment, so it is kept here only so unbind can remove
   * its listener.
   */
  private View viewButtonReturn;

  public NpsThanksFragment_ViewBinding(final NpsThanksFragment target, View source) {
    this.target = target;

    target.headerFirstLine = Utils.findRequiredViewAsType(source, R.id.text_nps_first_line, "field 'headerFirstLine'", TextView.class);
    target.headerSecondLine = Utils.findRequiredViewAsType(source, R.id.text_nps_second_line, "field 'headerSecondLine'", TextView.class);
    target.imageTrophy = Utils.findRequiredView(source, R.id.image_nps_trophy, "field 'imageTrophy'");
    target.imageAthletes = Utils.findRequiredView(source, R.id.image_nps_athletes, "field 'imageAthletes'");
    View view;
    view = Utils.findRequiredView(source, R.id.button_nps_return, "method 'onButtonClick'");
    viewButtonReturn = view;
    // DebouncingOnClickListener filters out clicks that arrive in quick succession, so a rapid
    // double tap does not call onButtonClick twice.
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
    NpsThanksFragment target = this.target;
    // unbind may run only once; the second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerFirstLine = null;
    target.headerSecondLine = null;
    target.imageTrophy = null;
    target.imageAthletes = null;

    viewButtonReturn.setOnClickListener(null);
    viewButtonReturn = null;
  }
}
