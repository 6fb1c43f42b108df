/*
 * Declares the view that MainPresenter drives: it switches between progress, content, empty and
 * error states, shows the brand and categories, keeps search text and the title in step, and opens
 * screens and dialogs. The email and personal-data dialog methods take Android string resource IDs
 * rather than resolved text, so the view resolves them.
 */
package pl.brilevio.kuponi.ui.main;

import android.support.v4.app.DialogFragment;

import java.util.List;

import pl.brilevio.kuponi.ads.AdBanner;
import pl.brilevio.kuponi.data.model.Category;
import pl.brilevio.kuponi.data.model.UnpackedBrand;

public interface MainContract {
    /**
     * The presenter holds at most one View2 at a time and checks for null before each call.
     */
    interface View2 {

        void showAboutScreen();
        void setRefreshing(boolean b);
        void showError(Throwable throwable);
        void showProfileScreen();
        void showBrand(UnpackedBrand brand, List<Category> categories, String searchQuery);
        void clearCategories();
        void showProgress();
        void hideContent();
        void selectCategory(long categoryId);
        void setAllCategoriesVisible(boolean allCategoriesVisible);
        void showAdBanner(AdBanner bannerAd);
        void setSearchQuery(String searchQuery);
        void showContent();
        void showEmptyState();
        void setSearchText(String searchQuery);
        void setTitle(String categoryName);
        void showDialogFragment(DialogFragment fragment, String tag);
        void showEmailDialog(int emailFromUserRes, String messageContent, int sendUsEmailRes, int emailAddressRes);

        void showPersonalDataDialog(int personalDataChangeOrDeleteDataRes, int describeYourDemandRes, int changeOrDeletePersonalDataRes, int gdprEmailAddressRes);
    }

}
