/*
 * Keeps the latest search query and forwards it to every fragment the adapter currently lists that
 * implements SearchQueryListener; other fragments are skipped. dispatchSearchQuery can be called
 * alone to resend a query without changing the stored one, for example after new fragments are
 * added.
 */
package pl.brilevio.kuponi.ui.main;

import android.support.v4.app.Fragment;

import pl.brilevio.kuponi.ui.brands.SearchQueryListener;
import pl.brilevio.pager.TrackedFragmentAdapter;

public class SearchQueryDispatcher {

    private TrackedFragmentAdapter<? extends Fragment> fragmentRegistry;
    private String query;

    public SearchQueryDispatcher(TrackedFragmentAdapter<? extends Fragment> fragmentRegistry) {
        this.fragmentRegistry = fragmentRegistry;
        query = "";
    }

    public void setSearchQuery(String searchQuery) {
        query = searchQuery;
        dispatchSearchQuery(query);
    }

    public void dispatchSearchQuery(String searchQuery) {
        for (Fragment fragment : fragmentRegistry.getFragments()) {
            if(fragment instanceof SearchQueryListener) {
                ((SearchQueryListener)fragment).onQueryChanged(searchQuery);
            }
        }
    }
}
