/*
 * Shows brands in an editable list adapter. One ShopSelectionDelegate binds every row, displaying
 * the brand and reporting changes to its notification switch to the given listener.
 */
package pl.brilevio.kuponi.ui.notifications.adapter;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import pl.brilevio.multitype.EditableAdapter;
import pl.brilevio.kuponi.data.BrandNotificationManager;
import pl.brilevio.kuponi.data.model.Brand;
import pl.brilevio.kuponi.data.model.BrandWithContentInfo;

public class BrandNotificationsAdapter extends EditableAdapter<Brand> {

    private final ShopSelectionDelegate shopDelegate;

    public BrandNotificationsAdapter(Context context,
                                     List<Brand> shops,
                                     BrandNotificationManager repository,
                                     BrandNotificationsListener listener) {
        // Copies the incoming list, so the adapter works on its own list apart from the caller's.
        super(new ArrayList<>(shops));
        this.shopDelegate = new ShopSelectionDelegate(context, repository, listener);
        // Plain brands and brands with content info are drawn by the same delegate instance.
        getRegistry().registerType(Brand.class, shopDelegate);
        getRegistry().registerType(BrandWithContentInfo.class, shopDelegate);
    }
}
