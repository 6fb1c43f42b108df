/*
 * Holds the views of the brand header card and fills them. bind writes the brand name and an offer
 * count, with plural wording for a positive count. The placeholder methods paint a text
 * placeholder background and a logo placeholder until a brand is bound. bind clears the text
 * backgrounds first, so a card that showed placeholders loses them as soon as real data arrives.
 */
package pl.brilevio.kuponi.ui.brandItems.standard;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.data.model.BrandWithContentInfo;
import pl.brilevio.utils.ViewUtils;

class BrandCardViewHolder {
    @BindView(R.id.image_brand_logo)
    ImageView imageView;
    @BindView(R.id.container_brand_logo)
    View brandLogoLayout;
    @BindView(R.id.view_brand_card)
    View brandLayout;
    @BindView(R.id.text_brand_title)
    TextView title;
    @BindView(R.id.text_offer_count)
    TextView offerCount;

    BrandCardViewHolder(View view) {
        ButterKnife.bind(this, view);
    }

    void showTextPlaceholder() {
        applyBackground(R.drawable.background_white_text_placeholder);
    }

    void clearBackgrounds() {
        title.setBackground(null);
        offerCount.setBackground(null);
    }

    private void applyBackground(int background) {
        title.setBackgroundResource(background);
        offerCount.setBackgroundResource(background);
    }

    void bind(BrandWithContentInfo brand) {
        Context context = imageView.getContext();
        clearBackgrounds();
        title.setText(brand.getName());
        // The item count is narrowed to int with a cast before formatting, so a value outside the
        // int range would wrap.
        offerCount.setText(offerCountText(context, (int) brand.getItemCount()));
    }

    /**
     * Uses the plural resource only for a positive count: 3 gives the num_of_offers quantity
     * string formatted with 3. Zero or a negative count falls through to the no-offers string.
     */
    private String offerCountText(Context context, int itemCount) {
        if(itemCount > 0) {
            return context.getResources().getQuantityString(R.plurals.num_of_offers, itemCount, itemCount);
        } else {
            return context.getString(R.string.there_are_currently_no_offers);
        }
    }

    /**
     * Makes the logo container visible and sets the placeholder as the logo image's background.
     * The image content itself is not changed here.
     */
    public void showLogoPlaceholder() {
        ViewUtils.show(brandLogoLayout);
        imageView.setBackgroundResource(R.drawable.brand_logo_placeholder);
    }
}
