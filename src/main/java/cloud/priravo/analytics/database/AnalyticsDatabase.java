/*
 * Room database for analytics records, handing out one data-access object each for beacon scans,
 * beacon actions and action conversions; AnalyticsDatabase_Impl implements it.
 */
package cloud.priravo.analytics.database;

import android.arch.persistence.room.RoomDatabase;

import cloud.priravo.analytics.dao.ActionConversionDao;
import cloud.priravo.analytics.dao.BeaconActionDao;
import cloud.priravo.analytics.dao.BeaconScanDao;

public abstract class AnalyticsDatabase extends RoomDatabase {

    abstract public BeaconScanDao getBeaconScanDao();
    abstract public BeaconActionDao getBeaconActionDao();
    abstract public ActionConversionDao getActionConversionDao();

}
