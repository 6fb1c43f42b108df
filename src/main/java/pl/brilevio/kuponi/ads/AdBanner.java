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
 *
 * The setters go by several names, one set per screen; each group below writes the same value.
 */
public class AdBanner {

    private final long screenId;
    private final String adMobUnitId;

    /**
     * ConsentCheck.isRequired(), i.e. consent given: personalised AdMob ads only when true.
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

    public AdBanner consentRequired(boolean consent) {
        this.personalizedAds = consent;
        return this;
    }

    public AdBanner withConsentRequired(boolean consent) {
        return consentRequired(consent);
    }

    public AdBanner setConsent(boolean consent) {
        return consentRequired(consent);
    }

    public AdBanner highlighted(boolean consent) {
        return consentRequired(consent);
    }

    // Background colour of the web banner.

    public AdBanner backgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public AdBanner withColor(int color) {
        return backgroundColor(color);
    }

    public AdBanner setBackgroundColor(int color) {
        return backgroundColor(color);
    }

    public AdBanner maxItems(int color) {
        return backgroundColor(color);
    }

    // Id of the item the screen shows.

    public AdBanner setItemId(long id) {
        this.resourceId = id;
        return this;
    }

    public AdBanner brandId(long id) {
        return setItemId(id);
    }

    public AdBanner load(long id) {
        return setItemId(id);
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

    public AdBanner onTitle(AdWebViewClient.UrlClickListener listener) {
        return setListener(listener);
    }

    public AdBanner setCodeListener(AdWebViewClient.UrlClickListener listener) {
        return setListener(listener);
    }

    public AdBanner withMessageListener(AdWebViewClient.UrlClickListener listener) {
        return setListener(listener);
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

    public List<AdLoader> createAdLoaders(Context context) {
        return createLoaders(context);
    }
}
