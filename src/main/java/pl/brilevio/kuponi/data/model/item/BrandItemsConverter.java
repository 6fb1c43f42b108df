/*
 * Converts raw Item records into typed BaseItem subclasses with Gson, keeping only items whose
 * type it recognises and dropping the rest.
 */
package pl.brilevio.kuponi.data.model.item;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

import pl.brilevio.kuponi.data.model.item.properties.BaseItem;
import pl.brilevio.kuponi.data.model.item.properties.DirectCouponItem;
import pl.brilevio.kuponi.data.model.item.properties.LeafletItem;
import pl.brilevio.kuponi.data.model.item.properties.StandardCouponItem;

public class BrandItemsConverter {

    private Gson gson = new Gson();

    /**
     * A null or empty input gives an empty list; items that parseItem cannot map are skipped, so
     * the output may be shorter than the input but keeps its order.
     */
    public List<BaseItem> convert(final List<Item> items) {
        final List<BaseItem> parsedItems = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(items)) {
            for (final Item item : items) {
                final BaseItem parsedItem = parseItem(item);
                if (parsedItem != null) {
                    parsedItems.add(parsedItem);
                }
            }
        }
        return parsedItems;
    }

    /**
     * Type 0 maps to StandardCouponItem, 1 to DirectCouponItem and 2 to LeafletItem, matching
     * getType in DirectCouponItem (1) and LeafletItem (2); unsupported items and any other type
     * return null.
     */
    private BaseItem parseItem(final Item item) {
        if (item.isOfSupportedType()) {
            switch (item.getType()) {
                case 0:
                    return gson.fromJson(item.getProperties(), StandardCouponItem.class);
                case 1:
                    return gson.fromJson(item.getProperties(), DirectCouponItem.class);
                case 2:
                    return gson.fromJson(item.getProperties(), LeafletItem.class);
            }
        }
        return null;
    }

}
