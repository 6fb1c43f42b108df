/*
 * Stores last-seen times per brand within a category and per item type within a brand, each under
 * a key built from a prefix and the ids joined by underscores; -1 means never stored.
 */
package pl.brilevio.kuponi.prefs.app;

import pl.brilevio.kuponi.data.model.item.Item;
import pl.brilevio.kuponi.prefs.BasePrefs;
import pl.brilevio.kuponi.prefs.PrefsStore;

public class BrandLastSeenPrefs extends BasePrefs {
    public BrandLastSeenPrefs(PrefsStore prefsStore) {
        super(prefsStore);
    }

    public void setBrandLastSeenTime(long categoryId, long brandId, long lastSeenTime) {
        // Ids go in brand-then-category order, the reverse of the parameters: category 1, brand 6
        // gives key "brandLastSeenTime_6_1".
        putLong(buildKey("brandLastSeenTime", brandId, categoryId), lastSeenTime);
    }

    public long getBrandLastSeenTime(long categoryId, long brandId) {
        return getLong(buildKey("brandLastSeenTime", brandId, categoryId), -1);
    }

    public void setItemLastSeenTime(long brandId, @Item.ItemType int itemType, long lastSeenTime) {
        // Item type comes before brand, so brand 6 with type 2 gives "itemLastSeenTime_2_6".
        putLong(buildKey("itemLastSeenTime", itemType, brandId), lastSeenTime);
    }

    public long getItemLastSeenTime(long brandId, @Item.ItemType int itemType) {
        return getLong(buildKey("itemLastSeenTime", itemType, brandId), -1);
    }


    private String buildKey(String prefix, long... ids) {
        StringBuilder builder = new StringBuilder(prefix);
        for (long id : ids) {
            builder.append("_").append(id);
        }
        return builder.toString();
    }

}
