/*
 * Wraps a MediaImpressionAd as a pager item so AdPageMerger can place content ads among leaflet
 * pages, parcelling the ad as its only field.
 */
package pl.brilevio.kuponi.ui.leaflet.ads;

import android.os.Parcel;
import android.os.Parcelable;

import pl.brilevio.adserver.adservercommunication.communication.model.ad.MediaImpressionAd;
import pl.brilevio.kuponi.ui.leaflet.pager.model.PagerItem;

public class ContentAdPage implements PagerItem {

    MediaImpressionAd ad;

    public MediaImpressionAd getAd() {
        return ad;
    }

    public ContentAdPage(MediaImpressionAd ad) {
        this.ad = ad;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.ad, flags);
    }

    /**
     * Must read exactly what writeToParcel writes, the one parcelable ad, with MediaImpressionAd's
     * class loader; CREATOR rebuilds the page through it.
     */
    ContentAdPage(Parcel in) {
        this.ad = in.readParcelable(MediaImpressionAd.class.getClassLoader());
    }

    public static final Parcelable.Creator<ContentAdPage> CREATOR = new Creator<ContentAdPage>() {
        @Override
        public ContentAdPage createFromParcel(Parcel in) {
            return new ContentAdPage(in);
        }

        @Override
        public ContentAdPage[] newArray(int size) {
            return new ContentAdPage[size];
        }
    };
}
