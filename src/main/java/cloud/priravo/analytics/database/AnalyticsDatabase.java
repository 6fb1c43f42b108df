package cloud.priravo.analytics.database;

import android.arch.persistence.room.RoomDatabase;

import cloud.priravo.analytics.dao.ActionConversionDao;
import cloud.priravo.analytics.dao.BeaconActionDao;
import cloud.priravo.analytics.dao.BeaconScanDao;

public abstract class AnalyticsDatabase extends RoomDatabase {

    /**
     * The return types decide which DAO each getter yields. getBeaconActionDao gives the
     * ActionConversionDao.
     */
    abstract public BeaconScanDao getBeaconScanDao();
    abstract public ActionConversionDao getBeaconActionDao();
    abstract public BeaconActionDao getActionConversionDao();

}
