/*
 * Robolectric tests of MainActivity's category tabs, each a BrandsFragment inside the ViewPager.
 * The tab helper switches the pager and idles the looper, and list then waits for that tab's
 * RecyclerView to show rows. The row and titles helpers read the BrandsViewHolder at each adapter
 * position. One test swaps the kuponi.api.baseUrl system property to its own KuponiBackend and
 * restores it afterwards. The last test calls BrandsFilter directly, without any screen.
 */
package pl.brilevio.kuponi.ui.brands;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.KuponiBackend;
import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.data.model.BrandWithContentInfo;
import pl.brilevio.kuponi.support.TimeUtils;
import pl.brilevio.kuponi.testing.Backend;
import pl.brilevio.kuponi.testing.MainScreens;
import pl.brilevio.kuponi.ui.KuponiApplication;
import pl.brilevio.kuponi.ui.brandItems.standard.BrandItemsActivity;
import pl.brilevio.kuponi.ui.main.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A category's brand list in the main screen's tabs: the rows and their "new" badge, opening a
 * brand, the empty category, the reload when a new-offers notification came after the fetch,
 * the error's retry, and the search over every tab.
 */
@RunWith(RobolectricTestRunner.class)
public class BrandListTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startBackend() {
        // Started once for the class. The handle is not kept because no test here resets or stops
        // this backend.
        Backend.start();
    }

    @Test
    public void rowsShowBrandOffersAndTheNewBadgeUntilTheBrandIsOpened() throws Exception {
        MainActivity main = MainScreens.start(app, new Intent(app, MainActivity.class)).get();
        // Tab 1 is the first category tab, since page 0 is the app's own brand page.
        RecyclerView food = list(main, 1);
        assertEquals(Arrays.asList("Grill House", "Pasta Point", "Market Hall", "Quiet Shop"), titles(food));
        BrandsViewHolder grill = row(food, 0);
        // Grill House has 5 offers, formatted through the num_of_offers plural. Its badge is
        // shown, while row 2, Market Hall, has none.
        assertEquals(offers(5), grill.offerCount.getText().toString());
        assertTrue(grill.badgeIsNew.isShown());
        assertFalse(row(food, 2).badgeIsNew.isShown());
        MainScreens.waitUntil(() -> row(food, 0).imageView.getDrawable() != null);

        // Pulling the list down reloads it in place, without the progress view.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) food.getParent();
        // Kept because a finished reload installs a new adapter, which the wait below detects by
        // identity.
        RecyclerView.Adapter<?> shown = food.getAdapter();
        swipe.setRefreshing(true);
        onRefresh(swipe).onRefresh();
        assertTrue(swipe.isShown());
        MainScreens.waitUntil(() -> food.getAdapter() != shown);
        assertFalse(swipe.isRefreshing());

        // Opening row 0 starts BrandItemsActivity for brand 1 in category 1. After the looper
        // runs, that row's new badge is gone.
        row(food, 0).itemView.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(BrandItemsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1L, ((BrandWithContentInfo) open.getParcelableExtra("extraBrand")).getId());
        assertEquals(1L, open.getLongExtra("extraCategoryId", -1));
        ShadowLooper.idleMainLooper();
        assertFalse(row(food, 0).badgeIsNew.isShown());

        RecyclerView electronics = list(main, 3);
        // Quiet Shop's row is found by its title rather than by a fixed index. With no offers it
        // shows the no-offers text instead of a count.
        assertEquals(app.getString(R.string.there_are_currently_no_offers),
                row(electronics, titles(electronics).indexOf("Quiet Shop")).offerCount.getText().toString());
    }

    @Test
    public void anEmptyCategoryReloadsWhenStaleAndAnErrorOffersARetry() throws Exception {
        // A separate backend, so stopping and restarting it cannot disturb other test classes. The
        // app is pointed at it through the kuponi.api.baseUrl property, whose old value is
        // restored in finally.
        KuponiBackend own = KuponiBackend.start();
        String shared = System.getProperty("kuponi.api.baseUrl");
        System.setProperty("kuponi.api.baseUrl", own.baseUrl());
        // Keeps the digits before the final slash as the port, so a base URL ending in ":8080/"
        // yields 8080. The restart below reuses this port so that the same address keeps working.
        int port = Integer.parseInt(own.baseUrl().replaceAll("\\D+(\\d+)/$", "$1"));
        try {
            ActivityController<MainActivity> main = MainScreens.start(app, new Intent(app, MainActivity.class));
            // Tab 4 is a category with no brands. Its error view shows the no-offers text and no
            // retry button.
            BrandsFragment travel = tab(main.get(), 4);
            View error = travel.getView().findViewById(R.id.view_error);
            View progress = travel.getView().findViewById(R.id.view_progress);
            MainScreens.waitUntil(error::isShown);
            View retry = error.findViewById(R.id.button_error_view);
            assertEquals(app.getString(R.string.there_are_currently_no_offers),
                    ((TextView) error.findViewById(R.id.text_error_view)).getText().toString());
            assertFalse(retry.isShown());
            // The fetch time in seconds, compared below with the time the notification is marked.
            long fetched = TimeUtils.currentSeconds();

            // With the backend stopped, a pause and resume must not reload, because no new-offers
            // notification has come since the fetch. The progress view therefore stays hidden.
            own.stop();
            main.pause().resume();
            ShadowLooper.idleMainLooper();
            assertFalse(progress.isShown());

            // Waits for the seconds clock to pass the fetch second. That way the notification
            // marked next is strictly later than the fetch, even at one-second resolution.
            while (TimeUtils.currentSeconds() <= fetched) {
                Thread.sleep(50);
            }
            ((KuponiApplication) app).getAppComponent().notificationPrefs().markNewElementsNotificationShown();
            // The notification is now newer than the fetch, so resuming reloads. The backend is
            // down, so the load fails and the retry button appears.
            main.pause().resume();
            MainScreens.waitUntil(retry::isShown);
            assertTrue(error.isShown());

            // Restarted on the same port so the address in the property reaches it again. The
            // retry then shows progress and ends in the empty state, without a retry button.
            own = KuponiBackend.start(port);
            retry.performClick();
            assertTrue(progress.isShown());
            MainScreens.waitUntil(error::isShown);
            assertFalse(retry.isShown());
        } finally {
            // Stops whichever backend own now points to and restores the shared address for the
            // other tests.
            own.stop();
            System.setProperty("kuponi.api.baseUrl", shared);
        }
    }

    @Test
    public void searchFiltersEveryTabAndSaysWhenNothingMatches() {
        MainActivity main = MainScreens.start(app, new Intent(app, MainActivity.class)).get();
        // The search is offered on the category tabs, not on the app's own brand page.
        MenuItem search = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_search);
        // Hidden while the pager is still on its first page. list(main, 1) switches to tab 1,
        // after which the item must be visible.
        assertFalse(search.isVisible());
        RecyclerView food = list(main, 1);
        assertTrue(search.isVisible());
        // "HALL" matches the start of the word Hall whatever the case. The filter applies to every
        // tab, so tab 3 also narrows to Market Hall.
        searchView(main).setQuery("HALL", false);
        MainScreens.waitUntil(() -> titles(food).equals(Arrays.asList("Market Hall")));
        assertEquals(Arrays.asList("Market Hall"), titles(list(main, 3)));

        // "all" starts no word of any brand in tab 1, since it only occurs inside Hall, so the
        // empty-search container appears. Clearing the query brings back all 4 brands.
        searchView(main).setQuery("all", false);
        BrandsFragment foodTab = tab(main, 1);
        View none = foodTab.getView().findViewById(R.id.container_empty_search_results);
        MainScreens.waitUntil(none::isShown);
        searchView(main).setQuery("", false);
        assertEquals(4, titles(list(main, 1)).size());
    }

    @Test
    public void searchMatchesAnyWordStartIgnoringCaseAndAccents() {
        // Brands carrying only a name, which is all that filterBrands needs for these matches.
        List<BrandWithContentInfo> brands = new ArrayList<>();
        for (String name : new String[]{"Łódź Grill", "Café Town", "Smallgrill", "A.B Shop", "Axb"}) {
            BrandWithContentInfo brand = new BrandWithContentInfo();
            brand.setName(name);
            brands.add(brand);
        }
        // "lodz" finds Łódź with its accents and stroke ignored. "gRi" matches the word start of
        // Grill but not Smallgrill, where "grill" sits inside a word.
        assertEquals(Arrays.asList("Łódź Grill"), match(brands, "lodz"));
        assertEquals(Arrays.asList("Łódź Grill"), match(brands, "gRi"));
        assertEquals(Arrays.asList("Café Town"), match(brands, "cafe"));
        // Letters beyond ASCII are matched in either case, as Android's regex does.
        assertEquals(Arrays.asList("Łódź Grill"), match(brands, "łódź"));
        assertEquals(Arrays.asList("Café Town"), match(brands, "CAFÉ"));
        // "a.b" matches A.B Shop but not Axb, so the dot is taken literally and not as a wildcard.
        // "rill" starts no word, and the empty query keeps all 5 brands.
        assertEquals(Arrays.asList("A.B Shop"), match(brands, "a.b"));
        assertEquals(Arrays.asList(), match(brands, "rill"));
        assertEquals(5, match(brands, "").size());
    }

    /**
     * Runs the filter synchronously by blocking on its result, and returns the matched names in
     * order.
     */
    private static List<String> match(List<BrandWithContentInfo> brands, String query) {
        List<String> names = new ArrayList<>();
        for (BrandWithContentInfo brand : new BrandsFilter().filterBrands(brands, query).blockingGet().getFilteredBrands()) {
            names.add(brand.getName());
        }
        return names;
    }

    /** The listener the list set for a pull; the widget calls it once the pull is released. */
    private static SwipeRefreshLayout.OnRefreshListener onRefresh(SwipeRefreshLayout swipe) throws Exception {
        // Read through reflection because SwipeRefreshLayout keeps the listener in a private field
        // and offers no getter.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        return (SwipeRefreshLayout.OnRefreshListener) listener.get(swipe);
    }

    private String offers(int count) {
        // The count both picks the plural form and fills the format, so offers(5) gives the exact
        // text a row with 5 offers shows.
        return app.getResources().getQuantityString(R.plurals.num_of_offers, count, count);
    }

    private static BrandsFragment tab(MainActivity main, int position) {
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(position, false);
        // Idles the looper so the pager attaches the selected page's fragment before
        // MainScreens.page reads it.
        ShadowLooper.idleMainLooper();
        return (BrandsFragment) MainScreens.page(main, position);
    }

    /** The tab's list once its brands are shown. */
    private static RecyclerView list(MainActivity main, int position) {
        RecyclerView list = tab(main, position).getView().findViewById(R.id.recycler_view_brands);
        // Waits for the list to be shown with at least one child, so callers read loaded rows and
        // not an empty list.
        MainScreens.waitUntil(() -> list.isShown() && list.getChildCount() > 0);
        return list;
    }

    private static BrandsViewHolder row(RecyclerView list, int position) {
        // Null when that position has no bound view holder.
        return (BrandsViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    private static List<String> titles(RecyclerView list) {
        // Idles first so pending adapter changes, such as a new filter result, are bound before
        // the rows are read.
        ShadowLooper.idleMainLooper();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(row(list, i).title.getText().toString());
        }
        return titles;
    }

    private static SearchView searchView(MainActivity main) {
        // Idles first so the toolbar menu matches the current tab before its search action view is
        // fetched.
        ShadowLooper.idleMainLooper();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        return (SearchView) toolbar.getMenu().findItem(R.id.menu_search).getActionView();
    }
}
