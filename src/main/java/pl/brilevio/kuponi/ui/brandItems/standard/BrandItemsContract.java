/*
 * Declares the calls made on the brand items screen: header and placeholders, the item list and
 * single-item changes, ads, header scroll behaviour, navigation to detail screens, and the
 * progress, empty and error states. BrandItemsActivity implements View2 and attaches itself to the
 * presenter as that view.
 */
package pl.brilevio.kuponi.ui.brandItems.standard;

import java.util.List;

import pl.brilevio.kuponi.ads.AdBanner;
import pl.brilevio.kuponi.data.model.BrandWithContentInfo;
import pl.brilevio.kuponi.data.model.item.properties.BaseItem;
import pl.brilevio.kuponi.data.model.item.properties.DirectCouponItem;
import pl.brilevio.kuponi.data.model.item.properties.LeafletItem;
import pl.brilevio.kuponi.data.model.item.properties.StandardCouponItem;
import pl.brilevio.kuponi.user.expiry.ItemUpdateChecker;

interface BrandItemsContract {
    interface View2 {
        void showBrand(BrandWithContentInfo category);

        void showPlaceholders();

        void showMessage(String message);

        void setNotificationsEnabled(boolean enabled);

        /**
         * The update checker travels with the list because the activity passes it on to the item
         * adapter.
         */
        void showItems(List<BaseItem> compositeItems, ItemUpdateChecker updateChecker);

        void addNpsItem(int position);

        void refreshItem(int position);

        void showAds(AdBanner advert);

        void openNps();

        void expandHeader();

        void collapseHeader();

        void openLeaflet(long brandId, long categoryId, List<LeafletItem> brandItems, long leafletId);

        void openCoupon(long brandId, long categoryId, StandardCouponItem item);

        void openWebPage(DirectCouponItem item);

        void removeItem(int position);

        void showEmptyState();

        void showError(Throwable throwable);

        void showProgress();
    }
}
