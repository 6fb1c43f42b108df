/*
 * Finds the view with id container_leaflet in source and assigns it to LeafletFragment.container,
 * and unbind sets the field back to null. Because unbind also clears its target, a second unbind
 * throws IllegalStateException.
 */
package pl.brilevio.kuponi.ui.leaflet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.booncol.burgerking.kupony.R;

public class LeafletFragment_ViewBinding implements Unbinder {
  private LeafletFragment target;

  public LeafletFragment_ViewBinding(LeafletFragment target, View source) {
    this.target = target;

    target.container = Utils.findRequiredView(source, R.id.container_leaflet, "field 'container'");
  }

  @Override public void unbind() {
    LeafletFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
