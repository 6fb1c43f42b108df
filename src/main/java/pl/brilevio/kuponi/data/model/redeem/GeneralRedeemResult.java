package pl.brilevio.kuponi.data.model.redeem;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**
 * A redeem response as the API sends it: a type code and the raw properties object, which
 * RedeemResultConverter turns into the class that matches the type.
 */
public class GeneralRedeemResult {

    @SerializedName("type")
    int type;

    @SerializedName("properties")
    JsonElement properties;

    public int getType() {
        return type;
    }

    public JsonElement getProperties() {
        return properties;
    }

    /**
     * Type 0 is a standard result and type 1 a redirect.
     */
    public boolean isOfSupportedType() {
        return type == 0 || type == 1;
    }
}
