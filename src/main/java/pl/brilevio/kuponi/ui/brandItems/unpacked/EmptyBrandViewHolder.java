/*
 * Holds the header shown above similar brands when a brand has no offers: a title, a logo image
 * and the logo's container. ButterKnife fills the three view fields in the constructor, so they
 * can be used only after construction. The logo comes either from bindLogo, which loads the
 * brand's image through the shared ImageLoadRegistry, or from loadPlaceholder, which draws a local
 * placeholder with Picasso. Both reveal the logo container only when the image load succeeds.
 */
package pl.brilevio.kuponi.ui.brandItems.unpacked;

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
import pl.brilevio.kuponi.data.model.ImageWithBackground;
import pl.brilevio.kuponi.image.loader.BrandLogoLoader;
import pl.brilevio.kuponi.image.loader.ImageLoadRegistry;
import pl.brilevio.kuponi.image.transform.CircleImageTransformation;
import pl.brilevio.utils.ViewUtils;

class EmptyBrandViewHolder {
    @BindView(R.id.text_brand_title)
    TextView brandTitle;

    @BindView(R.id.image_brand_logo)
    ImageView brandLogo;

    @BindView(R.id.container_brand_logo)
    View logoContainer;

    /**
     * Root of the inflated header layout, which the fragment adds to the list as a header view.
     */
    private final View itemView;


    public View getItemView() {
        return itemView;
    }


    EmptyBrandViewHolder(View brandLayout) {
        this.itemView = brandLayout;
        ButterKnife.bind(this, brandLayout);
    }

    /**
     * Shared by every bindLogo call; EmptyCallback leaves onError empty, so a failed load keeps
     * the container at whatever visibility it had.
     */
    private Callback loadCallback = new Callback.EmptyCallback() {
        @Override
        public void onSuccess() {
            ViewUtils.show(logoContainer);
        }
    };

    void bindLogo(ImageWithBackground brand) {
        ImageLoadRegistry.getInstance().load(brandLogo,
                new BrandLogoLoader(brand, loadCallback));
    }

    void loadPlaceholder() {
        Context context = brandLogo.getContext();

        // Padding in pixels, read from the dimension resource and passed to the circle
        // transformation together with Color.WHITE.
        float padding = context.getResources().getDimension(R.dimen.brand_logo_padding);

        // Transformations run in the order they are added: first the circle transformation, then
        // corners rounded by 6 dp with oval turned off.
        Picasso.with(context)
                .load(R.drawable.placeholder_brand_logo)
                .transform(new CircleImageTransformation(
                        Color.WHITE, padding))
                .transform(new RoundedTransformationBuilder()
                        .cornerRadiusDp(6.0F)
                        .oval(false)
                        .build())
                .into(brandLogo, new Callback.EmptyCallback() {
                    @Override
                    public void onSuccess() {
                        ViewUtils.show(logoContainer);
                    }
                });
    }

}
