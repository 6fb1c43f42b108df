package pl.brilevio.kuponi.data.model.item;

import android.support.annotation.IntDef;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A brand item as the API sends it: a type code and the raw properties object, which
 * BrandItemsConverter turns into the class that matches the type.
 */
public class Item {

    public static final int STANDARD_COUPON = 0;
    public static final int DIRECT_COUPON = 1;
    public static final int LEAFLET = 2;

    @IntDef({STANDARD_COUPON, DIRECT_COUPON, LEAFLET})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ItemType {
    }

    @SerializedName("type")
    int type;

    @SerializedName("properties")
    JsonElement properties;

    @ItemType
    public int getType() {
        return type;
    }

    public JsonElement getProperties() {
        return properties;
    }

    public boolean isOfSupportedType() {
        return type == STANDARD_COUPON || type == DIRECT_COUPON || type == LEAFLET;
    }
}
