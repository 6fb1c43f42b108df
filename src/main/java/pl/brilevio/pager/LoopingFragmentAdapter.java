/*
 * Fakes an endless pager by reporting 1000 pages and cycling through the suppliers by position
 * modulo their count, creating a new fragment for each page.
 */
package pl.brilevio.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class LoopingFragmentAdapter<T extends Fragment> extends TrackedFragmentAdapter<T> {

    private List<FragmentSupplier<T>> factories;

    public LoopingFragmentAdapter(FragmentManager fm, List<FragmentSupplier<T>> factories) {
        super(fm);
        this.factories = factories;
    }

    @Override
    public T getItem(int position) {
        return factories.get(position % factories.size()).createInstance();
    }

    public int getStartPosition() {
        // Starts near the middle on a page mapping to supplier 0: with 3 suppliers, 500 - 2 = 498,
        // and 498 % 3 = 0.
        return 500 - 500 % factories.size();
    }


    public int getRealPosition(int position) {
        return position % factories.size();
    }

    @Override
    public int getCount() {
        return 1000;
    }
}
