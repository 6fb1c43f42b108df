/*
 * Keeps the latest page index and, on each change, pushes it to every fragment the tracked adapter
 * currently reports that implements PageIndexListener; other fragments are skipped.
 */
package pl.brilevio.kuponi.ui.leaflet.pager;

import android.support.v4.app.Fragment;

import java.util.List;

import pl.brilevio.pager.TrackedFragmentAdapter;

public class PageIndexNotifier {

    private int pageIndex;
    private TrackedFragmentAdapter<? extends Fragment> fragmentProvider;

    public PageIndexNotifier(TrackedFragmentAdapter<? extends Fragment> fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        notifyListeners();
    }

    private void notifyListeners() {
        // Fragments not yet created are not notified, so they need the value another way; inner
        // pages get it through their creation arguments.
        List<? extends Fragment> addedFragments = fragmentProvider.getFragments();
        for (Fragment fragment : addedFragments) {
            if (fragment instanceof PageIndexListener) {
                ((PageIndexListener) fragment).onPageIndexChanged(pageIndex);
            }
        }
    }
}
