/*
 * FragmentStatePagerAdapter that keeps a position-to-fragment map of the pages it currently has
 * instantiated, so other code can reach live fragments by position. Entries are added when a page
 * is instantiated and removed when it is destroyed, so lookups outside that range return null.
 * getFragments copies the map into a list in position order.
 */
package pl.brilevio.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class TrackedFragmentAdapter<T extends Fragment> extends FragmentStatePagerAdapter {

    public TrackedFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    private SparseArray<T> fragments = new SparseArray<T>();

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        T fragment = (T) super.instantiateItem(container, position);
        // Stores whatever the superclass returns, whether newly created or already existing.
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        fragments.delete(position);
    }

    public List<T> getFragments() {
        // Returns a new list, so changing it does not touch the map.
        return toList(fragments);
    }

    public T getFragment(int position) {
        return fragments.get(position);
    }

    public static <C> List<C> toList(SparseArray<C> sparseArray) {
        List<C> arrayList = new ArrayList<C>(sparseArray.size());
        for (int i = 0; i < sparseArray.size(); i++) {
            arrayList.add(sparseArray.valueAt(i));
        }
        return arrayList;
    }
}
