/*
 * Adds positional insert and remove on top of BaseTypeAdapter, editing the registry's list in
 * place and sending the matching RecyclerView notice so only the affected row animates.
 */
package pl.brilevio.multitype;

import com.common.list.adapter.ItemProvider;

import java.util.List;

public class EditableAdapter<X> extends BaseTypeAdapter<X> implements ItemProvider<X> {

    public EditableAdapter(List<X> items) {
        super(items);
    }

    public List<X> getItems() {
        return getRegistry().getItems();
    }

    @Override
    public X getItem(int position) {
        return getRegistry().getItem(position);
    }

    public void addItem(X item, int position) {
        // Position may equal the size to append; beyond that the list throws before any notice is
        // sent.
        getRegistry().getItems().add(position, item);
        notifyItemInserted(position);
    }

    public void removeItem(int position) {
        getItems().remove(position);
        notifyItemRemoved(position);
    }

}
