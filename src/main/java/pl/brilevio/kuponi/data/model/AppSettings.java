/*
 * Holds app-wide settings read from JSON: a brand under the key "appBrand" and the rate-app
 * configuration, each null until set.
 */
package pl.brilevio.kuponi.data.model;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.google.gson.annotations.SerializedName;

@JsonObject
public class AppSettings {
    /**
     * The Gson and LoganSquare annotations carry the same key, so either library maps "appBrand"
     * to this field.
     */
    @SerializedName("appBrand")
    @JsonField(name = "appBrand")
    UnpackedBrand unpackedBrand;

    public UnpackedBrand getUnpackedBrand() {
        return unpackedBrand;
    }

    public void setUnpackedBrand(UnpackedBrand unpackedBrand) {
        this.unpackedBrand = unpackedBrand;
    }


    @SerializedName("rateAppConfig")
    @JsonField(name = "rateAppConfig")
    RateAppConfig rateAppConfig;

    public RateAppConfig getRateAppConfig() {
        return rateAppConfig;
    }

    public void setRateAppConfig(RateAppConfig rateAppConfig) {
        this.rateAppConfig = rateAppConfig;
    }
}
