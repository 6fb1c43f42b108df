/*
 * Binds the four row views of a BrandsViewHolder by id, failing at once on a missing id or a wrong
 * view type, and nulls them on unbind. A second unbind throws IllegalStateException because the
 * first one clears the target.
 */
package pl.brilevio.kuponi.ui.brands;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.booncol.burgerking.kupony.R;

public class BrandsViewHolder_ViewBinding implements Unbinder {
  private BrandsViewHolder target;

  public BrandsViewHolder_ViewBinding(BrandsViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_brand_logo, "field 'imageView'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.text_brand_title, "field 'title'", TextView.class);
    target.offerCount = Utils.findRequiredViewAsType(source, R.id.text_offer_count, "field 'offerCount'", TextView.class);
    target.badgeIsNew = Utils.findRequiredViewAsType(source, R.id.text_badge_is_new, "field 'badgeIsNew'", TextView.class);
  }

  @Override
  public void unbind() {
    BrandsViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.imageView = null;
    target.title = null;
    target.offerCount = null;
    target.badgeIsNew = null;
  }
}
