/*
 * Base RecyclerView adapter that keeps a caller-supplied list and a LayoutInflater made from the
 * given context. The list is stored by reference, so subclasses change it through getItems, and
 * getItemCount and getItem see those changes at once.
 */
package pl.brilevio.kuponi.ui.leaflet.dialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.List;

public abstract class GenericAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>{
    private LayoutInflater inflater;

    public LayoutInflater getInflater() {
        return inflater;
    }

    public List<T> getItems() {
        return items;
    }

    private List<T> items;

    private Context context;

    public GenericAdapter(Context context, List<T> items) {
        this.items = items;
        this.context = context;

        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }
}
