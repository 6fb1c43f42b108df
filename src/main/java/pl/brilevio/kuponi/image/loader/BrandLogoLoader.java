/*
 * Loads a brand logo into an ImageView once the view's size is known, requesting through URL query
 * parameters a copy scaled to the view's width. Picasso then applies two transformations in order:
 * first a circle drawn with the logo's background colour and padding, then a rounded-corner grey
 * border. The Picasso Callback given to the second constructor is wrapped in a WeakPicassoListener
 * and passed to into(). With the one-argument constructor it stays null.
 */
package pl.brilevio.kuponi.image.loader;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.data.model.ImageWithBackground;
import pl.brilevio.kuponi.image.ImageSize;
import pl.brilevio.kuponi.image.ImageSizeWaiter;
import pl.brilevio.kuponi.image.transform.CircleImageTransformation;
import pl.brilevio.kuponi.image.transform.ImageScaler;
import pl.brilevio.kuponi.utils.ColorUtils;
import pl.brilevio.kuponi.utils.UrlUtils;
import pl.brilevio.utils.WeakPicassoListener;

public class BrandLogoLoader implements ImageSizeWaiter.SizeCallback {

    private final ImageWithBackground image;
    private WeakPicassoListener callback;

    public BrandLogoLoader(ImageWithBackground image) {
        this.image = image;
    }

    public BrandLogoLoader(ImageWithBackground image, Callback callback) {
        this(image);
        this.callback = new WeakPicassoListener(callback);
    }

    @Override
    public void onSizeKnown(ImageView view, int width, int height) {
        // Scaling always follows the view's width here, with no ratio comparison. The view's
        // height is not used, and the image's own width and height are passed as the source size.
        ImageSize imageSize = ImageScaler.forWidth(width).scale(this.image.getWidth(),
                this.image.getHeight());
        // Padding from the brand_logo_padding dimension resource, which getDimension returns
        // already converted to pixels.
        float levelThreePadding = view.getContext().getResources().getDimension(R.dimen.brand_logo_padding);
        Picasso.with(view.getContext())
                .load(UrlUtils.withQueryParams(this.image.getUrl(), imageSize.getWidth(),
                        imageSize.getHeight()))
                .transform(new CircleImageTransformation(
                        ColorUtils.parseColor(this.image.getBackgroundColor()), levelThreePadding))
                .transform(new RoundedTransformationBuilder()
                        .borderColor(ContextCompat.getColor(view.getContext(), R.color.border_color_gray))
                        .borderWidthDp(0.5f)
                        .cornerRadiusDp(6.0f)
                        .oval(false)
                        .build())
                .placeholder((Drawable) null).into(view, callback);
    }
}
