/*
 * Reads the application's manifest meta-data Bundle once, at construction, and serves typed
 * lookups from it. If the package lookup fails the Bundle stays null, and the getters return 0,
 * the given default, or null.
 */
package cloud.priravo.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import cloud.priravo.sdk.SdkLogger;

public class MetaDataReader {

    private Bundle metaData = null;

    public MetaDataReader(Context context) {
        try {
            metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            SdkLogger.logger.error("App package not found ", e);
        }
    }

    /**
     * A missing key also gives 0, so an absent value and a stored zero look the same.
     */
    public int getInt(String key){
        return metaData==null ? 0 : metaData.getInt(key);
    }

    public boolean getBoolean(String key, boolean defaultVal){
        return metaData==null ? defaultVal : metaData.getBoolean(key, defaultVal);
    }

    public String getString(String key){
        return metaData==null ? null : metaData.getString(key);
    }
}
