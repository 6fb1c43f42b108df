package pl.brilevio.kuponi.ui.brands;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.booncol.burgerking.kupony.R;

/**
 * Fills all four row fields, including the package-private offerCount and badgeIsNew. Each lookup
 * names its field.
 */
public class BrandsViewHolder_ViewBinding implements Unbinder {
  private BrandsViewHolder target;

  public BrandsViewHolder_ViewBinding(BrandsViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.a(source, R.id.image_brand_logo, "field 'imageView'", ImageView.class);
    target.title = Utils.a(source, R.id.text_brand_title, "field 'title'", TextView.class);
    target.offerCount = Utils.a(source, R.id.text_offer_count, "field 'offerCount'", TextView.class);
    target.badgeIsNew = Utils.a(source, R.id.text_badge_is_new, "field 'badgeIsNew'", TextView.class);
  }
}
