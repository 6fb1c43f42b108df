/*
 * Binds LeafletInnerFragment's image, error and progress views from the inflated page layout and
 * clears them on unbind. Every view is required, so a layout missing one fails when binding.
 */
package pl.brilevio.kuponi.ui.leaflet.pager.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.views.StandardErrorView;

public class LeafletInnerFragment_ViewBinding implements Unbinder {
  private LeafletInnerFragment target;

  public LeafletInnerFragment_ViewBinding(LeafletInnerFragment target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.fragment_image_view, "field 'imageView'", PhotoView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.view_error, "field 'errorView'", StandardErrorView.class);
    // progressBar is bound as a plain View, so any view type with this id works.
    target.progressBar = Utils.findRequiredView(source, R.id.view_progress, "field 'progressBar'");
  }

  @Override
  public void unbind() {
    LeafletInnerFragment target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.errorView = null;
    target.progressBar = null;
  }
}
