/*
 * FrameLayout that hands every child the same window insets, so overlapping children can each
 * react to them. The constructors only pass their arguments on to FrameLayout.
 */
package pl.brilevio.kuponi.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build.VERSION_CODES;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.FrameLayout;

public class WindowInsetsFrameLayout extends FrameLayout {

  public WindowInsetsFrameLayout(Context context) {
    super(context);
  }

  public WindowInsetsFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public WindowInsetsFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @TargetApi(VERSION_CODES.LOLLIPOP)
  public WindowInsetsFrameLayout(Context context, AttributeSet attrs, int defStyleAttr,
                                 int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  /**
   * WindowInsets and this callback exist only from API 20, which the TargetApi annotation matches,
   * so older releases never call it.
   */
  @TargetApi(VERSION_CODES.KITKAT_WATCH)
  @Override
  public WindowInsets onApplyWindowInsets(WindowInsets insets) {
    // Keep the same insets instance, even if a child returns a consumed insets instance.
    // This makes the event always reach all children.
    int childCount = getChildCount();
    for (int i = 0; i < childCount; i++) {
      getChildAt(i).dispatchApplyWindowInsets(insets);
    }
    // Returning the incoming insets unchanged reports them to the parent as not consumed.
    return insets;
  }
}
