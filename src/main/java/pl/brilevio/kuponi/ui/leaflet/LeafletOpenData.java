/*
 * Holds the result of LeafletLoader.loadLeaflet: the ad items and the brand name, which is an
 * empty string when the brand lookup failed.
 */
package pl.brilevio.kuponi.ui.leaflet;

import java.util.List;

import pl.brilevio.adserver.adservercommunication.communication.model.ad.BaseAd;

public class LeafletOpenData {

    private final String brandName;
    private final List<BaseAd> items;

    public String getBrandName() {
        return brandName;
    }

    public List<BaseAd> getItems() {
        return items;
    }

    public LeafletOpenData(List<BaseAd> items, String brandName) {
        this.brandName = brandName;
        this.items = items;
    }
}
