/*
 * RecyclerView adapter that forwards view-type, creation, binding and count calls to a
 * TypeRegistry. The registry holds a copy of the given list. Binders must be registered through
 * getRegistry() before items of their class are shown.
 */
package pl.brilevio.multitype;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class BaseTypeAdapter<X> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private TypeRegistry<X> registry;

    public BaseTypeAdapter(List<X> items) {
        // Copied, so later edits to the caller's list are not seen; edits go through the
        // registry's list.
        registry = new TypeRegistry<X>(new ArrayList<X>(items));
    }

    public TypeRegistry<X> getRegistry() {
        return registry;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return registry.createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        registry.bindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return registry.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return registry.getItemCount();
    }

    /**
     * Not an adapter override: the host has to call it for binders to get recycle callbacks.
     */
    public void recycleHolder(RecyclerView.ViewHolder holder, int position) {
        registry.recycleViewHolder(holder, position);
    }
}
