package pl.brilevio.kuponi.ui.brandItems.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

import pl.brilevio.kuponi.data.model.item.properties.BaseItem;
import pl.brilevio.kuponi.data.model.item.properties.DirectCouponItem;
import pl.brilevio.kuponi.data.model.item.properties.LeafletItem;
import pl.brilevio.kuponi.data.model.item.properties.NpsItem;
import pl.brilevio.kuponi.data.model.item.properties.StandardCouponItem;
import pl.brilevio.kuponi.user.expiry.ItemUpdateChecker;
import pl.brilevio.multitype.EditableAdapter;

/**
 * Rows of one brand's offers: standard coupons, direct coupons and leaflets, plus the NPS prompt
 * row. The adapter keeps its own copy of the list, so an inserted NpsItem never reaches the
 * caller's list. Positions passed to the listeners index this adapter's list, without the header of
 * a wrapping adapter, and are read when the row is clicked.
 */
public class BrandItemAdapter extends EditableAdapter<Object> {

    public interface OnItemClickListener<T> {
        void onItemClick(T item, int position);
    }

    public interface OnNpsClickListener {
        void onNpsClick();
    }

    public BrandItemAdapter(Context context, List<? extends BaseItem> items, ItemUpdateChecker updateChecker,
                            OnItemClickListener<StandardCouponItem> standardCouponListener,
                            OnItemClickListener<DirectCouponItem> directCouponListener,
                            OnItemClickListener<LeafletItem> leafletListener) {
        this(context, items, updateChecker, standardCouponListener, directCouponListener, leafletListener, null);
    }

    /**
     * The NPS listener may be null when no NPS row is ever added.
     */
    public BrandItemAdapter(Context context, List<? extends BaseItem> items, ItemUpdateChecker updateChecker,
                            OnItemClickListener<StandardCouponItem> standardCouponListener,
                            OnItemClickListener<DirectCouponItem> directCouponListener,
                            OnItemClickListener<LeafletItem> leafletListener,
                            OnNpsClickListener npsListener) {
        super(new ArrayList<Object>(items));
        LayoutInflater inflater = LayoutInflater.from(context);
        List<Object> rows = getItems();
        getRegistry().registerType(StandardCouponItem.class,
                new CouponRowBinder<StandardCouponItem>(inflater, updateChecker, rows, standardCouponListener));
        getRegistry().registerType(DirectCouponItem.class,
                new CouponRowBinder<DirectCouponItem>(inflater, updateChecker, rows, directCouponListener));
        getRegistry().registerType(LeafletItem.class,
                new LeafletRowBinder(inflater, updateChecker, rows, leafletListener));
        getRegistry().registerType(NpsItem.class, new NpsRowBinder(inflater, npsListener));
    }

    /**
     * Redraws one row, for example after its item was marked as seen.
     */
    public void refreshItem(int position) {
        notifyItemChanged(position);
    }
}
