/*
 * Holds the views of a coupon card header, bound from a root view, and loads a brand logo image
 * into it.
 */
package pl.brilevio.kuponi.ui.coupon;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.image.transform.CircleImageTransformation;
import pl.brilevio.utils.ViewUtils;

class CouponCardViewHolder {

    @BindView(R.id.view_header_coupon_card)
    View brandLayout;
    @BindView(R.id.container_brand_logo)
    View brandLogoLayout;
    @BindView(R.id.image_brand_logo)
    ImageView imageView;
    @BindView(R.id.text_coupon_title)
    TextView title;

    CouponCardViewHolder(View root) {
        ButterKnife.bind(this, root);
    }

    /**
     * Loads the bundled placeholder logo rather than a remote one, with a white circular border as
     * wide as the brand_logo_padding dimension and then 4dp rounded corners; Picasso applies the
     * transformations in the order they are added.
     */
    public void loadBrandLogo() {
        Context context = imageView.getContext();
        float borderWidth = context.getResources().getDimension(R.dimen.brand_logo_padding);
        Picasso picasso = Picasso.with(context);

        picasso.load(R.drawable.placeholder_brand_logo)
                .transform(new CircleImageTransformation(Color.WHITE, borderWidth))
                .transform(new RoundedTransformationBuilder()
                        .cornerRadiusDp(4f)
                        .oval(false)
                        .build())
                .into(imageView, new Callback.EmptyCallback() {
                    @Override
                    public void onSuccess() {
                        // The logo container is shown only after the image loads; on failure it
                        // keeps whatever visibility the layout gave it.
                        ViewUtils.show(brandLogoLayout);
                    }
                });
    }
}
