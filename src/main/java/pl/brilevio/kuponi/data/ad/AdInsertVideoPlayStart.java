/*
 * Records the start of an ad insert video; it adds no keys beyond the base brand, leaflet and ad
 * details.
 */
package pl.brilevio.kuponi.data.ad;

public class AdInsertVideoPlayStart extends AdInsertEvent {

    public AdInsertVideoPlayStart(String brandName, long brandId, String leafletName, long leafletId, String adId) {
        super("adinsert_video_play_start", brandName, brandId, leafletName, leafletId, adId);
    }

}
