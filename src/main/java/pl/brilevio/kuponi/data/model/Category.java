/*
 * A category with an id and a name. It is read from JSON by Gson or LoganSquare and passed between
 * Android components as a Parcelable.
 */
package pl.brilevio.kuponi.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * A category of shops, shown as one tab of the main screen.
 */
@JsonObject
public class Category implements Parcelable {

    /**
     * Both annotations name the same key, so Gson and LoganSquare read the same JSON shape.
     */
    @SerializedName("id")
    @JsonField(name = "id")
    long id;

    @SerializedName("name")
    @JsonField(name = "name")
    String name;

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

    public Category() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads id and then name, so these writes must keep the same order.
        dest.writeLong(this.id);
        dest.writeString(this.name);
    }

    protected Category(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR by name to rebuild a Category from a Parcel.
     */
    public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
