/*
 * Loads an Image into an ImageView once the view's size is known, asking the server for a scaled
 * copy through URL query parameters, then letting Picasso fit and center-crop it. The image's own
 * width, height and their ratio are captured at construction. onSizeKnown compares the view's
 * ratio with that ratio to choose scaling by height or by width.
 */
package pl.brilevio.kuponi.image.loader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import pl.brilevio.kuponi.data.model.Image;
import pl.brilevio.kuponi.image.ImageSize;
import pl.brilevio.kuponi.image.ImageSizeWaiter;
import pl.brilevio.kuponi.image.transform.ImageScaler;
import pl.brilevio.kuponi.utils.UrlUtils;
import pl.brilevio.utils.WeakPicassoListener;

public class AspectRatioImageLoader implements ImageSizeWaiter.SizeCallback {

    private WeakPicassoListener callback;

    private final int height;
    private final String url;
    private final int width;
    private final float aspectRatio;

    public AspectRatioImageLoader(Image image) {
        this.url = image.getUrl();
        this.width = image.getWidth();
        this.height = image.getHeight();
        // Float division, so for an 800x400 image this gives 2.0 rather than an integer ratio.
        this.aspectRatio = (float) this.width / this.height;
    }

    @Override
    public void onSizeKnown(ImageView view, int width, int height) {
        float viewRatio = (float) width / height;
        ImageSize scaledDimens = pickSize(viewRatio, this.aspectRatio, width, height)
                .scale(this.width, this.height);

        int sourceWidth = scaledDimens.getWidth();
        int sourceHeight = scaledDimens.getHeight();

        // When the view is wider than the scaled result, the request falls back to the image's own
        // width and the height implied by its ratio, e.g. 800 and (int)(800 / 2.0) = 400.
        if (width > sourceWidth) {
            sourceWidth = this.width;
            sourceHeight = (int) (sourceWidth / this.aspectRatio);
        }

        String imageUrl = UrlUtils.withQueryParams(this.url, sourceWidth, sourceHeight);

        Picasso.with(view.getContext())
                .load(imageUrl)
                .fit()
                .centerCrop()
                .placeholder((Drawable) null).into(view, this.callback);
    }

    /**
     * A view that is relatively narrower than the image (e.g. 300x300 at ratio 1.0 against 2.0) is
     * scaled by height; otherwise it is scaled by width.
     */
    private ImageScaler pickSize(float viewRatio, float imageRatio, int width, int height) {
        return viewRatio < imageRatio
                ? ImageScaler.forHeight(height)
                : ImageScaler.forWidth(width);
    }
}
