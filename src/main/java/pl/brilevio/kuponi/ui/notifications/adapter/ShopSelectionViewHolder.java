/*
 * Holds the logo, title and switch views of one brand notification row.
 */
package pl.brilevio.kuponi.ui.notifications.adapter;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import pl.booncol.burgerking.kupony.R;

public class ShopSelectionViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.image_brand_logo) public ImageView imageView;
    @BindView(R.id.text_brand_title) public TextView textView;
    @BindView(R.id.switch_brand_notify) public SwitchCompat switchView;

    public ShopSelectionViewHolder(View itemView) {
        super(itemView);
        // ButterKnife.bind fills the three annotated fields from the row view, so they are set
        // before the delegate binds any data.
        ButterKnife.bind(this, itemView);
    }
}
