/*
 * Binds a standard or direct coupon to the shared offer row layout and reports taps to the coupon
 * listener. The validity line shows only when the end-date text is not blank, and the badge
 * follows ItemUpdateChecker.needsUpdate for the coupon and its start date. The click handler
 * searches the adapter's row list for the coupon, so the listener gets the coupon's current index.
 */
package pl.brilevio.kuponi.ui.brandItems.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.data.model.item.properties.BaseCouponItem;
import pl.brilevio.kuponi.image.loader.AspectRatioImageLoader;
import pl.brilevio.kuponi.image.loader.ImageLoadRegistry;
import pl.brilevio.kuponi.user.expiry.ItemUpdateChecker;
import pl.brilevio.multitype.ItemBinder;
import pl.brilevio.utils.ViewUtils;

/**
 * Row of a standard or a direct coupon. The "new" badge compares the coupon's start date with the
 * time the coupon was last opened.
 */
class CouponRowBinder<T extends BaseCouponItem> implements ItemBinder<ItemRowViewHolder, T> {

    private final LayoutInflater inflater;
    private final ItemUpdateChecker updateChecker;
    /**
     * The list that the adapter passes in; the click handler looks the coupon up in it.
     */
    private final List<Object> rows;
    private final BrandItemAdapter.OnItemClickListener<T> listener;

    CouponRowBinder(LayoutInflater inflater, ItemUpdateChecker updateChecker, List<Object> rows,
                    BrandItemAdapter.OnItemClickListener<T> listener) {
        this.inflater = inflater;
        this.updateChecker = updateChecker;
        this.rows = rows;
        this.listener = listener;
    }

    @Override
    public ItemRowViewHolder createHolder(ViewGroup parent) {
        // attachToRoot is false, because the RecyclerView adds the row itself.
        return new ItemRowViewHolder(inflater.inflate(R.layout.item_brand_offer, parent, false));
    }

    @Override
    public void bindHolder(ItemRowViewHolder holder, int position, T item) {
        holder.name.setText(item.getName());
        holder.validity.setText(item.getDateEndText());
        // A blank end-date text hides the line instead of leaving an empty gap.
        ViewUtils.setVisible(holder.validity, StringUtils.isNotBlank(item.getDateEndText()));
        ViewUtils.setVisible(holder.badgeIsNew, updateChecker.needsUpdate(item, item.getDateStart()));

        // Cleared first, because a recycled holder would otherwise keep showing the previous
        // coupon's picture, also when this coupon has no image.
        holder.image.setImageDrawable(null);
        if (item.getImage() != null) {
            // The loader gets the whole Image, with its width and height, and not only the
            // address.
            ImageLoadRegistry.getInstance().load(holder.image, new AspectRatioImageLoader(item.getImage()));
        }
        // The position is looked up on click, because an NPS row added later shifts the rows.
        holder.itemView.setOnClickListener(view -> listener.onItemClick(item, rows.indexOf(item)));
    }
}
