/*
 * Renders one similar-brand row in a RecyclerView through the ItemBinder contract. createHolder
 * inflates the item_brand layout into a BrandsViewHolder, and bindHolder casts the holder and the
 * item before binding them. While binding, the BrandUpdateChecker decides whether the row shows
 * its notification marker. A tap on the row is passed, with the brand and its bound position, to
 * the listener given at construction.
 */
package pl.brilevio.kuponi.ui.brandItems.unpacked;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.data.model.BrandWithContentInfo;
import pl.brilevio.kuponi.ui.brands.BrandsViewHolder;
import pl.brilevio.kuponi.user.expiry.BrandUpdateChecker;
import pl.brilevio.multitype.ItemBinder;

class BrandItemDelegate implements ItemBinder {
    /**
     * Callback for row taps; it receives the brand and the position that bindHolder was given for
     * that row.
     */
    interface BrandClickListener {
        void onBrandClick(BrandWithContentInfo brand, int adapterPosition);
    }

    private final BrandClickListener clickListener;

    private final BrandUpdateChecker brandUpdateChecker;

    private final LayoutInflater inflater;


    @Override
    public RecyclerView.ViewHolder createHolder(ViewGroup container) {
        return createViewHolder(container);
    }

    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, int pos, Object item) {
        // The casts assume every holder came from createHolder and every item routed here is a
        // BrandWithContentInfo; anything else throws ClassCastException.
        bindViewHolder((BrandsViewHolder) holder, pos, (BrandWithContentInfo) item);
    }


    public BrandItemDelegate(Context context, BrandUpdateChecker brandUpdateChecker,
                             BrandClickListener clickListener) {
        this.brandUpdateChecker = brandUpdateChecker;
        this.clickListener = clickListener;
        this.inflater = LayoutInflater.from(context);
    }

    public BrandsViewHolder createViewHolder(ViewGroup parent) {
        // Passing false for attachToRoot lets the RecyclerView attach the view itself later, while
        // parent still supplies the layout params.
        View view = inflater.inflate(R.layout.item_brand, parent, false);
        return new BrandsViewHolder(view);
    }

    public void bindViewHolder(BrandsViewHolder holder, int pos, BrandWithContentInfo brand) {
        boolean notificationShown = brandUpdateChecker.needsUpdate(brand);
        holder.bind(brand, notificationShown);
        // The listener is replaced on every bind, so a recycled view reports the brand and
        // position of its latest binding; pos is fixed at bind time.
        holder.itemView.setOnClickListener(view -> onItemClick(brand, pos, view));
    }

    private void onItemClick(BrandWithContentInfo brand, int pos, View view) {
        clickListener.onBrandClick(brand, pos);
    }

}
