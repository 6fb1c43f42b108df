/*
 * Contract for one data type: create its holder for a parent, then fill it with an item.
 */
package pl.brilevio.multitype;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public interface ItemBinder<T extends RecyclerView.ViewHolder, U> {

    T createHolder(ViewGroup parent);

    void bindHolder(T holder, int position, U item);

}
