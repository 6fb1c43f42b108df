/*
 * Defines the calls BrandsPresenter makes on its screen: loading, content, empty, no-search-result
 * and error states, plus opening a brand and refreshing one row. BrandsFragment implements View2.
 */
package pl.brilevio.kuponi.ui.brands;

import java.util.List;

import pl.brilevio.kuponi.data.model.BrandWithContentInfo;
import pl.brilevio.kuponi.user.expiry.BrandUpdateChecker;

interface BrandsContract {
    interface View2 {
        void showLoading();

        void openBrand(BrandWithContentInfo brand, long categoryId);

        void showBrands(List<BrandWithContentInfo> brands, BrandUpdateChecker brandUpdateChecker);

        void showError(Throwable throwable);

        void notifyItemChanged(int pos);

        void hideRefreshing();

        void showEmptyState();

        void showNoSearchResults();
    }
}
