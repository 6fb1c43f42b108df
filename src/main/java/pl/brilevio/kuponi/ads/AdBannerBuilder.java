package pl.brilevio.kuponi.ads;

/**
 * The name the modules build a banner under; the setters of AdBanner return the same object.
 */
public class AdBannerBuilder extends AdBanner {

    public AdBannerBuilder(long screenId, String adMobUnitId) {
        super(screenId, adMobUnitId);
    }
}
