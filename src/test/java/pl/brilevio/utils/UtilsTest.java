/*
 * Checks small helpers of the utils package: accent folding, filtering a list by type, Base64
 * decoding with its error cases, and HideOnScrollListener moving a target view as a RecyclerView
 * scrolls. The scroll test calls onScrolled directly with chosen deltas after a real layout, so
 * the listener sees the list's actual scroll state without touch events.
 */
package pl.brilevio.utils;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import pl.brilevio.utils.decode.Base64DecodeException;
import pl.brilevio.utils.decode.Base64Decoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void accentsAreFoldedToPlainLetters() {
        // Stroked letters such as Ł must fold to a plain letter, as well as letters that carry
        // accents.
        assertEquals("Lodz Zolc cafe", AccentRemover.removeAccents("Łódź Żółć café"));
    }

    @Test
    public void typeFilterKeepsInstancesInOrder() {
        // The null is dropped because it is an instance of no class, and the Integer and the Long
        // both pass as Number in their original order.
        List<Object> mixed = Arrays.asList("a", 1, null, "b", 2L);
        assertEquals(Arrays.asList("a", "b"), ListFilter.filterInstances(mixed, String.class));
        assertEquals(Arrays.<Number>asList(1, 2L), ListFilter.filterInstances(mixed, Number.class));
    }

    @Test
    public void base64IsDecodedAndBadInputFails() throws Exception {
        assertEquals("https://kuponi.example/b/1", Base64Decoder.decode("aHR0cHM6Ly9rdXBvbmkuZXhhbXBsZS9iLzE="));
        // Empty, non-Base64 and null input must all throw the checked Base64DecodeException rather
        // than return a value.
        for (String bad : new String[]{"", "***", null}) {
            try {
                Base64Decoder.decode(bad);
                fail("decoded " + bad);
            } catch (Base64DecodeException expected) {
                // an empty result or a malformed string are both errors
            }
        }
    }

    @Test
    public void targetHidesOnScrollDownAndComesBackOnlyToTheHeader() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                // Rows are 100 pixels tall, so scrolling to position 40 leaves the first rows far
                // above the list.
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            @Override
            public int getItemCount() {
                return 100;
            }
        });
        View target = new View(activity);
        FrameLayout root = new FrameLayout(activity);
        root.addView(list, new FrameLayout.LayoutParams(400, 800));
        root.addView(target, new FrameLayout.LayoutParams(400, 120));
        activity.setContentView(root);
        layOut(root);

        HideOnScrollListener listener = new HideOnScrollListener(target, 120);
        // Scrolling down by 50 moves the target up by the same 50; scrolling back up by 80 stops
        // it at 0 rather than at +30.
        listener.onScrolled(list, 0, 50);
        assertEquals(-50f, target.getTranslationY(), 0f);
        listener.onScrolled(list, 0, -80);
        assertEquals(0f, target.getTranslationY(), 0f);

        // The list is moved away from its top and the target pushed to -300; an upward scroll of
        // 10 then leaves it at -120, the full height given to the listener, instead of bringing it
        // back.
        list.scrollToPosition(40);
        layOut(root);
        target.setTranslationY(-300);
        listener.onScrolled(list, 0, -10);
        assertEquals(-120f, target.getTranslationY(), 0f);

        // resetTranslation shows the target again even though the list is still far from its top.
        listener.resetTranslation();
        assertEquals(0f, target.getTranslationY(), 0f);
    }

    private static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 400, 800);
    }
}
