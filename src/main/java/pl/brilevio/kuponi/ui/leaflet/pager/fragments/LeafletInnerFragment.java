/*
 * Shows one leaflet page image in a zoomable PhotoView, with a progress view while it loads and an
 * error view with retry if loading fails. The URL and a bottom padding arrive as arguments. The
 * padding is applied when the view is created and again whenever the pager pushes a value through
 * onPageIndexChanged. Loading starts in onActivityCreated and reports back through imageCallback,
 * which switches between the progress and error views. Taps and zoom changes go to optional host
 * listeners found on attach, and zoom is reported only when the scale crosses 1.1.
 */
package pl.brilevio.kuponi.ui.leaflet.pager.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.device.yearclass.YearClass;
import com.github.chrisbanes.photoview.OnScaleChangedListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.ui.leaflet.pager.PageIndexListener;
import pl.brilevio.kuponi.views.StandardErrorView;
import pl.brilevio.utils.FragmentUtils;
import pl.brilevio.utils.ViewUtils;
import pl.brilevio.utils.WeakPicassoListener;

public class LeafletInnerFragment extends Fragment implements OnScaleChangedListener, PageIndexListener {

    /**
     * Optional: it is found on attach and null-checked before use, so a host without it simply
     * ignores taps.
     */
    public interface TapListener {
        void onImageTapped();
    }

    /**
     * Receives true when the page zooms past the threshold and false when it comes back; further
     * scale changes in the same state are not reported.
     */
    public interface ZoomStateListener {
        void onZoomStateChanged(boolean zoomed);
    }

    private static final String ARGS_FILE_URL = "fileUrl";
    private static final String ARGS_BOTTOM_PADDING = "bottom_padding";

    private String imageUrl;
    private int bottomPadding;
    @BindView(R.id.fragment_image_view)
    PhotoView imageView;
    @BindView(R.id.view_progress)
    View progressBar;

    @BindView(R.id.view_error)
    StandardErrorView errorView;

    private TapListener tapListener;
    private ZoomStateListener zoomStateListener;

    /**
     * Last reported zoom state, kept so onScaleChange notifies only on a change.
     */
    private boolean zoomed;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        tapListener = FragmentUtils.findHost(this, TapListener.class);
        zoomStateListener = FragmentUtils.findHost(this, ZoomStateListener.class);
    }

    public static LeafletInnerFragment newInstance(String imageUrl, int bottomPadding) {
        LeafletInnerFragment f = new LeafletInnerFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARGS_FILE_URL, imageUrl);
        bundle.putInt(ARGS_BOTTOM_PADDING, bottomPadding);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments the URL stays null and the padding stays 0.
        if (args != null) {
            imageUrl = args.getString(ARGS_FILE_URL);
            bottomPadding = args.getInt(ARGS_BOTTOM_PADDING);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_leaflet_page, container, false);
        ButterKnife.bind(this, inflate);

        imageView.setOnPhotoTapListener(this::onPhotoTap);
        imageView.setOnScaleChangeListener(this);
        // Scales run from 1x to 6x with 3x as the middle step; a minimum of 1 keeps the page from
        // shrinking below its base size.
        imageView.setMaximumScale(6.0f);
        imageView.setMediumScale(3.0f);
        imageView.setMinimumScale(1.0f);
        // Applies the padding from the arguments now that imageView is bound; the pager later
        // pushes new values through the same method.
        onPageIndexChanged(bottomPadding);
        return inflate;
    }

    private void onPhotoTap(ImageView view, float x, float y) {
        if (tapListener != null) {
            tapListener.onImageTapped();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so imageView, progressBar and errorView are bound when loading
        // starts.
        loadImage();
    }

    protected void loadImage() {
        ViewUtils.show(progressBar);
        // Picasso is obtained from the application context, and the callback is wrapped in
        // WeakPicassoListener before being passed to it.
        Picasso.with(getContext().getApplicationContext())
                .load(imageUrl)
                .config(chooseBitmapConfig())
                .into(imageView, new WeakPicassoListener(imageCallback));
    }

    private void showError() {
        errorView.setTheme(1);
        errorView.showNoInternet();
        // Retry shows the progress view, hides the error view and reloads from the same URL.
        errorView.setOnButtonClickListener(this::onErrorRetry);
        ViewUtils.show(errorView);
    }

    private void onErrorRetry(View v) {
        retryLoad();
    }

    protected void onImageLoaded() {
        ViewUtils.hide(progressBar, errorView);
    }

    private void retryLoad() {
        ViewUtils.show(progressBar);
        ViewUtils.hide(errorView);
        loadImage();
    }

    private Callback imageCallback = new Callback() {
        @Override
        public void onSuccess() {
            onImageLoaded();
        }

        @Override
        public void onError() {
            // Shows the error view with its retry button and hides the progress view.
            showError();
            ViewUtils.show(errorView);
            ViewUtils.hide(progressBar);
        }
    };

    @Override
    public void onPageIndexChanged(int bottomPadding) {
        ViewUtils.setBottomPadding(imageView, bottomPadding);
    }

    @Override
    public void onScaleChange(float scaleFactor, float focusX, float focusY) {
        // Example: a pinch from 1.0 to 1.05 keeps zoomed false and notifies nobody; reaching 1.2
        // flips it to true and notifies once; zooming further to 3.0 notifies nothing more.
        boolean zoomed = imageView.getScale() > 1.1;
        if (zoomed != this.zoomed) {
            this.zoomed = zoomed;
            if (zoomStateListener != null) {
                zoomStateListener.onZoomStateChanged(zoomed);
            }
        }
    }

    // Lower-end devices get the cheaper 16-bit bitmap format
    private Bitmap.Config chooseBitmapConfig() {
        // A year class below 2012 picks RGB_565, at 2 bytes per pixel with no alpha, instead of
        // ARGB_8888 at 4 bytes per pixel; a device rated 2012 or newer gets ARGB_8888.
        return YearClass.get(getActivity().getApplicationContext()) < 2012 ?
                Bitmap.Config.RGB_565 : Bitmap.Config.ARGB_8888;
    }
}
