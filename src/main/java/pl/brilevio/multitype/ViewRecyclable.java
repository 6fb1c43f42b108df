/*
 * Optional binder extension, called when a holder it bound is recycled.
 */
package pl.brilevio.multitype;

import android.support.v7.widget.RecyclerView;

public interface ViewRecyclable<T extends RecyclerView.ViewHolder> {
    void onRecycled(T holder, int position);
}
