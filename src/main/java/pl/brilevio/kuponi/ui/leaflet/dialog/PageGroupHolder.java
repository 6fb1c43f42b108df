/*
 * View holder for one page group: the item view itself is the nested RecyclerView, kept together
 * with the PageNumberAdapter created for it.
 */
package pl.brilevio.kuponi.ui.leaflet.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PageGroupHolder extends RecyclerView.ViewHolder{
    public RecyclerView recyclerView;
    public PageNumberAdapter pageAdapter;

    public PageGroupHolder(View itemView, PageNumberAdapter pageAdapter) {
        super(itemView);
        this.recyclerView = (RecyclerView) itemView;
        this.pageAdapter = pageAdapter;
    }
}
