/*
 * Parcelable bundle of leaflet items with a brand id, an item id, a position and an optional page
 * id, built either for a whole page or for one item. Writing and reading a parcel follow the same
 * fixed field order, with a flag byte in front of the nullable page id.
 */
package pl.brilevio.kuponi.ui.leaflet.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collections;
import java.util.List;

import pl.brilevio.kuponi.data.model.item.properties.LeafletItem;

public class LeafletItemGroup implements Parcelable {

    private final Long pageId;
    private final long brandId;
    private final long itemId;
    private final List<LeafletItem> items;
    private int position;

    public Long getPageId() {
        return pageId;
    }

    public long getBrandId() {
        return brandId;
    }

    public long getItemId() {
        return itemId;
    }

    public List<LeafletItem> getItems() {
        return items;
    }

    public int getPosition() {
        return position;
    }

    public static LeafletItemGroup ofPage(long pageId, long brandId, long itemId, List<LeafletItem> items, int position) {
        return new LeafletItemGroup(pageId, brandId, itemId, items, position);
    }

    /**
     * Takes the brand and id from the item, leaves pageId null and wraps the item in an immutable
     * single-element list.
     */
    public static LeafletItemGroup ofItem(LeafletItem item, int index) {
        return new LeafletItemGroup(null, item.getBrandId(), item.getId(), Collections.singletonList(item), index);
    }

    private LeafletItemGroup(Long pageId, long brandId, long itemId, List<LeafletItem> items, int position) {
        this.pageId = pageId;
        this.itemId = itemId;
        this.brandId = brandId;
        this.items = items;
        this.position = position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flag 0 means pageId is null and no long follows; flag 1 is followed by the id. Example: an
     * ofItem group writes 0, then brandId, itemId, the item list and position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (pageId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.pageId);
        }
        dest.writeLong(this.brandId);
        dest.writeLong(this.itemId);
        dest.writeTypedList(this.items);
        dest.writeInt(this.position);
    }

    /**
     * Must read in exactly the order writeToParcel writes, because changing one side alone shifts
     * every later field. The items come back as a new ArrayList.
     */
    protected LeafletItemGroup(Parcel in) {
        if (in.readByte() == 0) {
            pageId = null;
        } else {
            pageId = in.readLong();
        }
        this.brandId = in.readLong();
        this.itemId = in.readLong();
        this.items = in.createTypedArrayList(LeafletItem.CREATOR);
        this.position = in.readInt();
    }

    public static final Creator<LeafletItemGroup> CREATOR = new Creator<LeafletItemGroup>() {
        @Override
        public LeafletItemGroup createFromParcel(Parcel source) {
            return new LeafletItemGroup(source);
        }

        @Override
        public LeafletItemGroup[] newArray(int size) {
            return new LeafletItemGroup[size];
        }
    };
}
