/*
 * Drives the main screen: it loads the category list from KuponiService, shows it with the brand
 * and search query through a MainContract.View2, and reports user actions as events through a
 * CompositeSink. Calls follow the host lifecycle: onCreate restores or starts a session,
 * attachView shows cached categories or requests them, and detachView drops the view and cancels
 * pending requests. The fields categories, searchQuery and firstLoad carry state across detach and
 * reattach, and across recreation through saveState and onCreate. The value of consent.isActive()
 * decides between showing the content and showing the ad banner with an empty state.
 */
package pl.brilevio.kuponi.ui.main;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import org.apache.commons.collections4.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.ads.AdBanner;
import pl.brilevio.kuponi.brand.BrandProvider;
import pl.brilevio.kuponi.storage.ConnectivityChecker;
import pl.brilevio.kuponi.data.main.BrandSearchEntry;
import pl.brilevio.kuponi.data.main.CategoryEnter;
import pl.brilevio.kuponi.data.main.MainFeedEnter;
import pl.brilevio.kuponi.data.menu.RateAppClick;
import pl.brilevio.kuponi.data.menu.ShareAppClick;
import pl.brilevio.kuponi.data.menu.WriteToUsClick;
import pl.brilevio.kuponi.data.events.push.PushAppOpenEvent;
import pl.brilevio.kuponi.data.analytics.sink.CompositeSink;
import pl.brilevio.kuponi.data.communication.KuponiService;
import pl.brilevio.kuponi.data.communication.ResponseUtils;
import pl.brilevio.kuponi.data.model.Category;
import pl.brilevio.kuponi.data.model.UnpackedBrand;
import pl.brilevio.kuponi.prompt.chain.DialogChain;
import pl.brilevio.kuponi.prefs.app.SessionPrefs;
import pl.brilevio.kuponi.ui.main.info.SupportInfoBuilder;
import pl.brilevio.kuponi.user.migration.VersionMigrator;
import pl.brilevio.utils.scheduling.SchedulerProvider;

public class MainPresenter {

    private static final String BUNDLE_KEY_SEARCH_QUERY = "bundleSearchQuery";
    private static final String BUNDLE_KEY_CATEGORIES = "categories";
    private static final String DIALOG_FROM_PROVIDER = "dialogFromProvider";
    private final KuponiService service;
    private final SupportInfoBuilder emailProvider;
    private final VersionMigrator userSession;
    /**
     * Holds the category request; detachView clears it, and clear() leaves the container usable
     * for the next loadCategories.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
    private MainContract.View2 view;
    private CompositeSink eventBus;
    private SessionPrefs sessionPrefs;
    private DialogChain dialogProvider;
    /**
     * Stays null until a load succeeds or a saved list is restored; attachView treats null as
     * "request from the service".
     */
    private List<Category> categories;
    private SchedulerProvider schedulers;
    /**
     * Fixed at construction; each showCategories with a view attached asks the view to select it,
     * and null skips that step.
     */
    private final Long selectedCategoryId;
    /**
     * Starts true and becomes false after the dialog chain is offered or the state is restored, so
     * the chain is offered at most once per presenter.
     */
    private boolean firstLoad;
    private String searchQuery;

    private final UnpackedBrand brand;
    private final AdBanner bannerAd;
    private final ConnectivityChecker consent;

    public MainPresenter(KuponiService service,
                         SchedulerProvider schedulers,
                         ConnectivityChecker consent,
                         SupportInfoBuilder emailProvider,
                         VersionMigrator userSession,
                         BrandProvider brandProvider,
                         CompositeSink eventBus,
                         SessionPrefs sessionPrefs,
                         DialogChain dialogProvider,
                         Long selectedCategoryId,
                         AdBanner bannerAd) {
        this.firstLoad = true;
        this.service = service;
        this.emailProvider = emailProvider;
        this.userSession = userSession;
        this.eventBus = eventBus;
        this.schedulers = schedulers;
        this.sessionPrefs = sessionPrefs;
        this.dialogProvider = dialogProvider;
        this.selectedCategoryId = selectedCategoryId;
        this.bannerAd = bannerAd;
        this.searchQuery = "";
        this.consent = consent;
        // The brand is read once here; a null brand removes the brand page and changes the
        // position-to-index mapping in onCategorySelected and isAllCategory.
        brand = brandProvider.getBrand();

    }

    public void onCreate(Bundle savedInstanceState) {
        // A non-null bundle means recreation, so the saved list and query are restored. The dialog
        // chain is not offered again, and the feed-enter event and migration are not repeated.
        if (savedInstanceState != null) {
            categories = savedInstanceState.getParcelableArrayList(BUNDLE_KEY_CATEGORIES);
            searchQuery = savedInstanceState.getString(BUNDLE_KEY_SEARCH_QUERY);
            firstLoad = false;
        } else {
            // A fresh start only: the feed-enter event is dispatched and the VersionMigrator runs
            // once.
            eventBus.dispatch(new MainFeedEnter());
            userSession.migrate();
        }
    }

    public void attachView(MainContract.View2 view) {
        this.view = view;
        view.showProgress();
        // The refreshing flag follows consent.isActive() before any categories are shown.
        view.setRefreshing(isConsentGiven());
        // With a list cached from an earlier attach or a restore, no request is made.
        if(categories == null) {
            view.hideContent();
            loadCategories();
        } else {
            showCategories(categories);
        }
    }

    private void loadCategories() {
        // Fetches on the io scheduler and delivers on the main thread. Success goes to
        // onCategoriesLoaded and any error, including one from successBodyMapper, goes to
        // onLoadError.
        disposables.add(service.getCategories()
                .map(ResponseUtils.successBodyMapper())
                .subscribeOn(schedulers.ioThread())
                .observeOn(schedulers.mainThread())
                .subscribe(this::onCategoriesLoaded, this::onLoadError));
    }

    public void onBrandsClicked() {
        eventBus.dispatch(new PushAppOpenEvent());
    }


    public void onRetry() {
        // The view is reset before the reload so the old categories do not stay visible behind the
        // progress state.
        if (view != null) {
            view.clearCategories();
            view.hideContent();
        }
        loadCategories();
    }

    public void onSearchQueryChanged(final String searchQuery) {
        // Stored so that showBrand, onTabChanged and saveState all see the latest query.
        this.searchQuery = searchQuery;
        pushSearchQuery();
    }

    private void pushSearchQuery() {
        if (view != null) {
            view.setSearchQuery(searchQuery);
        }
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    /**
     * Visibility is updated for any position. A category is opened only when the list is loaded
     * and the position shows one of its categories; with a brand, page 0 is the brand's own page
     * and page p shows categories.get(p - 1).
     */
    public void onCategorySelected(final int position) {
        if (view != null) {
            view.setAllCategoriesVisible(isAllCategory(position));
        }
        // With a brand, position 3 gives index 2 and position 0 gives -1. Without a brand,
        // position 3 gives index 3.
        int index = brand != null ? position - 1 : position;
        // This guard skips the brand page (index -1), positions beyond the list, and a null or
        // empty list.
        if (CollectionUtils.isNotEmpty(categories) && index >= 0 && categories.size() > index) {
            openCategory(categories.get(index));
        }
    }

    private boolean isAllCategory(int position) {
        // Returns false only for position 0 when a brand exists. For example, brand present and
        // position 0 gives false; no brand and position 0 gives true.
        return position != 0 || brand == null;
    }

    private void openCategory(final Category category) {
        eventBus.dispatch(new CategoryEnter(category.getId()));
    }

    public void onMenuClicked() {
        eventBus.dispatch(new BrandSearchEntry());
    }

    private void onCategoriesLoaded(List<Category> categories) {
        // The first category's enter event is sent on each successful load. A null or empty result
        // skips the event but is still shown.
        if(CollectionUtils.isNotEmpty(categories)) {
            openCategory(categories.get(0));
        }
        showCategories(categories);
    }

    /**
     * The list is stored before the view check so saveState and onCategorySelected can use it
     * while detached. Without consent the ad banner and empty state replace the content. The
     * dialog chain is offered once, on the first display with a view attached.
     */
    private void showCategories(List<Category> categories) {
        this.categories = categories;
        if(view != null) {
            view.showBrand(brand, categories, searchQuery);
            notifyCategoryId();
            if(!isConsentGiven()) {
                bindView(view);
            } else {
                view.showContent();
            }
        }
        if(firstLoad && view != null) {
            firstLoad = false;
            showConsentDialog();
        }
    }

    private void bindView(MainContract.View2 view) {
        // The listener is set before the banner is shown; each callback updates the view's title
        // while a view is attached.
        bannerAd.setListener(this::onCategoryUpdated);
        view.showAdBanner(bannerAd);
        view.showEmptyState();
    }

    private void onCategoryUpdated(String categoryName) {
        // Needed because the banner can call back after detachView has cleared the view.
        if(view != null) {
            view.setTitle(categoryName);
        }
    }

    private void showConsentDialog() {
        final DialogFragment firstAvailable = dialogProvider.firstAvailable();
        // A null result means the chain has no dialog to show.
        if (firstAvailable != null && view != null) {
            view.showDialogFragment(firstAvailable, DIALOG_FROM_PROVIDER);
        }
    }

    private boolean isConsentGiven() {
        return consent.isActive();
    }

    private void onLoadError(Throwable throwable) {
        if (view != null) {
            view.showError(throwable);
        }
    }

    private void notifyCategoryId() {
        if (view!= null && selectedCategoryId != null) {
            view.selectCategory(selectedCategoryId);
        }
    }

    public void onResume() {
        // Without consent, resuming does not force the content back over the banner and empty
        // state.
        if(view != null && isConsentGiven()) {
            view.showContent();
            view.setRefreshing(true);
        }
    }

    public void detachView() {
        this.view = null;
        // Cancels an in-flight category request, so its callbacks never reach a later view.
        disposables.clear();
    }

    public void saveState(Bundle outState) {
        outState.putString(BUNDLE_KEY_SEARCH_QUERY, searchQuery);
        // A null list is not saved. After recreation, getParcelableArrayList then returns null and
        // attachView loads the categories again.
        if(categories != null) {
            // Copied into an ArrayList because putParcelableArrayList requires that type.
            outState.putParcelableArrayList(BUNDLE_KEY_CATEGORIES, new ArrayList<>(categories));
        }
    }

    public void onSupportClicked() {
        // The preference and the event are recorded even when no view is attached; only the screen
        // change needs a view.
        sessionPrefs.markFeedbackSent();
        eventBus.dispatch(new RateAppClick());
        if (this.view != null) {
            this.view.showAboutScreen();
        }
    }

    public void onProfileClicked() {
        eventBus.dispatch(new ShareAppClick());
        if (this.view != null) {
            this.view.showProfileScreen();
        }
    }

    public void onContactClicked() {
        eventBus.dispatch(new WriteToUsClick());
        if (view != null) {
            // Support info is built only when a view can show the email dialog.
            final String supportInfo = emailProvider.getSupportInfo();
            view.showEmailDialog(R.string.email_from_user, supportInfo, R.string.send_us_email, R.string.support_email_address);
        }
    }

    public void onConnectionChanged(boolean connected) {
        if(view != null) {
            // Shows the empty state only when the device is disconnected and consent is not
            // active. Any other combination shows the content.
            if (!connected && !isConsentGiven()) {
                view.showEmptyState();
            } else {
                view.showContent();
            }
        }
    }

    public void onTabChanged(int position) {
        if (view != null) {
            // Puts the stored query back into the search field after a tab switch; an empty or
            // null query leaves the field unchanged.
            if (org.apache.commons.lang3.StringUtils.isNotEmpty(searchQuery)) {
                view.setSearchText(searchQuery);
            }
            view.setAllCategoriesVisible(isAllCategory(position));
        }
    }

    public void onPersonalDataClicked() {
        if (view != null) {
            // Passes resource IDs so the view resolves the title, hint, subject and address text.
            view.showPersonalDataDialog(R.string.personal_data_change_or_delete_data, R.string.describe_your_demand, R.string.change_or_delete_personal_data, R.string.gdpr_email_address);
        }
    }
}
