/*
 * Binds the NPS survey row, which shows no item data. The holder only wraps the inflated layout,
 * and binding only sets the click handler that calls the listener.
 */
package pl.brilevio.kuponi.ui.brandItems.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.data.model.item.properties.NpsItem;
import pl.brilevio.multitype.ItemBinder;

/**
 * Row that invites the user to the NPS survey; a tap on it goes to the NPS listener.
 */
class NpsRowBinder implements ItemBinder<NpsRowBinder.NpsViewHolder, NpsItem> {

    /**
     * A plain holder, because the row's content is the fixed layout.
     */
    static class NpsViewHolder extends RecyclerView.ViewHolder {
        NpsViewHolder(View view) {
            super(view);
        }
    }

    private final LayoutInflater inflater;
    private final BrandItemAdapter.OnNpsClickListener listener;

    NpsRowBinder(LayoutInflater inflater, BrandItemAdapter.OnNpsClickListener listener) {
        this.inflater = inflater;
        this.listener = listener;
    }

    @Override
    public NpsViewHolder createHolder(ViewGroup parent) {
        return new NpsViewHolder(inflater.inflate(R.layout.item_brand_nps, parent, false));
    }

    @Override
    public void bindHolder(NpsViewHolder holder, int position, NpsItem item) {
        holder.itemView.setOnClickListener(view -> {
            // The listener may be null, since BrandItemAdapter's shorter constructor passes none;
            // a tap then does nothing.
            if (listener != null) {
                listener.onNpsClick();
            }
        });
    }
}
