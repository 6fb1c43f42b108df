/*
 * Holds the views of one offer row, which coupon rows and leaflet rows share. ButterKnife fills
 * the four fields from their view ids in the constructor.
 */
package pl.brilevio.kuponi.ui.brandItems.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import pl.booncol.burgerking.kupony.R;

/**
 * One offer row: image, name, validity text and the "new" badge.
 */
class ItemRowViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.image_item) ImageView image;
    @BindView(R.id.text_item_name) TextView name;
    @BindView(R.id.text_item_validity) TextView validity;
    @BindView(R.id.text_badge_is_new) TextView badgeIsNew;

    ItemRowViewHolder(View view) {
        super(view);
        // Must run in the constructor, because the binders use these fields as soon as
        // createHolder returns.
        ButterKnife.bind(this, view);
    }
}
