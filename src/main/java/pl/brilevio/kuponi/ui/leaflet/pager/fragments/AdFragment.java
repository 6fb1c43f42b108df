/*
 * Shows one banner ad as a pager page and reports its impressions and clicks. The ad travels as a
 * parcelable argument and is read in onCreate. In onActivityCreated it is handed to an
 * image-insert presenter, which reports load completion through onAdShown and clicks through
 * onAdClicked. Impression tracking needs two flags to be true: adShown from the load callback and
 * menuVisible from setMenuVisibility, so whichever arrives second fires it. The host must be an
 * AdEventTracker and receives start and click events, while the injected Navigator opens the click
 * target URL.
 */
package pl.brilevio.kuponi.ui.leaflet.pager.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.adserver.adinsertview.image.ImageAdInsertPresenterImpl;
import pl.brilevio.adserver.adinsertview.image.ImageAdInsertView;
import pl.brilevio.adserver.adservercommunication.communication.model.ad.ImpressionAd;
import pl.brilevio.navigation.Navigator;
import pl.brilevio.kuponi.ui.KuponiApplication;
import pl.brilevio.kuponi.ui.leaflet.ads.BannerAdPage;
import pl.brilevio.utils.FragmentUtils;

public class AdFragment extends Fragment implements PagerFragmentMarker {

    @Inject
    Navigator analytics;
    private static final String ARG_AD_ITEM = "ad_insert";

    @BindView(R.id.ad_insert_image)
    ImageAdInsertView adInsertView;

    private ImpressionAd adItem;

    public static AdFragment newInstance(BannerAdPage adPage) {
        AdFragment fragment = new AdFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_AD_ITEM, adPage.getAd());
        fragment.setArguments(args);
        return fragment;
    }

    private AdEventTracker adServiceHolder;
    private boolean adShown;
    private boolean menuVisible;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Resolved on attach; trackAdVisibility and onAdClicked later call it without a null
        // check.
        adServiceHolder = FragmentUtils.requireHost(this, AdEventTracker.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection runs before analytics is used, and it requires the activity's application to
        // be a KuponiApplication.
        injectDependencies();

        Bundle args = getArguments();
        if (args != null) {
            adItem = args.getParcelable(ARG_AD_ITEM);
        }
    }

    private void injectDependencies(){
        ((KuponiApplication)getActivity().getApplication()).getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ad, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    private ImageAdInsertPresenterImpl adInsertPresenter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so adInsertView is already bound when the presenter attaches to
        // it.
        setupAdInsertView();
    }

    private void setupAdInsertView() {
        adInsertPresenter = new ImageAdInsertPresenterImpl(Picasso.with(getContext()));
        adInsertPresenter.attachView(adInsertView);
        adInsertPresenter.setClickListener(this::onAdClicked);
        adInsertPresenter.setInsertLoadListener(this::onAdShown);
        adInsertPresenter.setAd(adItem);
    }

    private void onAdShown(String adId) {
        adShown = true;
        trackAdVisibility(adId, menuVisible);
    }

    @Override
    public void setMenuVisibility(boolean visible) {
        super.setMenuVisibility(visible);
        // Stored so a later onAdShown can still fire tracking. Example: the page becomes visible
        // before the image loads, so this call finds adShown false and tracks nothing; when the
        // load callback then sets adShown, menuVisible is already true and tracking fires.
        menuVisible = visible;
        // This call can come before onCreate reads the arguments, while adItem is still null; in
        // that case only the flag is stored.
        if (adItem != null) {
            trackAdVisibility(adItem.getId(), visible);
        }
    }

    void trackAdVisibility(String id, boolean visible) {
        // Each call that finds both flags true tracks again, so a page that is shown, hidden and
        // shown again reports a start each time it becomes visible.
        if (visible && adShown) {
            adServiceHolder.trackStart(id, 0);
            if (adInsertPresenter != null) {
                adInsertPresenter.trackImpression();
            }
        }
    }

    public void onAdClicked(String id, String url) {
        adServiceHolder.trackEvent(id, 0);
        analytics.openUrl(getContext(), url);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is null when the fragment is destroyed before onActivityCreated ran.
        if (adInsertPresenter != null) {
            adInsertPresenter.detachView();
        }
    }
}
