package pl.brilevio.kuponi.ui.brandItems.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.List;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.data.model.item.properties.LeafletItem;
import pl.brilevio.kuponi.user.expiry.ItemUpdateChecker;
import pl.brilevio.multitype.ItemBinder;
import pl.brilevio.utils.ViewUtils;

/**
 * Row of a leaflet: its name and the first page as the cover. A leaflet without a start date never
 * shows the "new" badge.
 */
class LeafletRowBinder implements ItemBinder<ItemRowViewHolder, LeafletItem> {

    private final LayoutInflater inflater;
    private final ItemUpdateChecker updateChecker;
    private final List<Object> rows;
    private final BrandItemAdapter.OnItemClickListener<LeafletItem> listener;

    LeafletRowBinder(LayoutInflater inflater, ItemUpdateChecker updateChecker, List<Object> rows,
                     BrandItemAdapter.OnItemClickListener<LeafletItem> listener) {
        this.inflater = inflater;
        this.updateChecker = updateChecker;
        this.rows = rows;
        this.listener = listener;
    }

    @Override
    public ItemRowViewHolder createHolder(ViewGroup parent) {
        return new ItemRowViewHolder(inflater.inflate(R.layout.item_brand_offer, parent, false));
    }

    @Override
    public void bindHolder(ItemRowViewHolder holder, int position, LeafletItem item) {
        holder.name.setText(item.getName());
        ViewUtils.hide(holder.validity);
        long startDate = item.getDateStart() != null ? item.getDateStart() : 0L;
        ViewUtils.setVisible(holder.badgeIsNew, updateChecker.needsUpdate(item, startDate));

        Picasso.with(holder.image.getContext())
                .load(item.getCoverUrl())
                .fit()
                .centerCrop()
                .into(holder.image);
        // The position is looked up on click, because an NPS row added later shifts the rows.
        holder.itemView.setOnClickListener(view -> listener.onItemClick(item, rows.indexOf(item)));
    }
}
