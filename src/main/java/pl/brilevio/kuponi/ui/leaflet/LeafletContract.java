/*
 * Declares the callbacks LeafletPresenter drives: the pager contents and position, page counters
 * and progress, header and title text, favorite and previous-button state, loading state, menu
 * setup, the ad banner, resource-id messages, and opening URLs.
 */
package pl.brilevio.kuponi.ui.leaflet;

import android.view.Menu;

import java.util.List;

import pl.brilevio.kuponi.ads.AdBanner;
import pl.brilevio.kuponi.ui.leaflet.pager.model.PagerItem;

public interface LeafletContract {
  interface View {

    /**
     * message is a string resource id, such as R.string.leaflet_page_doesnt_exist.
     */
    void showMessage(int message);

    void showProducts(AdBanner adBanner);

    void setFavorite(boolean checked);

    void setPrevEnabled(boolean prevEnabled);

    void showPageCount(int index, int count);

    void showHeader(String title, String dateRange);

    void showTitle(String title);

    void setupMenu(Menu menu);

    void hideLoading();

    /**
     * index is a position in pages, which mixes leaflet, ad and end pages.
     */
    void showPages(List<PagerItem> pages, int index);

    void openUrl(String shopLink);

    void showPageProgress(int pageCount, int currentPageIndex);

    void showLoading();

    void showPageIndex(int index);

    void setLoadingState(boolean loading);

    void showDateRange(String currentLeafletId);
  }
}
