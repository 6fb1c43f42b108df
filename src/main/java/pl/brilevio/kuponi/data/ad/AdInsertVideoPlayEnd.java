/*
 * Records the end of an ad insert video, adding the playback time as text and whether the whole
 * video was seen.
 */
package pl.brilevio.kuponi.data.ad;

public class AdInsertVideoPlayEnd extends AdInsertEvent {

    public AdInsertVideoPlayEnd(String brandName, long brandId, String leafletName, long leafletId, String adId, long time, boolean seenAll) {
        super("adinsert_video_play_end", brandName, brandId, leafletName, leafletId, adId);
        paramsBuilder.appendString("time", String.valueOf(time));
        // Both extras go into the parameters only; the label keeps the base five keys.
        paramsBuilder.appendBoolean("seen_all", seenAll);
    }

}
