/*
 * Lists the calls a presenter makes on the screen for one brand. They cover the loading, error and
 * refresh states; the item list, or the similar-brands fallback with its header title and logo;
 * navigation to a coupon, leaflet, web page or other brand; and redrawing a single row after a
 * click.
 */
package pl.brilevio.kuponi.ui.brandItems.unpacked;

import java.util.List;

import pl.brilevio.kuponi.data.model.BrandWithContentInfo;
import pl.brilevio.kuponi.data.model.ImageWithBackground;
import pl.brilevio.kuponi.data.model.item.properties.BaseItem;
import pl.brilevio.kuponi.data.model.item.properties.DirectCouponItem;
import pl.brilevio.kuponi.data.model.item.properties.LeafletItem;
import pl.brilevio.kuponi.data.model.item.properties.StandardCouponItem;
import pl.brilevio.kuponi.user.expiry.BrandUpdateChecker;
import pl.brilevio.kuponi.user.expiry.ItemUpdateChecker;

interface UnpackedBrandContract {
    interface UnpackedBrandView {

        void setTitle(String brandName);

        void showLoading();

        void showError(Throwable error);

        /**
         * Used when the brand has no items; the checker decides for each row whether that brand
         * shows as updated.
         */
        void showSimilarBrands(List<BrandWithContentInfo> brands, BrandUpdateChecker checker);

        void showItems(List<BaseItem> items, ItemUpdateChecker checker);

        void openWebView(DirectCouponItem coupon);

        void openCoupon(long categoryId, long brandId, StandardCouponItem coupon);

        void openLeaflet(long categoryId, long brandId, List<LeafletItem> couponItems, long couponId);

        /**
         * Redraws one row of the item list after its item was marked checked; updateSimilarItem
         * does the same for the similar-brands list.
         */
        void updateItem(int position);

        void openBrand(BrandWithContentInfo brand, long categoryId);

        void hideRefreshing();

        void updateSimilarItem(int position);

        void showLogo(ImageWithBackground logo);

        void showEmptyState();
    }

}
