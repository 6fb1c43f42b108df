/*
 * Checks that EditableAdapter picks each row's binder by the runtime class of its item, and that
 * edits made through the adapter reach a RecyclerView that has been laid out. setUp builds a list
 * holding a String, an Integer and a String and registers one binder per class. shownRows reads
 * back the text of each child row, so every test compares the rows actually drawn.
 */
package pl.brilevio.multitype;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class MultitypeAdapterTest {

    private RecyclerView list;
    private EditableAdapter<Object> adapter;

    /** Shows each item as "prefix:value" in its own row. */
    private static class TextBinder<U> implements ItemBinder<RecyclerView.ViewHolder, U> {
        private final String prefix;

        TextBinder(String prefix) {
            this.prefix = prefix;
        }

        @Override
        public RecyclerView.ViewHolder createHolder(ViewGroup parent) {
            TextView row = new TextView(parent.getContext());
            // Rows are 40 pixels tall, so the 800-pixel layout in shownRows fits up to 20 rows and
            // every item in these tests becomes a child.
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
            return new RecyclerView.ViewHolder(row) { };
        }

        @Override
        public void bindHolder(RecyclerView.ViewHolder holder, int position, U item) {
            ((TextView) holder.itemView).setText(prefix + ":" + item);
        }
    }

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new EditableAdapter<>(Arrays.<Object>asList("a", 1, "b"));
        // Binders are keyed by item class; the Double added in unregisteredItemClassIsRefused has
        // no entry.
        adapter.getRegistry().registerType(String.class, new TextBinder<String>("text"));
        adapter.getRegistry().registerType(Integer.class, new TextBinder<Integer>("number"));
        list.setAdapter(adapter);
        activity.setContentView(list);
    }

    private List<String> shownRows() {
        ShadowLooper.idleMainLooper();
        // Without this measure and layout pass the RecyclerView has no child rows to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 800);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    @Test
    public void rowsAreBoundByTheirItemClass() {
        assertEquals(Arrays.asList("text:a", "number:1", "text:b"), shownRows());
        // The first and third items are both Strings, so they must share one view type.
        assertEquals(adapter.getItemViewType(0), adapter.getItemViewType(2));
    }

    @Test
    public void addRemoveAndRefreshChangeTheRows() {
        // Inserts 7 at index 1, which pushes 1 and "b" down one row.
        adapter.addItem(7, 1);
        assertEquals(Arrays.asList("text:a", "number:7", "number:1", "text:b"), shownRows());
        adapter.removeItem(0);
        assertEquals(Arrays.asList("number:7", "number:1", "text:b"), shownRows());
        // A change made directly in the list from getItems reaches the rows once
        // notifyDataSetChanged is called, and getItem(2) reads the same list.
        adapter.getItems().set(2, "c");
        adapter.notifyDataSetChanged();
        assertEquals(Arrays.asList("number:7", "number:1", "text:c"), shownRows());
        assertEquals("c", adapter.getItem(2));
    }

    @Test
    public void unregisteredItemClassIsRefused() {
        adapter.addItem(2.5, 0);
        try {
            // The refusal comes when the view type is asked for, not when the item is added.
            adapter.getItemViewType(0);
            fail("a Double has no binder");
        } catch (IllegalStateException expected) {
            // only registered classes can be shown
        }
    }
}
