/*
 * Base for category pagers that adds a lookup from category id to page position, and forwards a
 * title string to a SearchQueryDispatcher built around this adapter.
 */
package pl.brilevio.kuponi.ui.main.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import pl.brilevio.pager.TrackedFragmentAdapter;
import pl.brilevio.kuponi.ui.main.SearchQueryDispatcher;

public abstract class AbstractCategoryPagerAdapter extends TrackedFragmentAdapter<Fragment> {

    private SearchQueryDispatcher navigator = new SearchQueryDispatcher(this);

    public AbstractCategoryPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Returns a boxed position so that null can report an id that has no page.
     */
    public abstract Integer findPositionById(long categoryId);

    public void setTitle(String name) {
        navigator.setSearchQuery(name);
    }
}
