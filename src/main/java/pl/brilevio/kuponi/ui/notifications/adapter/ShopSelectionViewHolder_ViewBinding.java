/*
 * Looks up the three row views of a ShopSelectionViewHolder by id and stores them in its public
 * fields. unbind clears those fields again.
 */
package pl.brilevio.kuponi.ui.notifications.adapter;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.booncol.burgerking.kupony.R;

public class ShopSelectionViewHolder_ViewBinding implements Unbinder {
    private ShopSelectionViewHolder target;

    public ShopSelectionViewHolder_ViewBinding(ShopSelectionViewHolder target, View source) {
        this.target = target;

        // Each lookup fails, naming the field, when the view is missing or has another type.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_brand_logo, "field 'imageView'", ImageView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.text_brand_title, "field 'textView'", TextView.class);
        target.switchView = Utils.findRequiredViewAsType(source, R.id.switch_brand_notify, "field 'switchView'", SwitchCompat.class);
    }

    @Override
    public void unbind() {
        ShopSelectionViewHolder target = this.target;
        // Clearing target first makes a second unbind throw instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.textView = null;
        target.switchView = null;
    }
}
