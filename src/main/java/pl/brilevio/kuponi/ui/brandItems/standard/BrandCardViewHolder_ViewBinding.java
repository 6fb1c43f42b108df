/*
 * Looks up each view of a BrandCardViewHolder by id in the given source view and assigns it to the
 * holder's matching field; unbind later nulls those fields again. The lookups use the required
 * variants, which fail when an id is absent or the view has another type. The source layout must
 * therefore contain all five ids.
 */
package pl.brilevio.kuponi.ui.brandItems.standard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.booncol.burgerking.kupony.R;

public class BrandCardViewHolder_ViewBinding implements Unbinder {
  private BrandCardViewHolder target;

  public BrandCardViewHolder_ViewBinding(BrandCardViewHolder target, View source) {
    this.target = target;

    target.brandLayout = Utils.findRequiredView(source, R.id.view_brand_card, "field 'brandLayout'");
    target.brandLogoLayout = Utils.findRequiredView(source, R.id.container_brand_logo, "field 'brandLogoLayout'");
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_brand_logo, "field 'imageView'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.text_brand_title, "field 'title'", TextView.class);
    target.offerCount = Utils.findRequiredViewAsType(source, R.id.text_offer_count, "field 'offerCount'", TextView.class);
  }

  @Override
  public void unbind() {
    BrandCardViewHolder target = this.target;
    // unbind may run only once, because the first call clears the target and a second call then
    // finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.brandLayout = null;
    target.brandLogoLayout = null;
    target.imageView = null;
    target.title = null;
    target.offerCount = null;
  }
}
