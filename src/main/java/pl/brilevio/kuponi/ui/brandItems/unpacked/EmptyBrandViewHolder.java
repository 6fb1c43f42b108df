package pl.brilevio.kuponi.ui.brandItems.unpacked;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.r;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.data.model.ImageWithBackground;
import pl.brilevio.kuponi.image.loader.BrandLogoLoader;
import pl.brilevio.kuponi.image.loader.ImageLoadRegistry;
import pl.brilevio.kuponi.image.transform.CircleImageTransformation;
import pl.brilevio.utils.ViewUtils;

/**
 * Header shown above the similar-brands list when a brand has no offers. It is not a list holder.
 * The fragment keeps one instance and reuses its view.
 */
class EmptyBrandViewHolder {
    @BindView(R.id.text_brand_title)
    TextView brandTitle;

    @BindView(R.id.image_brand_logo)
    ImageView brandLogo;

    @BindView(R.id.container_brand_logo)
    View logoContainer;

    /**
     * Root of the inflated header layout. The bound fields above are looked up under it in the
     * constructor.
     */
    private final View itemView;


    public View getItemView() {
        return itemView;
    }


    EmptyBrandViewHolder(View brandLayout) {
        this.itemView = brandLayout;
        ButterKnife.a(this, brandLayout);
    }

    /**
     * Kept in a field so every bindLogo call shares one callback. The logo container is revealed
     * only from the callback, not when loading starts.
     */
    private com.squareup.picasso.e loadCallback = new com.squareup.picasso.e.a_2() {
        @Override
        public void a() {
            ViewUtils.show(logoContainer);
        }
    };

    void bindLogo(ImageWithBackground brand) {
        ImageLoadRegistry.getInstance().load(brandLogo,
                new BrandLogoLoader(brand, loadCallback));
    }

    /**
     * Placeholder path, used when the brand details fail to load. Like bindLogo, it reveals the
     * container only from its load callback.
     */
    void loadPlaceholder() {
        Context context = brandLogo.getContext();

        float padding = context.getResources().getDimension(R.dimen.brand_logo_padding);

        r.a(context)
                .a(R.drawable.placeholder_brand_logo)
                .a(new CircleImageTransformation(
                        Color.WHITE, padding))
                .a(new com.b.a.b_2()
                        .b(6.0F)
                        .a(false)
                        .a())
                .a(brandLogo, new com.squareup.picasso.e.a_2() {
                    @Override
                    public void a() {
                        ViewUtils.show(logoContainer);
                    }
                });
    }

}
