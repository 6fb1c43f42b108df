/*
 * Keeps the six values fixed at construction and turns them into an AdBanner on each create call.
 * The premium variant is chosen only when both the premium option and the admob flag are set.
 */
package pl.brilevio.kuponi.ui.brandItems.standard;

import pl.brilevio.kuponi.ads.AdBanner;
import pl.brilevio.kuponi.ads.AdBannerBuilder;

public class ItemListFactory {
    private final boolean withPremium;
    private final String premiumLabel;
    private final String regularLabel;
    private final long brandId;
    private final boolean highlighted;
    private final int maxItems;

    public ItemListFactory(boolean withPremium, String premiumLabel, String regularLabel,
                           long brandId, boolean highlighted, int maxItems) {
        this.withPremium = withPremium;
        this.premiumLabel = premiumLabel;
        this.regularLabel = regularLabel;
        this.brandId = brandId;
        this.highlighted = highlighted;
        this.maxItems = maxItems;
    }

    AdBanner create(boolean admobPresent) {
        // For example, withPremium true with admobPresent false gives the regular label and a
        // non-premium banner.
        boolean usePremium = admobPresent && withPremium;
        String label = usePremium ? premiumLabel : regularLabel;
        // The same brand id and stored flags go into every banner. Only the label and the premium
        // setting depend on the argument.
        return new AdBannerBuilder(1L, label)
                .setItemId(brandId)
                .premium(usePremium)
                .setConsent(highlighted)
                .setBackgroundColor(maxItems);
    }
}
