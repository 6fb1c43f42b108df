/*
 * Binds AdFragment's ad image view from the inflated layout and clears it on unbind;
 * ButterKnife.bind in AdFragment creates this binding.
 */
package pl.brilevio.kuponi.ui.leaflet.pager.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.adserver.adinsertview.image.ImageAdInsertView;

public class AdFragment_ViewBinding implements Unbinder {
  private AdFragment target;

  public AdFragment_ViewBinding(AdFragment target, View source) {
    this.target = target;

    target.adInsertView = Utils.findRequiredViewAsType(source, R.id.ad_insert_image, "field 'adInsertView'", ImageAdInsertView.class);
  }

  @Override
  public void unbind() {
    AdFragment target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adInsertView = null;
  }
}
