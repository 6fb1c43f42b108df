/*
 * Base of the brand item property classes, holding id, name and image, which Gson and LoganSquare
 * fill from the matching keys. Each subclass implements getType and returns one of the Item type
 * codes. writeToParcel stores the three shared fields in a fixed order, and the protected
 * constructor reads them back in that order.
 */
package pl.brilevio.kuponi.data.model.item.properties;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

import pl.brilevio.kuponi.data.model.Image;
import pl.brilevio.kuponi.data.model.item.Item;

/**
 * Fields shared by every brand item. Subclasses must call super first when writing and reading
 * parcels.
 */
@JsonObject
public abstract class BaseItem implements Parcelable, BrandItem {

    @SerializedName("id")
    @JsonField(name = "id")
    long id;

    @SerializedName("name")
    @JsonField(name = "name")
    String name;

    @SerializedName("image")
    @JsonField(name = "image")
    Image image;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    @Item.ItemType
    public abstract int getType();

    public BaseItem() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        // A null image is written as null and comes back as null from readParcelable.
        dest.writeParcelable(this.image, flags);
    }

    protected BaseItem(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        // Image's own class loader is passed, because the default loader may not find app classes
        // when the parcel is unpacked.
        this.image = in.readParcelable(Image.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
