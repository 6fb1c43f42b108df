/*
 * Tints each top-level menu item's icon with one colour, replacing each non-null icon with a
 * tinted drawable. It uses ColorUtils from pl.brilevio.utils, not this package's class. Items
 * without icons are skipped, and submenus are not walked.
 */
package pl.brilevio.kuponi.utils;

import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

import pl.brilevio.utils.ColorUtils;

public final class MenuUtils {

    public static void tintMenuIcons(Menu menu, int color) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            tintIcon(menuItem, color);
        }
    }

    private static void tintIcon(MenuItem item, int color) {
        Drawable drawable = item.getIcon();
        if (drawable != null) {
            item.setIcon(ColorUtils.tint(drawable, color));
        }
    }
}
