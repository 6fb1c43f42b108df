/*
 * Shows one video ad as a leaflet pager page and reports its progress to a tracker supplied by the
 * host. newInstance puts the ad into the arguments, onCreate reads it back, and onCreateView
 * builds a VideoAdInsertPresenter that plays it in the bound view and calls back into this
 * fragment. Playback starts only once the ad has loaded and the page is the visible one, whichever
 * happens last. The ready, playing and menuVisible flags carry that state between the presenter
 * callbacks, setMenuVisibility and the lifecycle methods.
 */
package pl.brilevio.kuponi.ui.leaflet.pager.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.adserver.adinsertview.video.VideoAdInsertPresenter;
import pl.brilevio.adserver.adinsertview.video.VideoAdInsertView;
import pl.brilevio.adserver.adservercommunication.communication.model.ad.MediaImpressionAd;
import pl.brilevio.kuponi.ui.KuponiApplication;
import pl.brilevio.kuponi.ui.leaflet.ads.ContentAdPage;
import pl.brilevio.navigation.Navigator;
import pl.brilevio.utils.FragmentUtils;

/**
 * Leaflet pager page that plays a video ad.
 */
public class VideoFragment extends Fragment implements PagerFragmentMarker {

    /**
     * The ad goes into the arguments as a Parcelable, so a fragment recreated by the system gets
     * the same ad; onCreate reads it back under the same ad_insert key.
     */
    public static VideoFragment newInstance(ContentAdPage adPage) {
        VideoFragment fragment = new VideoFragment();
        Bundle args = new Bundle();
        args.putParcelable("ad_insert", adPage.getAd());
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.ad_insert_video)
    VideoAdInsertView adInsertView;
    /**
     * Package-private so VideoFragmentInjector can assign it; openLink uses it to open clicked ad
     * links.
     */
    Navigator router;
    /**
     * The host must implement AdEventTracker; it is looked up in onAttach and used by every
     * tracking callback below.
     */
    private AdEventTracker tracker;
    private MediaImpressionAd adInsertData;
    private VideoAdInsertPresenter adInsertPresenter;
    /**
     * ready turns true once the presenter reports the ad loaded, playing tracks whether this class
     * has asked the presenter to play, and menuVisible keeps the last value given to
     * setMenuVisibility.
     */
    private boolean ready;
    private boolean playing;
    private boolean menuVisible;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        tracker = FragmentUtils.requireHost(this, AdEventTracker.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle data = getArguments();
        injectDependencies();
        // Without arguments adInsertData stays null, so setMenuVisibility never starts playback.
        if (data != null) {
            adInsertData = data.getParcelable("ad_insert");
        }
    }

    private void injectDependencies() {
        ((KuponiApplication) getActivity().getApplication()).getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video, container, false);
        ButterKnife.bind(this, view);
        setupAdInsertView();
        return view;
    }

    /**
     * A new presenter is built on each view creation, and all listeners are set before
     * setVideoInsert so callbacks fired while this ad loads find them.
     */
    private void setupAdInsertView() {
        adInsertPresenter = new VideoAdInsertPresenter(Picasso.with(getContext()));
        adInsertPresenter.attachView(adInsertView);
        adInsertPresenter.setAdClickListener((adId, url) -> {
            openLink(adId, url);
        });
        adInsertPresenter.setLoadedListener(id -> {
            onAdLoaded(id);
        });
        // The play listener is reported to the tracker as a dismiss.
        adInsertPresenter.setPlayListener(id -> {
            onAdClosed(id);
        });
        // Pause positions go to the tracker with the flag false and play-end times with the flag
        // true.
        adInsertPresenter.setPauseListener((id, pausePosition) -> {
            trackEvent(id, pausePosition);
        });
        adInsertPresenter.setPlayEndListener((id, playTime) -> {
            trackCompletion(id, playTime);
        });
        adInsertPresenter.setVideoInsert(adInsertData);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // savedInstanceState is null on first creation; the presenter gets it either way.
        if (adInsertPresenter != null) {
            adInsertPresenter.restoreState(savedInstanceState);
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        // Can run before onCreate, while adInsertData is still null; then only the flag is stored
        // and onAdLoaded or onResume act on it later. Becoming visible may start the ad through
        // startAd, and becoming hidden stops playback if it was running.
        super.setMenuVisibility(menuVisible);
        this.menuVisible = menuVisible;
        if (adInsertData != null) {
            startAd(adInsertData.getId(), menuVisible);
            if (playing && !menuVisible) {
                if (adInsertPresenter != null) {
                    adInsertPresenter.stopPlayback();
                }
                playing = false;
            }
        }
    }

    /**
     * Starts only when all three hold: page visible, ad loaded, not already playing. For example,
     * menuVisible true with ready false does nothing until onAdLoaded calls again. playing is set
     * first, so a repeated call cannot report a second start.
     */
    void startAd(String adId, boolean menuVisible) {
        if (menuVisible && ready && !playing) {
            playing = true;
            tracker.trackStart(adId, 1);
            if (adInsertPresenter != null) {
                adInsertPresenter.startPlayback();
            }
        }
    }

    /**
     * Covers the case where the page became visible before the ad finished loading.
     */
    private void onAdLoaded(String adId) {
        ready = true;
        startAd(adId, menuVisible);
    }

    private void onAdClosed(String adId) {
        tracker.trackDismiss(adId);
    }

    /**
     * Reports the click with a count of 1 before opening the URL through router.
     */
    private void openLink(String adId, String url) {
        tracker.trackEvent(adId, 1);
        router.openUrl(getContext(), url);
    }

    private void trackEvent(String adId, long timestamp) {
        tracker.trackTimedEvent(adId, timestamp, false);
    }

    private void trackCompletion(String adId, long timestamp) {
        tracker.trackTimedEvent(adId, timestamp, true);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (adInsertPresenter != null) {
            adInsertPresenter.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adInsertPresenter != null) {
            adInsertPresenter.onResume();
            // Restarts playback when this page is visible and not already playing; unlike startAd
            // it does not check ready or report a start to the tracker.
            if (!playing && menuVisible) {
                playing = true;
                adInsertPresenter.startPlayback();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (adInsertPresenter != null) {
            adInsertPresenter.saveState(outState);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback is stopped before the presenter's own onPause, and playing is cleared so
        // onResume can start it again.
        if (adInsertPresenter != null) {
            if (playing) {
                playing = false;
                adInsertPresenter.stopPlayback();
            }
            adInsertPresenter.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (adInsertPresenter != null) {
            adInsertPresenter.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter's view at the end of the fragment's life.
        if (adInsertPresenter != null) {
            adInsertPresenter.detach();
        }
    }
}
