/*
 * Declares storage operations for action conversion records. insertAndUpdateType runs insert and
 * then updateType, keyed on the record's action value, so subclasses supply both steps and this
 * fixed order.
 */
package cloud.priravo.analytics.dao;

import cloud.priravo.analytics.model.ActionConversion;

import java.util.List;

public abstract class ActionConversionDao {

    protected abstract void insert(ActionConversion action);

    public abstract void deleteAll(List<ActionConversion> actionList);

    protected abstract void updateType(String uuid, int type);

    public void insertAndUpdateType(ActionConversion action) {
        insert(action);
        updateType(action.getAction(), action.getType());
    }

    public abstract List<ActionConversion> loadLimited(int amount);

    // Deletes all rows and returns the number removed.
    public abstract int count();
}
