/*
 * Shows the last page of a leaflet: the current leaflet's cover and, when next-leaflet data was
 * supplied, a preview of the next leaflet with a button that asks the host to open it. Of the two
 * factories, the short one stores only the current image URL, and the long one adds the next
 * leaflet's image URL and id. onCreate restores these into fields, onCreateView binds views and
 * starts both image loads, and a button click passes the id to the host's NextPageListener found
 * on attach.
 */
package pl.brilevio.kuponi.ui.leaflet.pager.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.utils.FragmentUtils;
import pl.brilevio.utils.ViewUtils;

public class LeafletEndPageFragment extends Fragment implements PagerFragmentMarker {

    /**
     * Implemented by the host; it receives the id of the leaflet to open when the button is
     * clicked.
     */
    public interface NextPageListener {
        void onNextPageRequested(long leafletId);
    }

    private static final String ARGS_FILE_URL = "CURRENT_LEAFLET_IMAGE_URL";
    private static final String ARGS_NEXT_LEAFLET_URL = "NEXT_LEAFLET_IMAGE_URL";
    private static final String ARGS_NEXT_LEAFLET_ID = "ARGS_NEXT_LEAFLET_ID";

    private String currentImageUrl;
    private String nextImageUrl;
    /**
     * Boxed so a missing id can be told apart from an id of 0; it stays null for arguments from
     * the short factory.
     */
    private Long nextLeafletId;

    private NextPageListener nextPageListener;

    @BindView(R.id.button_show_next_page)
    Button buttonShowNextPage;

    @BindView(R.id.container_layout_next_newspaper)
    ViewGroup nextNewspaperContainer;

    @BindView(R.id.image_next_newspaper_preview)
    ImageView nextNewspaperPreviewImage;

    @BindView(R.id.image_current_leaflet_cover)
    ImageView currentLeafletImage;

    /**
     * Used when no next leaflet is known; fragments created this way never show the next-leaflet
     * preview.
     */
    public static LeafletEndPageFragment newInstance(String imageUrl) {
        Bundle bundle = new Bundle();
        bundle.putString(ARGS_FILE_URL, imageUrl);
        LeafletEndPageFragment f = new LeafletEndPageFragment();
        f.setArguments(bundle);
        return f;
    }

    /**
     * get leaflet fragment with view pushing next leaflet
     * @param currentImageUrl cover image url of the current leaflet
     * @param nextImageUrl image url to leaflet page 1
     * @param nextLeafletId next leaflet id
     * @return fragment
     */
    public static LeafletEndPageFragment newInstance(String currentImageUrl, String nextImageUrl, long nextLeafletId) {
        Bundle bundle = new Bundle();
        bundle.putString(ARGS_FILE_URL, currentImageUrl);
        bundle.putString(ARGS_NEXT_LEAFLET_URL, nextImageUrl);
        bundle.putLong(ARGS_NEXT_LEAFLET_ID, nextLeafletId);
        LeafletEndPageFragment f = new LeafletEndPageFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Resolved on attach, before any click can arrive.
        nextPageListener = FragmentUtils.requireHost(this, NextPageListener.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The id is read only when the URL key is present, matching the long factory, which writes
        // both. getArguments is not null-checked, so the fragment must be created through one of
        // the factories.
        if (getArguments().containsKey(ARGS_NEXT_LEAFLET_URL)) {
            nextImageUrl = getArguments().getString(ARGS_NEXT_LEAFLET_URL);
            nextLeafletId = getArguments().getLong(ARGS_NEXT_LEAFLET_ID);
        }

        currentImageUrl = getArguments().getString(ARGS_FILE_URL);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_leaflet_end_page, container, false);
        ButterKnife.bind(this, view);

        // Both loads start as soon as the views are bound; Picasso's fit waits until the target
        // view has a measured size before decoding.
        loadNextNewspaperPreview();
        loadCurrentLeafletImage();

        return view;
    }

    private void loadNextNewspaperPreview() {
        // Both values are needed; if either is missing, the container keeps the visibility the
        // layout defines.
        if (nextImageUrl != null && nextLeafletId != null) {
            ViewUtils.show(nextNewspaperContainer);

            Picasso.with(this.getContext()).load(nextImageUrl).fit().centerInside().into(nextNewspaperPreviewImage);
        }
    }

    private void loadCurrentLeafletImage() {
        Picasso.with(this.getContext()).load(currentImageUrl).fit().centerInside().into(currentLeafletImage);
    }

    @OnClick(R.id.button_show_next_page)
    public void onShowNextPageClick() {
        // nextLeafletId is unboxed to long here, so the click relies on the fragment having been
        // created with the next-leaflet arguments.
        nextPageListener.onNextPageRequested(nextLeafletId);
    }
}
