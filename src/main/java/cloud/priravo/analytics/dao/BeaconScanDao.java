package cloud.priravo.analytics.dao;

import cloud.priravo.analytics.model.BeaconScan;

import java.util.List;

/**
 * Persistence for BeaconScan rows. The implementation's deleteAll matches rows by databaseId only.
 */
public interface BeaconScanDao {

    void insert(BeaconScan scan);

    void deleteAll(List<BeaconScan> scanList);

    List<BeaconScan> loadLimited(int amount);

    // Deletes all rows and returns the number removed.
    int count();
}
