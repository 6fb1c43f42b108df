/*
 * Wraps an ImpressionAd as a pager item so AdPageMerger can place banner ads among leaflet pages,
 * and makes it Parcelable by writing the ad as its only field.
 */
package pl.brilevio.kuponi.ui.leaflet.ads;

import android.os.Parcel;
import android.os.Parcelable;

import pl.brilevio.adserver.adservercommunication.communication.model.ad.ImpressionAd;
import pl.brilevio.kuponi.ui.leaflet.pager.model.PagerItem;

public class BannerAdPage implements PagerItem {

    private ImpressionAd ad;

    public ImpressionAd getAd() {
        return ad;
    }

    public BannerAdPage(ImpressionAd ad) {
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
     * Reads back the single parcelable that writeToParcel writes, using ImpressionAd's class
     * loader; CREATOR rebuilds the page through this constructor.
     */
    BannerAdPage(Parcel in) {
        this.ad = in.readParcelable(ImpressionAd.class.getClassLoader());
    }

    public static final Parcelable.Creator<BannerAdPage> CREATOR =
            new Creator<BannerAdPage>() {
                @Override
                public BannerAdPage createFromParcel(Parcel in) {
                    return new BannerAdPage(in);
                }

                @Override
                public BannerAdPage[] newArray(int size) {
                    return new BannerAdPage[size];
                }
            };
}
