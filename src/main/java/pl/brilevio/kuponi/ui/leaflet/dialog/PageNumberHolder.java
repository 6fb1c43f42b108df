/*
 * Holds the text view of a page cell, found by the platform text1 id inside the inflated item
 * layout.
 */
package pl.brilevio.kuponi.ui.leaflet.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class PageNumberHolder extends RecyclerView.ViewHolder{
    public TextView textView;

    public PageNumberHolder(View itemView) {
        super(itemView);
        this.textView = (TextView) itemView.findViewById(android.R.id.text1);
    }
}
