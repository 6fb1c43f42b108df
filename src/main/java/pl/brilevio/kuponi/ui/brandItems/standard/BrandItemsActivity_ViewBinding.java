/*
 * Finds each of the seven views that BrandItemsActivity binds by id in a source view, casts each
 * to its field's type, and assigns it to the activity. unbind clears all seven fields and forgets
 * the target. The required lookups fail as soon as one id is absent or names a view of another
 * type, so the source view must contain every id.
 */
package pl.brilevio.kuponi.ui.brandItems.standard;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.booncol.burgerking.kupony.R;

public class BrandItemsActivity_ViewBinding implements Unbinder {
  private BrandItemsActivity target;

  public BrandItemsActivity_ViewBinding(BrandItemsActivity target, View source) {
    this.target = target;

    // The lookups run in order and the first failure throws, so the first missing or mistyped id
    // is the one reported.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.text_toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.layout_appbar, "field 'appBar'", AppBarLayout.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.container_ad_brand_items, "field 'adContainer'", ViewGroup.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.notificationSwitch = Utils.findRequiredViewAsType(source, R.id.switch_notification, "field 'notificationSwitch'", SwitchCompat.class);
    target.contentRoot = Utils.findRequiredViewAsType(source, R.id.container_content_root, "field 'contentRoot'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    BrandItemsActivity target = this.target;
    // A second unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.toolbarTitle = null;
    target.appBar = null;
    target.adContainer = null;
    target.collapsingToolbarLayout = null;
    target.notificationSwitch = null;
    target.contentRoot = null;
  }
}
