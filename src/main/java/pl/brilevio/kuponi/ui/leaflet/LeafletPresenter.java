/*
 * Drives the leaflet viewer. On attach it asks LeafletLoader for ad inserts and the brand name,
 * merges the ads into the current leaflet's pages, appends an end page and hands the list and
 * start position to the view. It holds the current leaflet id, a PageManager over the pager items
 * and the selected pager position; saveState and restoreState carry these across recreation,
 * together with the tracker start time and the ad list. Page selection, picker choices, deeplinks
 * and moving to the next leaflet update that state, while entries, page views and ad events go to
 * the CompositeSink, the page tracker and LeafletPrefs. Call restoreState before attachView.
 */
package pl.brilevio.kuponi.ui.leaflet;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.adserver.adservercommunication.communication.model.ad.BaseAd;
import pl.brilevio.paging.PageManager;
import pl.brilevio.kuponi.ads.AdBanner;
import pl.brilevio.kuponi.storage.ConnectivityChecker;
import pl.brilevio.kuponi.data.ad.AdInsertClick;
import pl.brilevio.kuponi.data.ad.AdInsertDisplay;
import pl.brilevio.kuponi.data.ad.AdInsertVideoPlayEnd;
import pl.brilevio.kuponi.data.ad.AdInsertVideoPlayStart;
import pl.brilevio.kuponi.data.analytics.sink.CompositeSink;
import pl.brilevio.kuponi.data.leaflet.LeafletEnter;
import pl.brilevio.kuponi.data.leaflet.LeafletPickerPageChange;
import pl.brilevio.kuponi.data.model.item.LeafletPage;
import pl.brilevio.kuponi.data.model.item.properties.BaseItem;
import pl.brilevio.kuponi.data.model.item.properties.LeafletItem;
import pl.brilevio.kuponi.prefs.app.LeafletPrefs;
import pl.brilevio.kuponi.support.TimeUtils;
import pl.brilevio.kuponi.ui.leaflet.ads.AdPageMerger;
import pl.brilevio.kuponi.ui.leaflet.model.LeafletItemGroup;
import pl.brilevio.kuponi.ui.leaflet.deeplink.DeeplinkTarget;
import pl.brilevio.kuponi.ui.leaflet.pager.PagerItemFactory;
import pl.brilevio.kuponi.ui.leaflet.pager.model.EndPageItem;
import pl.brilevio.kuponi.ui.leaflet.pager.model.PagerItem;
import pl.brilevio.kuponi.ui.leaflet.tracking.LeafletPageTracker;
import pl.brilevio.kuponi.user.expiry.ItemUpdateChecker;
import pl.brilevio.utils.scheduling.SchedulerProvider;

public class LeafletPresenter {
  private final ConnectivityChecker accountChecker;
  private final CompositeSink eventBus;
  private final LeafletPageTracker viewTimer;
  private final LeafletPrefs leafletPrefs;
  /**
   * Group from which the current and the next leaflet are picked; it also supplies the page id,
   * brand id and initial position used in events and start-page choice.
   */
  private final LeafletItemGroup preparedLeaflet;
  private final SchedulerProvider schedulers;
  private ItemUpdateChecker updateChecker;
  private final AdBanner adBanner;
  private final LeafletLoader leafletLoader;

  private final CompositeDisposable disposables;
  /**
   * Id of the leaflet on screen; starts as the group's item id, changes in switchToLeaflet and is
   * restored from the bundle.
   */
  private long leafletId;
  /**
   * Null until the first load completes; isPageAvailable throws IllegalStateException while it is
   * still null.
   */
  private PageManager<PagerItem, LeafletPage> pages;
  /**
   * Pager position of the selected item; -1 means none yet, which lets showLeafletPages choose a
   * start page.
   */
  private int pageIndex = -1;

  private LeafletContract.View view;
  private LeafletDateFormatter dateFormatter;
  private LeafletItemFinder itemFinder = new LeafletItemFinder();
  private String shopName = "";
  private final AdPageMerger adMerger;
  private LeafletItem currentLeaflet;
  /**
   * True on a fresh entry or after a leaflet switch, false after restoring; it is passed to the
   * loader and controls the tap hint.
   */
  private boolean firstLoad;

  private PagerItemFactory pageFactory;

  LeafletPresenter(LeafletItemGroup preparedLeaflet,
                   SchedulerProvider schedulers,
                   LeafletDateFormatter dateFormatter,
                   ItemUpdateChecker updateChecker,
                   LeafletPageTracker viewTimer,
                   LeafletPrefs leafletPrefs,
                   ConnectivityChecker accountChecker,
                   LeafletLoader leafletLoader,
                   CompositeSink eventBus, AdBanner adBanner, AdPageMerger adPageMerger) {
    this.preparedLeaflet = preparedLeaflet;
    this.leafletId = preparedLeaflet.getItemId();
    this.dateFormatter = dateFormatter;
    this.updateChecker = updateChecker;
    this.viewTimer = viewTimer;
    this.leafletPrefs = leafletPrefs;
    this.accountChecker = accountChecker;
    this.eventBus = eventBus;
    this.schedulers = schedulers;
    this.adBanner = adBanner;
    this.leafletLoader = leafletLoader;
    this.adMerger = adPageMerger;
    // Resolves the leaflet object for leafletId from the group so page and date data can be read
    // from it.
    this.currentLeaflet = itemFinder.findItem(preparedLeaflet.getItems(), leafletId);
    this.pageFactory = new PagerItemFactory();
    this.disposables = new CompositeDisposable();
    this.firstLoad = true;
  }

  public void restoreState(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      // These values replace what the constructor derived. Setting firstLoad to false marks a
      // recreation, so no LeafletEnter is sent and the tap hint is skipped.
      pageIndex = savedInstanceState.getInt("positionState", -1);
      long startTime = savedInstanceState.getLong("start_time", TimeUtils.currentSeconds());
      viewTimer.setStartTime(startTime);
      leafletId = savedInstanceState.getLong("currentLeafletId");
      currentLeaflet = itemFinder.findItem(preparedLeaflet.getItems(), leafletId);
      // Ad inserts from before recreation go back to the loader; a missing or empty list leaves
      // the loader unchanged.
      ArrayList<BaseAd> adItems = savedInstanceState.getParcelableArrayList("ad_inserts_list");
      if (CollectionUtils.isNotEmpty(adItems)) {
        leafletLoader.setAdItems(adItems);
      }
      firstLoad = false;
    } else {
      viewTimer.setStartTime(TimeUtils.currentSeconds());
      trackLeafletEnter();
    }
  }

  private void trackLeafletEnter() {
    eventBus.dispatch(new LeafletEnter(preparedLeaflet.getPageId(), preparedLeaflet.getBrandId(), leafletId));
  }

  public void attachView(LeafletContract.View view) {
    this.view = view;
    loadLeaflet(false);
  }

  private void loadLeaflet(final boolean defaultStartPage) {
    // Loader errors go to an empty consumer and produce no view update; successful results are
    // handled on the main thread.
    disposables.add(leafletLoader.loadLeaflet(leafletId, firstLoad)
                              .observeOn(schedulers.mainThread())
                              .subscribe(it -> onLeafletLoaded(defaultStartPage, it), Functions.emptyConsumer()));
  }

  private void onLeafletLoaded(boolean defaultStartPage, LeafletOpenData data) throws Exception {
    showLeafletPages(data.getItems(), data.getBrandName(), defaultStartPage);
  }

  private void showLeafletPages(List<BaseAd> items, String shopName, boolean defaultStartPage) {
    this.shopName = shopName;
    List<LeafletPage> leafletPages = currentLeaflet.getPages();
    // Order of the list: leaflet pages with any ads merged in, then one end page when the leaflet
    // has a cover URL.
    List<PagerItem> allPages = appendCoverPage(buildPageItems(leafletPages, items));
    pages = new PageManager<>(allPages, LeafletPage.class);
    // A restored pageIndex is kept unless a default start is requested, as after a leaflet switch.
    // startPage is a leaflet page number, which pages.getPosition turns into a pager position.
    if (!hasPageIndex() || defaultStartPage) {
      int startPage = resolveStartPage(leafletPages.size(), defaultStartPage);
      pageIndex = pages.getPosition(startPage);
    }
    pushPages(allPages);
    showHeader(resolveShopName(shopName));
  }

  // Falls back to the leaflet name when no shop name is available.
  private String resolveShopName(String shopName) {
    return !StringUtils.isNotBlank(shopName) ? currentLeaflet.getName() : shopName;
  }

  private List<PagerItem> buildPageItems(List<LeafletPage> leafletPages, List<BaseAd> adItems) {
    if (CollectionUtils.isNotEmpty(adItems)) {
      return adMerger.merge(leafletPages, adItems);
    } else {
      // Copying widens the List<LeafletPage> into a List<PagerItem>, which a plain cast could not
      // do.
      return new ArrayList<>(leafletPages);
    }
  }

  private int resolveStartPage(int leafletSize, boolean defaultStartPage) {
    int position = preparedLeaflet.getPosition();
    // With position 5 in a 4-page leaflet the result is 0, with position 2 it is 2, and with
    // defaultStartPage it is always 0.
    return defaultStartPage || position >= leafletSize ? 0 : position;
  }

  private List<PagerItem> appendCoverPage(List<PagerItem> allPages) {
    List<PagerItem> pages = new ArrayList<>(allPages);
    String nextLeafletCoverUrl = currentLeaflet.getCoverUrl();
    // The end page is only added when the current leaflet has a cover URL.
    if (nextLeafletCoverUrl != null) pages.add(createEndPageItem(nextLeafletCoverUrl));
    return pages;
  }

  private void pushPages(List<PagerItem> pages) {
    if (view != null) {
      // The tap hint appears only on a fresh entry into a leaflet that has a click URL, not after
      // recreation.
      if (currentLeaflet.hasClickUrl() && firstLoad) {
        view.showMessage(R.string.press_leaflet_page_and_see_more);
      }
      view.setFavorite(false);
      updateBanner();
      view.showPages(pages, pageIndex);
      view.hideLoading();
    }
  }

  private void showHeader(String shopName) {
    if (view != null) {
      view.showHeader(shopName, formatDateRange());
    }
  }

  private String formatDateRange() {
    return dateFormatter.formatDateRange(currentLeaflet.getDateStart(), currentLeaflet.getDateEnd());
  }

  private void updateBanner() {
    if (view != null) {
      final boolean isLogged = accountChecker.isActive();
      // An inactive accountChecker leads to the ad banner; an active one leads to view.showLoading
      // instead.
      if (!isLogged) {
        loadBanner(view);
      } else {
        view.showLoading();
      }
    }
  }

  private void loadBanner(LeafletContract.View view) {
    // The banner is tied to the current leaflet id and reports its title back through showTitle.
    adBanner.setItemId(leafletId).setListener(this::showTitle);
    view.showProducts(adBanner);
  }

  private void showTitle(String title) {
    if (view != null) view.showTitle(title);
  }

  private EndPageItem createEndPageItem(String currentLeafletId) {
    // With no next leaflet (a single item, or the id not found) a simple end page without a link
    // is built.
    LeafletItem next = itemFinder.findNextItem(preparedLeaflet.getItems(), leafletId);
    if (next != null) {
      return pageFactory.createEndPage(currentLeafletId, next);
    } else {
      return pageFactory.createSimpleEndPage(currentLeafletId);
    }
  }

  public void onNextLeaflet(long currentLeafletId) {
    // Records the page view of the leaflet being left and restarts the timer before any switch, so
    // the time is charged to the old leaflet.
    trackPageView();
    viewTimer.setStartTime(TimeUtils.currentSeconds());
    LeafletItem item = itemFinder.findNextItem(preparedLeaflet.getItems(), leafletId);
    if (item != null) switchToLeaflet(item);
  }

  private void switchToLeaflet(LeafletItem item) {
    leafletId = item.getId();
    currentLeaflet = item;
    // Resetting firstLoad makes the loader treat this as a fresh entry, and loadLeaflet(true)
    // starts at page 0 whatever pageIndex held.
    firstLoad = true;
    trackLeafletEnter();
    markItemChecked(item);
    loadLeaflet(true);
  }

  private void markItemChecked(BaseItem item) {
    updateChecker.markChecked(item);
  }

  private boolean hasPageIndex() {
    return pageIndex > -1;
  }

  public void openPageLink() {
    if (hasPageIndex()) {
      // Only LeafletPage items carry a click URL; ad and end pages do nothing here.
      PagerItem item = pages.getItem(pageIndex);
      if (item instanceof LeafletPage) openClickUrl((LeafletPage) item);
    }
  }

  private void openClickUrl(LeafletPage item) {
    String url = item.getClickUrl();
    if (StringUtils.isNotEmpty(url) && view != null) {
      view.openUrl(url);
    }
  }

  private void trackPageView() {
    // Nothing is tracked until a pager position exists.
    if (!hasPageIndex()) return;

    if (pages != null) {
      // The pager position becomes a leaflet page number, which is both tracked and stored as the
      // last-seen page.
      int pageNumber = pages.getPageNumber(pageIndex);
      viewTimer.trackPageView(preparedLeaflet.getPageId(), preparedLeaflet.getBrandId(), currentLeaflet, pageNumber);
      saveLastSeen(leafletId, pageNumber);
    }
  }

  private void saveLastSeen(long leafletId, int pageNumber) {
    leafletPrefs.setLastSeenLeaflet(leafletId, pageNumber);
  }

  public void updateProgress() {
    if (pages != null) {
      int pageCount = pages.getPageCount();
      if (pageCount > 0 && view != null) {
        int pageNumber = pages.getPageNumber(pageIndex);
        view.showPageProgress(pageCount, pageNumber);
      }
    }
  }

  public void onShopNameChanged(Context context, String shopName) {
    if (view != null) {
      view.setFavorite(true);
      view.showTitle(shopName);
      view.setFavorite(false);
    }
  }

  public void onMenuCreated(Menu menu) {
    if (view != null) {
      view.setupMenu(menu);

      if (pages != null) {
        int pageNumber = pages.getPageNumber(pageIndex);
        view.showPageCount(pageNumber, pages.getPageCount());
        // The previous button is enabled only when the current position is a leaflet page
        // according to pages.isPage.
        view.setPrevEnabled(pages.isPage(pageIndex));
      } else {
        view.setPrevEnabled(false);
      }
    }
  }

  public void selectPage(int pageIndex) {
    // The position is stored even when it is an ad or end page; in that case the page counter is
    // simply not refreshed.
    boolean prevEnabled = isPageAvailable(pageIndex);
    if (prevEnabled) showPageCount(pageIndex);
    this.pageIndex = pageIndex;
    if (view != null) view.setPrevEnabled(prevEnabled);
  }

  private boolean isPageAvailable(int pageIndex) {
    if (pages == null)
      throw new IllegalStateException("pages manager is not initialized!");

    return pages.isPage(pageIndex);
  }

  private void showPageCount(int pageIndex) {
    int pageNumber = pages.getPageNumber(pageIndex);
    if (view != null) view.showPageCount(pageNumber, pages.getPageCount());
  }

  public void onPickerPageChanged(int which) {
    // which is the picker's 0-based choice, and the event receives which + 1, so the first page is
    // reported as 1.
    eventBus.dispatch(new LeafletPickerPageChange(preparedLeaflet.getPageId(), preparedLeaflet.getBrandId(), leafletId, which + 1));
    if (pages != null) {
      // Converts the picker's page number into a pager position before selecting it and scrolling
      // to it.
      int physicalIndex = pages.getPosition(which);
      selectPage(physicalIndex);
      showPageIndex(which);
    }
  }

  private void goToPage(int which) {
    if (pages != null) {
      // Out-of-range page numbers, negative ones included, show a message instead of moving.
      if (which >= 0 && which < pages.getPageCount()) {
        showPageIndex(which);
      } else if (view != null) {
        view.showMessage(R.string.leaflet_page_doesnt_exist);
      }
    }
  }

  private void showPageIndex(final int which) {
    if (view != null && pages != null) {
      view.showPageIndex(pages.getPosition(which));
    }
  }

  public void setLoading(boolean state) {
    if (view != null) {
      view.setLoadingState(state);
    }
  }

  public void trackVideoStart(String name) {
    eventBus.dispatch(new AdInsertVideoPlayStart(
      shopName,
      preparedLeaflet.getBrandId(),
      currentLeaflet.getName(),
      currentLeaflet.getId(),
      name
    ));
  }

  public void trackVideoEnd(String name, long playedTime, boolean showProgressBar) {
    // toSeconds truncates, so 2500 ms is reported as 2 seconds.
    long timeSpentSecs = TimeUnit.MILLISECONDS.toSeconds(playedTime);
    eventBus.dispatch(new AdInsertVideoPlayEnd(
      shopName,
      preparedLeaflet.getBrandId(),
      currentLeaflet.getName(),
      currentLeaflet.getId(),
      name,
      timeSpentSecs,
      showProgressBar
    ));
  }

  public void trackAdClick(String adName, int pageNumber) {
    eventBus.dispatch(new AdInsertClick(
      shopName,
      preparedLeaflet.getBrandId(),
      currentLeaflet.getName(),
      currentLeaflet.getId(),
      adName,
      pageNumber
    ));
  }

  public void trackAdDisplay(String name, int pageNumber) {
    eventBus.dispatch(new AdInsertDisplay(
      shopName,
      preparedLeaflet.getBrandId(),
      currentLeaflet.getName(),
      currentLeaflet.getId(),
      name,
      pageNumber
    ));
  }

  public void saveState(Bundle outBundle) {
    // pageIndex may be -1; restoreState reads it back with -1 as its default.
    outBundle.putInt("positionState", pageIndex);
    outBundle.putLong("start_time", viewTimer.getStartTime());
    outBundle.putLong("currentLeafletId", leafletId);
    // The list is copied into an ArrayList because putParcelableArrayList accepts only that type.
    if (CollectionUtils.isNotEmpty(leafletLoader.getAdItems())) {
      outBundle.putParcelableArrayList("ad_inserts_list", new ArrayList<>(leafletLoader.getAdItems()));
    }
  }

  public void onDeeplink(DeeplinkTarget deeplink) {
    if (view != null) {
      // A deeplink to the leaflet already on screen just jumps to its page through goToPage.
      if (deeplink.getPageId() == leafletId) {
        goToPage(deeplink.getPageIndex());
      } else {
        view.showDateRange(deeplink.getUri().toString());
      }
    }
  }

  public void detachView() {
    // The last page view is recorded before subscriptions are cleared; clear, unlike dispose,
    // leaves disposables usable for a later attachView.
    trackPageView();
    disposables.clear();
    view = null;
  }
}
