/*
 * Shows a list of brands in a RecyclerView, one item_brand row per entry, and reports row taps to
 * the listener given at construction. For each bound row it asks BrandUpdateChecker whether the
 * brand needs an update and passes that flag to the view holder. The list is kept by reference, so
 * its contents at bind and click time decide what is shown and reported.
 */
package pl.brilevio.kuponi.ui.brands;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.data.model.BrandWithContentInfo;
import pl.brilevio.kuponi.user.expiry.BrandUpdateChecker;

public class BrandsAdapter extends RecyclerView.Adapter<BrandsViewHolder> {

    private final LayoutInflater inflater;
    private final List<BrandWithContentInfo> brands;
    private final Context context;
    private final BrandUpdateChecker brandUpdateChecker;
    private final OnBrandClickListener listener;

    interface OnBrandClickListener {
        void onBrandClick(BrandWithContentInfo brand, int position);
    }

    public BrandsAdapter(Context context,
                         List<BrandWithContentInfo> brands,
                         BrandUpdateChecker brandUpdateChecker,
                         OnBrandClickListener onBrandClicked) {
        this.brands = brands;
        this.context = context;
        this.brandUpdateChecker = brandUpdateChecker;
        this.listener = onBrandClicked;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public BrandsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_brand, parent, false);
        return new BrandsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BrandsViewHolder holder, int position) {
        BrandWithContentInfo brand = brands.get(position);
        // needsUpdate is asked on every bind, so calling notifyItemChanged for a position is
        // enough to make its badge follow the checker's current answer.
        holder.bind(brand, brandUpdateChecker.needsUpdate(brand));
        // The listener is set again on each bind. The lambda captures only the holder, never the
        // bind-time position.
        holder.itemView.setOnClickListener(view -> onItemClicked(holder, view));
    }

    /**
     * The position is read at click time because rows can move after binding. NO_POSITION means
     * the holder is no longer tied to adapter data, and the click is then dropped.
     */
    private void onItemClicked(BrandsViewHolder holder, View view) {
        int pos = holder.getAdapterPosition();
        if (pos == RecyclerView.NO_POSITION) {
            return;
        }
        BrandWithContentInfo brand = brands.get(pos);
        listener.onBrandClick(brand, pos);
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }
}
