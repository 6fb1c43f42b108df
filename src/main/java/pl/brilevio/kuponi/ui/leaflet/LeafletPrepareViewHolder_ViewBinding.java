/*
 * Finds the six views of LeafletPrepareViewHolder by id in source and assigns them to its fields.
 * Toolbar, title, subtitle and errorView are also checked against their expected class, while the
 * content and progress views are taken as plain Views. ButterKnife's findRequiredView methods
 * throw when an id is missing. unbind sets every field back to null and clears its target, so a
 * second unbind throws IllegalStateException.
 */
package pl.brilevio.kuponi.ui.leaflet;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.views.StandardErrorView;

public class LeafletPrepareViewHolder_ViewBinding implements Unbinder {
  private LeafletPrepareViewHolder target;

  public LeafletPrepareViewHolder_ViewBinding(LeafletPrepareViewHolder target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.text_subtitle, "field 'subtitle'", TextView.class);
    target.contentContainer = Utils.findRequiredView(source, R.id.container_content, "field 'contentContainer'");
    target.progressView = Utils.findRequiredView(source, R.id.view_progress, "field 'progressView'");
    target.errorView = Utils.findRequiredViewAsType(source, R.id.view_error, "field 'errorView'", StandardErrorView.class);
  }

  @Override public void unbind() {
    LeafletPrepareViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.subtitle = null;
    target.contentContainer = null;
    target.progressView = null;
    target.errorView = null;
  }
}
