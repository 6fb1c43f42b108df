/*
 * Binds the coupon card holder's four views from a source view and nulls them again on unbind, so
 * the holder drops its view references.
 */
package pl.brilevio.kuponi.ui.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.booncol.burgerking.kupony.R;

public class CouponCardViewHolder_ViewBinding implements Unbinder {
    private CouponCardViewHolder target;

    public CouponCardViewHolder_ViewBinding(CouponCardViewHolder target, View source) {
        this.target = target;

        // findRequiredView throws if an id is absent from the source, so a layout missing any of
        // these four ids fails at construction.
        target.brandLayout = Utils.findRequiredView(source, R.id.view_header_coupon_card, "field 'brandLayout'");
        target.brandLogoLayout = Utils.findRequiredView(source, R.id.container_brand_logo, "field 'brandLogoLayout'");
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_brand_logo, "field 'imageView'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.text_coupon_title, "field 'title'", TextView.class);
    }

    @Override
    public void unbind() {
        CouponCardViewHolder target = this.target;
        // Clearing target first makes a second unbind throw instead of silently repeating the
        // work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.brandLayout = null;
        target.brandLogoLayout = null;
        target.imageView = null;
        target.title = null;
    }
}
