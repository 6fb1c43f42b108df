/*
 * Checks two fragment pager adapters: the position arithmetic of LoopingFragmentAdapter, and which
 * fragments TrackedFragmentAdapter reports as alive while a real ViewPager creates and destroys
 * pages. Each page comes from a FragmentSupplier that builds a PageFragment carrying its supplier
 * index in its arguments, so a test can tell which supplier filled a position.
 */
package pl.brilevio.pager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class PagerAdaptersTest {

    public static class PageFragment extends Fragment {
        static PageFragment of(int number) {
            PageFragment fragment = new PageFragment();
            Bundle args = new Bundle();
            args.putInt("number", number);
            // The number is kept in the arguments Bundle, which the fragment manager restores with
            // the fragment, rather than in a field.
            fragment.setArguments(args);
            return fragment;
        }

        int number() {
            return getArguments().getInt("number");
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            TextView view = new TextView(inflater.getContext());
            view.setText("page " + number());
            return view;
        }
    }

    private static List<FragmentSupplier<PageFragment>> suppliers(int count) {
        List<FragmentSupplier<PageFragment>> suppliers = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            final int number = i;
            suppliers.add(() -> PageFragment.of(number));
        }
        return suppliers;
    }

    private static ViewPager showPager(FragmentActivity activity, TrackedFragmentAdapter<?> adapter) {
        ViewPager pager = new ViewPager(activity);
        // The pager needs an id of its own so the fragment manager can attach page fragments to
        // it.
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        pager.setAdapter(adapter);
        ShadowLooper.idleMainLooper();
        // Measure and layout make the pager create its current page and the pages next to it.
        pager.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 400, 800);
        return pager;
    }

    @Test
    public void loopingPagerStartsOnTheFirstSupplierNearTheMiddle() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoopingFragmentAdapter<PageFragment> adapter =
                new LoopingFragmentAdapter<>(activity.getSupportFragmentManager(), suppliers(3));

        assertEquals(1000, adapter.getCount());
        // With 3 suppliers, 498 = 166 × 3 maps to supplier 0; 500 mod 3 = 2 and 4 mod 3 = 1 give
        // the next two checks.
        assertEquals(498, adapter.getStartPosition());
        assertEquals(0, adapter.getRealPosition(adapter.getStartPosition()));
        assertEquals(2, adapter.getRealPosition(500));
        assertEquals(1, adapter.getItem(4).number());
    }

    @Test
    public void trackedPagerKnowsItsLiveFragments() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoopingFragmentAdapter<PageFragment> adapter =
                new LoopingFragmentAdapter<>(activity.getSupportFragmentManager(), suppliers(4));
        ViewPager pager = showPager(activity, adapter);

        // The pager starts at position 0 and by default keeps one page on each side, so only
        // positions 0 and 1 have fragments.
        assertEquals(2, adapter.getFragments().size());
        assertEquals(1, adapter.getFragment(1).number());

        // Jumping to 3 keeps positions 2, 3 and 4 and destroys 0 and 1; position 3 maps to
        // supplier 3 because there are 4 suppliers.
        pager.setCurrentItem(3, false);
        ShadowLooper.idleMainLooper();
        assertNull(adapter.getFragment(0));
        assertNull(adapter.getFragment(1));
        assertNotNull(adapter.getFragment(2));
        assertEquals(3, adapter.getFragment(3).number());
        assertEquals(3, adapter.getFragments().size());
    }
}
