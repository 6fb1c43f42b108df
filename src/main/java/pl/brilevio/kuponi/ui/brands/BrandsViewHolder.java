/*
 * Fills one brand row with the name, a formatted offer count, a badge shown when the flag from
 * BrandsAdapter is true, and the logo loaded through ImageLoadRegistry.
 */
package pl.brilevio.kuponi.ui.brands;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.data.model.BrandWithContentInfo;
import pl.brilevio.kuponi.image.loader.BrandLogoLoader;
import pl.brilevio.kuponi.image.loader.ImageLoadRegistry;
import pl.brilevio.utils.ViewUtils;

public class BrandsViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.image_brand_logo) public ImageView imageView;
    @BindView(R.id.text_brand_title) public TextView title;
    @BindView(R.id.text_offer_count) TextView offerCount;
    @BindView(R.id.text_badge_is_new) TextView badgeIsNew;

    public BrandsViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /**
     * Called on every bind, so each view is set on every pass, including hiding the badge when the
     * flag is false.
     */
    public void bind(BrandWithContentInfo brand, boolean outdatedTime) {
        this.title.setText(brand.getName());
        this.offerCount.setText(formatOfferCount(offerCount.getContext(), (int) brand.getItemCount()));
        ViewUtils.setVisible(badgeIsNew, outdatedTime);
        ImageLoadRegistry.getInstance().load(imageView, new BrandLogoLoader(brand.getLogo()));
    }

    private String formatOfferCount(Context context, int offerCount) {
        // A count of zero or below shows the no-offers text instead of a plural. For a count of 3,
        // the value is passed twice: once to pick the plural form and once as the format argument.
        if (offerCount > 0) {
            return context.getResources().getQuantityString(R.plurals.num_of_offers, offerCount, offerCount);
        } else {
            return context.getString(R.string.there_are_currently_no_offers);
        }
    }
}
