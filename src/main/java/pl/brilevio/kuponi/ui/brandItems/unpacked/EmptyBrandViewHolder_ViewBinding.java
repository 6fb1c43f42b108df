/*
 * Fills and clears the three view fields of an EmptyBrandViewHolder for ButterKnife. The
 * constructor looks up each view by id in the source view and assigns it, and unbind sets them
 * back to null.
 */
package pl.brilevio.kuponi.ui.brandItems.unpacked;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.booncol.burgerking.kupony.R;

public class EmptyBrandViewHolder_ViewBinding implements Unbinder {
    private EmptyBrandViewHolder target;

    public EmptyBrandViewHolder_ViewBinding(EmptyBrandViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view is not of the
        // given class; the string names the field in that error.
        target.brandTitle = Utils.findRequiredViewAsType(source, R.id.text_brand_title, "field 'brandTitle'", TextView.class);
        target.brandLogo = Utils.findRequiredViewAsType(source, R.id.image_brand_logo, "field 'brandLogo'", ImageView.class);
        target.logoContainer = Utils.findRequiredView(source, R.id.container_brand_logo, "field 'logoContainer'");
    }

    @Override
    public void unbind() {
        EmptyBrandViewHolder target = this.target;
        // unbind may run only once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.brandTitle = null;
        target.brandLogo = null;
        target.logoContainer = null;
    }
}
