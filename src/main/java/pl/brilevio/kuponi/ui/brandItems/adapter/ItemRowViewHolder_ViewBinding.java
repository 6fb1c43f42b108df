/*
 * ButterKnife binding for ItemRowViewHolder: the constructor looks up each required view by its id
 * and assigns it to the holder, and unbind sets those fields back to null.
 */
package pl.brilevio.kuponi.ui.brandItems.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.booncol.burgerking.kupony.R;

public class ItemRowViewHolder_ViewBinding implements Unbinder {
    private ItemRowViewHolder target;

    public ItemRowViewHolder_ViewBinding(ItemRowViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, and
        // the message names the field.
        target.image = Utils.findRequiredViewAsType(source, R.id.image_item, "field 'image'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.text_item_name, "field 'name'", TextView.class);
        target.validity = Utils.findRequiredViewAsType(source, R.id.text_item_validity, "field 'validity'", TextView.class);
        target.badgeIsNew = Utils.findRequiredViewAsType(source, R.id.text_badge_is_new, "field 'badgeIsNew'", TextView.class);
    }

    @Override
    public void unbind() {
        ItemRowViewHolder target = this.target;
        // A second unbind fails, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.name = null;
        target.validity = null;
        target.badgeIsNew = null;
    }
}
