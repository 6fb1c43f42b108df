/*
 * Static shortcuts for showing and hiding views, for removing global-layout listeners across API
 * levels and for replacing a view's bottom padding.
 */
package pl.brilevio.utils;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

@SuppressWarnings("deprecation")
public class ViewUtils {

  public static float offset = 0;
  public static float scale = 1;

  public static void setVisible(View view, boolean visible) {
    if (visible) {
      show(view);
    } else {
      hide(view);
    }
  }

  public static void show(View view) {
    view.setVisibility(View.VISIBLE);
  }

  public static void show(View... views) {
    for (View view : views) {
      show(view);
    }
  }

  public static void hide(View... views) {
    for (View view : views) {
      hide(view);
    }
  }

  public static void hide(View view) {
    // GONE frees the view's layout space, while makeInvisible uses INVISIBLE, which keeps it.
    view.setVisibility(View.GONE);
  }

  public static void makeInvisible(View... views) {
    for (View view : views) {
      makeInvisible(view);
    }
  }

  public static void makeInvisible(View view) {
    view.setVisibility(View.INVISIBLE);
  }

  public static void removeLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
    ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();

    // removeOnGlobalLayoutListener exists from API 16, and older releases have only the deprecated
    // removeGlobalOnLayoutListener.
    if (Build.VERSION.SDK_INT >= 16) {
      viewTreeObserver.removeOnGlobalLayoutListener(listener);
    } else {
      viewTreeObserver.removeGlobalOnLayoutListener(listener);
    }
  }

  public static void setBottomPadding(View view, int padding) {
    // Left, top and right padding are read back and kept, so only the bottom changes.
    view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), padding);
  }
}
