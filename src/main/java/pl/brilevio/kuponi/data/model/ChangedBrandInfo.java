package pl.brilevio.kuponi.data.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * A brand whose offers changed since a given time. The count of fully seen coupons or leaflets is
 * filled in on the device and is not read from the wire.
 */
@JsonObject
public class ChangedBrandInfo {

    @SerializedName("id")
    @JsonField(name = "id")
    long id;

    @SerializedName("name")
    @JsonField(name = "name")
    String name;

    transient long numberOfFullySeenCouponsOrLeaflets;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getNumberOfFullySeenCouponsOrLeaflets() {
        return numberOfFullySeenCouponsOrLeaflets;
    }

    public void setNumberOfFullySeenCouponsOrLeaflets(long numberOfFullySeenCouponsOrLeaflets) {
        this.numberOfFullySeenCouponsOrLeaflets = numberOfFullySeenCouponsOrLeaflets;
    }
}
