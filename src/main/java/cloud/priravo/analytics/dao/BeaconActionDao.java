package cloud.priravo.analytics.dao;

import cloud.priravo.analytics.model.BeaconAction;

import java.util.List;

/**
 * Persistence for BeaconAction rows. The implementation's deleteAll matches rows by databaseId
 * only.
 */
public interface BeaconActionDao {

    void insert(BeaconAction action);

    void deleteAll(List<BeaconAction> actionList);

    List<BeaconAction> loadLimited(int amount);

    // Deletes all rows and returns the number removed.
    int count();
}
