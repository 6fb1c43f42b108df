/*
 * Binds brand rows in the notifications list. createHolder inflates the row layout. bindHolder
 * fills in the name and logo and sets the switch from the notification manager's current state for
 * that brand id. Toggling the switch only forwards the brand and its new state to the listener;
 * writing that state is left to the listener.
 */
package pl.brilevio.kuponi.ui.notifications.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.multitype.ItemBinder;
import pl.brilevio.kuponi.data.BrandNotificationManager;
import pl.brilevio.kuponi.data.model.Brand;
import pl.brilevio.kuponi.image.loader.BrandLogoLoader;
import pl.brilevio.kuponi.image.loader.ImageLoadRegistry;

public class ShopSelectionDelegate implements ItemBinder {

    private Context context;
    private LayoutInflater inflater;
    private BrandNotificationManager repository;
    private BrandNotificationsListener listener;

    public ShopSelectionDelegate(Context context,
                                 BrandNotificationManager repository,
                                 BrandNotificationsListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder createHolder(ViewGroup parent) {
        return createViewHolder(parent);
    }

    public ShopSelectionViewHolder createViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_brand_notification, parent, false);
        return new ShopSelectionViewHolder(view);
    }

    @Override
    public void bindHolder(RecyclerView.ViewHolder holder, int position, Object item) {
        // Casts every item to Brand, so any type registered for this delegate must be usable as a
        // Brand here.
        bindViewHolder((ShopSelectionViewHolder) holder, position, (Brand) item);
    }

    public void bindViewHolder(ShopSelectionViewHolder holder, int position, Brand brand) {
        holder.textView.setText(brand.getName());
        // Holders are reused across rows, so the previous row's listener is removed before
        // setChecked. Otherwise applying the stored state would fire that listener and report a
        // change for the wrong brand.
        holder.switchView.setOnCheckedChangeListener(null);
        holder.switchView.setChecked(repository.isNotified(brand.getId()));
        holder.switchView.setOnCheckedChangeListener((buttonView, isChecked) -> notifyStateChanged(brand, buttonView, isChecked));
        ImageLoadRegistry.getInstance().load(holder.imageView, new BrandLogoLoader(brand.getLogo()));
    }

    private void notifyStateChanged(Brand shop, CompoundButton buttonView, boolean isChecked) {
        listener.onBrandNotificationsStateChanged(shop, isChecked);
    }
}
