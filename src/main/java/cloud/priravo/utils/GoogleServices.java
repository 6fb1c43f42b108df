/*
 * Reports whether Google Play services can be used, and caches the answer in a static field so the
 * check runs once per process.
 */
package cloud.priravo.utils;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class GoogleServices {

    private static Boolean available = null;

    public static boolean isAvailable(Context context){
        if(available!=null){
            return available;
        }
        boolean gsAvailable = false;
        try{
            // Class.forName checks that the Play services classes are on the classpath; a missing
            // class throws and is caught as unavailable.
            Class.forName("com.google.android.gms.common.GoogleApiAvailability");
            gsAvailable = isPlayServicesAvailable(context);
            if(gsAvailable){
                Class.forName("com.google.android.gms.location.LocationServices");
            }
        } catch (Exception e){
            gsAvailable = false;
        }
        // A false result is cached as well, so later calls never check again.
        available = gsAvailable;
        return available;
    }



    private static boolean isPlayServicesAvailable(final Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }
}
