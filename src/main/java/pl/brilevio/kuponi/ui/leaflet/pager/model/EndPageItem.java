/*
 * Carries the data for the pager's closing page: the current leaflet's image URL and, optionally,
 * the next leaflet's first-page image URL and id. It can be written to and read back from a
 * Parcel.
 */
package pl.brilevio.kuponi.ui.leaflet.pager.model;

import android.os.Parcel;
import android.os.Parcelable;

public class EndPageItem implements Parcelable, PagerItem {

    private String currentImageUrl;
    private String nextImageUrl;
    /**
     * Null unless the three-argument constructor was used.
     */
    private Long nextLeafletId;

    public String getCurrentImageUrl() {
        return currentImageUrl;
    }

    public String getNextImageUrl() {
        return nextImageUrl;
    }

    public Long getNextLeafletId() {
        return nextLeafletId;
    }

    public EndPageItem(String currentImageUrl) {
        this.currentImageUrl = currentImageUrl;
    }

    public EndPageItem(String currentImageUrl, String nextImageUrl, long nextLeafletId) {
        this(currentImageUrl);
        this.nextImageUrl = nextImageUrl;
        this.nextLeafletId = nextLeafletId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the same order the Parcel constructor reads them; changing one
        // side without the other mixes up the values.
        dest.writeString(this.currentImageUrl);
        dest.writeString(this.nextImageUrl);
        // nextLeafletId is null for a simple end page
        dest.writeValue(this.nextLeafletId);
    }

    protected EndPageItem(Parcel in) {
        this.currentImageUrl = in.readString();
        this.nextImageUrl = in.readString();
        // readValue restores a null written by writeValue as null, which a plain long field could
        // not hold.
        this.nextLeafletId = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Parcelable.Creator<EndPageItem> CREATOR = new Parcelable.Creator<EndPageItem>() {
        @Override
        public EndPageItem createFromParcel(Parcel source) {
            return new EndPageItem(source);
        }

        @Override
        public EndPageItem[] newArray(int size) {
            return new EndPageItem[size];
        }
    };
}
