/*
 * Finds the pager, ad container and error view by id in source, checks each against its expected
 * class and assigns it to PageDisplayViewHolder. unbind sets the three fields back to null and
 * clears its target, so calling it twice throws IllegalStateException.
 */
package pl.brilevio.kuponi.ui.leaflet;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.views.StandardErrorView;

public class PageDisplayViewHolder_ViewBinding implements Unbinder {
  private PageDisplayViewHolder target;

  public PageDisplayViewHolder_ViewBinding(PageDisplayViewHolder target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.photo_pager, "field 'viewPager'", ViewPager.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.ads_container, "field 'adContainer'", ViewGroup.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.view_error, "field 'errorView'", StandardErrorView.class);
  }

  @Override public void unbind() {
    PageDisplayViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.adContainer = null;
    target.errorView = null;
  }
}
