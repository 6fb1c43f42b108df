/*
 * Loads an Image into an ImageView once its size is known, asking the server through URL query
 * parameters for a copy scaled to the view, without any Picasso-side fitting or cropping. The
 * callback given to the second constructor is wrapped and handed to Picasso. The one-argument
 * constructor leaves it null.
 */
package pl.brilevio.kuponi.image.loader;

import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import pl.brilevio.kuponi.data.model.Image;
import pl.brilevio.kuponi.image.ImageSize;
import pl.brilevio.kuponi.image.ImageSizeWaiter;
import pl.brilevio.kuponi.image.transform.ImageScaler;
import pl.brilevio.kuponi.utils.UrlUtils;
import pl.brilevio.utils.WeakPicassoListener;

public class ModelImageLoader implements ImageSizeWaiter.SizeCallback {

    private final String url;
    private final int width;
    private final int height;
    private WeakPicassoListener callback;

    public ModelImageLoader(Image image) {
        this.url = image.getUrl();
        this.width = image.getWidth();
        this.height = image.getHeight();
    }

    public ModelImageLoader(Image image, Callback callback) {
        this(image);
        this.callback = new WeakPicassoListener(callback);
    }

    @Override
    public void onSizeKnown(ImageView view, int width, int height) {
        float viewRatio = (float) width / height;
        float imageRatio = (float) this.width / this.height;

        ImageSize imageSize = pickSize(viewRatio, imageRatio, width, height)
                .scale(this.width, this.height);

        String imageUrl = UrlUtils.withQueryParams(url, imageSize.getWidth(), imageSize.getHeight());

        Picasso.with(view.getContext())
                .load(imageUrl)
                .into(view, callback);
    }

    /**
     * The comparison runs the other way round from the aspect-ratio loader: a 300x300 view (1.0)
     * against an 800x400 image (2.0) gives 1.0 > 2.0 false, so scaling follows the width, 300.
     */
    private ImageScaler pickSize(float viewRatio, float imageRatio, int width, int height) {
        return viewRatio > imageRatio
                ? ImageScaler.forHeight(height)
                : ImageScaler.forWidth(width);
    }
}
