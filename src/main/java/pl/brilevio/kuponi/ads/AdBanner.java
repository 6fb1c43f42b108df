package pl.brilevio.kuponi.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import pl.brilevio.adloader.AdLoader;
import pl.brilevio.ads.AdMobBanner;
import pl.brilevio.adserver.adpresenter.WebAdLoader;
import pl.brilevio.adserver.webview.AdWebViewClient;

/**
 * Settings of one banner slot: the screen id and AdMob unit, whether personalised ads are allowed,
 * the background colour, the id of the shown item, the large format and who receives clicked ad
 * urls. createLoaders turns them into the loaders for AdRotator: the own ad server first, AdMob as
 * the fallback.
 */
public class AdBanner {

    private final long screenId;
    private final String adMobUnitId;

    /**
     * ConsentCheck.isGdprAccepted(), i.e. consent given: personalised AdMob ads only when true.
     */
    private boolean personalizedAds;
    private int backgroundColor;
    /**
     * Brand, item or leaflet id sent with the ad request; not sent while null.
     */
    private Long resourceId;
    private boolean largeBanner;
    private AdWebViewClient.UrlClickListener listener;

    public AdBanner(long screenId, String adMobUnitId) {
        this.screenId = screenId;
        this.adMobUnitId = adMobUnitId;
    }

    // Consent given (personalised ads allowed).

    public AdBanner setConsent(boolean consent) {
        this.personalizedAds = consent;
        return this;
    }

    // Background colour of the web banner.

    public AdBanner setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    // Id of the item the screen shows.

    public AdBanner setItemId(long id) {
        this.resourceId = id;
        return this;
    }

    // Large format: 300x250 web banner and AdMob medium rectangle.

    public AdBanner premium(boolean large) {
        this.largeBanner = large;
        return this;
    }

    // Receives the url of a clicked ad.

    public AdBanner setListener(AdWebViewClient.UrlClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * New loaders on every call, built from the values set so far.
     */
    public List<AdLoader> createLoaders(Context context) {
        WebAdLoader.Builder webAd = new WebAdLoader.Builder(context, screenId)
                .setLargeBanner(largeBanner)
                .setAdPosition(backgroundColor);
        if (resourceId != null) {
            webAd.setDelay(resourceId);
        }
        if (listener != null) {
            webAd.setListener(listener);
        }
        AdMobBanner adMob = new AdMobBanner.Builder(context, adMobUnitId)
                .setMediumRectangle(largeBanner)
                .setPersonalizedAds(personalizedAds)
                .build();

        List<AdLoader> loaders = new ArrayList<>();
        loaders.add(webAd.build());
        loaders.add(adMob);
        return loaders;
    }
}
