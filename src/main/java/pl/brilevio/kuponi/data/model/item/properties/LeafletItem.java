/*
 * A leaflet belonging to a brand: a brand id, its list of pages and nullable start and end dates,
 * mapped by Gson and LoganSquare and parcelable. hasClickUrl and getCoverUrl derive values from
 * the pages.
 */
package pl.brilevio.kuponi.data.model.item.properties;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

import pl.brilevio.kuponi.data.model.item.Item;
import pl.brilevio.kuponi.data.model.item.LeafletPage;

@Getter
@Setter
@NoArgsConstructor
@JsonObject
public class LeafletItem extends BaseItem {

    @SerializedName("brandId")
    @JsonField(name = "brandId")
    long brandId;

    @SerializedName("pages")
    @JsonField(name = "pages")
    List<LeafletPage> pages;

    @SerializedName("dateStart")
    @JsonField(name = "dateStart")
    Long dateStart;

    @SerializedName("dateEnd")
    @JsonField(name = "dateEnd")
    Long dateEnd;

    /**
     * Returns 2, the type BrandItemsConverter maps to LeafletItem.
     */
    @Override
    @Item.ItemType
    public int getType() {
        return 2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must match the Parcel constructor: superclass fields, brandId, pages, dateStart,
     * dateEnd. writeTypedList also handles a null pages list, which createTypedArrayList reads
     * back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeLong(this.brandId);
        dest.writeTypedList(this.pages);
        dest.writeValue(this.dateStart);
        dest.writeValue(this.dateEnd);
    }

    protected LeafletItem(Parcel in) {
        super(in);
        this.brandId = in.readLong();
        this.pages = in.createTypedArrayList(LeafletPage.CREATOR);
        this.dateStart = (Long) in.readValue(Long.class.getClassLoader());
        this.dateEnd = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Parcelable.Creator<LeafletItem> CREATOR = new Parcelable.Creator<LeafletItem>() {
        @Override
        public LeafletItem createFromParcel(Parcel source) {
            return new LeafletItem(source);
        }

        @Override
        public LeafletItem[] newArray(int size) {
            return new LeafletItem[size];
        }
    };

    /**
     * True as soon as one non-null page has a click URL that is not blank; a null or empty page
     * list gives false, and so do pages whose click URLs are all empty or only whitespace.
     */
    public boolean hasClickUrl() {
        for (LeafletPage page : CollectionUtils.emptyIfNull(pages)) {
            if (page != null && StringUtils.isNotBlank(page.getClickUrl())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the image URL of the first page; returns null when pages is null or empty.
     */
    public String getCoverUrl() {
        return CollectionUtils.isNotEmpty(getPages()) ? getPages().get(0).getImage().getUrl() : null;
    }

}
