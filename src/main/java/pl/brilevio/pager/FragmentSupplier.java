/*
 * Factory that produces a fresh fragment each time a page is requested.
 */
package pl.brilevio.pager;

import android.support.v4.app.Fragment;

public interface FragmentSupplier<T extends Fragment> {
    T createInstance();
}
