package pl.brilevio.kuponi.ui.notifications;

import java.util.List;

import pl.brilevio.kuponi.data.model.Brand;

public interface NotificationsContract {

    /**
     * Calls NotificationsPresenter makes on the notification settings screen.
     */
    interface View {
        void showProgress();

        /**
         * e is null when the brand list came back empty.
         */
        void showError(Throwable e);

        void showBrands(List<Brand> brands, boolean newBrandsNotified);

        void showBrandsWithoutHeader(List<Brand> brands);

        void setSelectAllChecked(boolean selected);

        void enableSelectAll();

        void disableSelectAll();

        void showEmptyState();

        void notifyDataChanged();

        void setSearchQuery(String phrase);

        void showSearchMenu();
    }
}
