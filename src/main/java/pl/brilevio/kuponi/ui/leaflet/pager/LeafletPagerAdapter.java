/*
 * Builds the looping pager's pages from the factory's suppliers and forwards each current-page
 * change to the factory and to fragments already created.
 */
package pl.brilevio.kuponi.ui.leaflet.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

import pl.brilevio.kuponi.ui.leaflet.pager.model.PagerItem;
import pl.brilevio.pager.LoopingFragmentAdapter;

public class LeafletPagerAdapter extends LoopingFragmentAdapter<Fragment> {

    private FragmentFactory fragmentFactory;
    private PageIndexNotifier pageIndexNotifier;

    public LeafletPagerAdapter(FragmentManager fm, FragmentFactory fragmentFactory, List<PagerItem> items) {
        // The factory is called before the super constructor stores anything, but bottomPadding is
        // read only later, when each supplier runs.
        super(fm, fragmentFactory.createFragments(items));
        this.fragmentFactory = fragmentFactory;
        pageIndexNotifier = new PageIndexNotifier(this);
    }

    public void setCurrentPage(int currentPage) {
        // The same value becomes the bottom padding for inner pages built from now on, while the
        // notifier pushes it to existing PageIndexListener fragments.
        fragmentFactory.setBottomPadding(currentPage);
        pageIndexNotifier.setPageIndex(currentPage);
    }
}
