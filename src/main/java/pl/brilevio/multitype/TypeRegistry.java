/*
 * Maps each registered item class to an ItemBinder and a sequential view-type id, and looks them
 * up for the adapter. Lookups use the item's exact runtime class, so a subclass of a registered
 * type is not found. It also remembers which class each holder was last bound for, so recycling
 * can reach the right binder.
 */
package pl.brilevio.multitype;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;

public class TypeRegistry<X> {

    protected List<X> items;

    /**
     * binders, typeIds and typeClasses are filled together by registerType; typeClasses is the
     * reverse of typeIds.
     */
    protected HashMap<Class, ItemBinder> binders = new HashMap<>();
    protected HashMap<Class, Integer> typeIds = new HashMap<>();
    protected SparseArray<Class> typeClasses = new SparseArray<>();
    protected HashMap<RecyclerView.ViewHolder, Class> holderTypes = new HashMap<>();
    protected int typeCount;

    public TypeRegistry(List<X> items) {
        this.items = items;
    }

    public <T, U extends RecyclerView.ViewHolder> void registerType(Class<T> type, ItemBinder<U, ? super T> binder) {
        binders.put(type, binder);
        // Ids follow registration order from 0; registering a class again gives it a new id, while
        // its old id still maps to it in typeClasses.
        typeIds.put(type, typeCount);
        typeClasses.put(typeCount, type);
        typeCount++;
    }

    public List<X> getItems() {
        return items;
    }

    public int getItemCount() {
        return items.size();
    }

    public X getItem(int position) {
        return items.get(position);
    }

    public int getItemViewType(int position) {
        Class type = items.get(position).getClass();
        Integer integer = typeIds.get(type);
        if (integer == null) {
            // Failing here surfaces an unregistered item class before any holder is created.
            throw new IllegalStateException("Used unindexed type of data" + type);
        }
        return integer;
    }

    protected void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        X item = items.get(position);

        ItemBinder binder = binders.get(item.getClass());
        if (binder != null) {
            // Recorded because the holder itself carries no type, and recycleViewHolder needs to
            // find the binder.
            holderTypes.put(holder, item.getClass());
            binder.bindHolder(holder, position, item);
        } else {
            throw new IllegalStateException("Binding to not registered type of data");
        }

    }

    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, so it names a registered class.
        Class type = typeClasses.get(viewType);
        return binders.get(type).createHolder(parent);
    }

    protected void recycleViewHolder(RecyclerView.ViewHolder holder, int position) {
        Class type = holderTypes.get(holder);
        if (type != null) {
            ItemBinder binder = binders.get(type);
            // Recycle handling is optional: only binders that also implement ViewRecyclable are
            // told.
            if (binder instanceof ViewRecyclable) {
                ((ViewRecyclable)binder).onRecycled(holder, position);
            }
            // Dropping the entry keeps recycled holders out of the map.
            holderTypes.remove(holder);
        }
    }
}
