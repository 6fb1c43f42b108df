/*
 * Feeds the similar-brands list into an EditableAdapter and registers one BrandItemDelegate as the
 * binder for BrandWithContentInfo items, so every row is created and bound by that delegate.
 */
package pl.brilevio.kuponi.ui.brandItems.unpacked;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import pl.brilevio.kuponi.data.model.BrandWithContentInfo;
import pl.brilevio.kuponi.user.expiry.BrandUpdateChecker;
import pl.brilevio.multitype.EditableAdapter;

public class BrandsAdapter extends EditableAdapter<BrandWithContentInfo> {
    private final BrandItemDelegate delegate;

    public BrandsAdapter(Context context, List<BrandWithContentInfo> brands, BrandUpdateChecker brandUpdateChecker,
                         BrandItemDelegate.BrandClickListener clickListener) {
        // Hands over a copy of brands, so changes the caller makes to its own list afterwards do
        // not reach this copy.
        super(new ArrayList<>(brands));
        delegate = new BrandItemDelegate(context, brandUpdateChecker, clickListener);
        getRegistry().registerType(BrandWithContentInfo.class, delegate);
    }

}
