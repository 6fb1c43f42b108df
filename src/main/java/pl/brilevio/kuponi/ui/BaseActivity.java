/*
 * Base for the app's activities that applies shared setup: Calligraphy fonts through a context
 * wrapper, a layout drawn behind the system bars, and menu icons tinted with the theme's
 * app_bar_action_color.
 */
package pl.brilevio.kuponi.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;

import me.zhanghai.android.materialprogressbar.internal.ThemeUtils;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.utils.MenuUtils;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping must happen in attachBaseContext, before any view is inflated, so that every
        // inflation through this context gets Calligraphy's font handling.
        Context calligraphyContext = CalligraphyContextWrapper.wrap(newBase);
        super.attachBaseContext(calligraphyContext);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flags are set before super.onCreate, so they are in place before a subclass's
        // onCreate sets its content.
        WindowFullscreenHelper.setFullscreenLayout(getWindow());
        super.onCreate(savedInstanceState);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Falls back to white when the current theme does not resolve app_bar_action_color.
        int tintColor = ThemeUtils.getColorFromAttrRes(R.attr.app_bar_action_color, Color.WHITE, this);
        MenuUtils.tintMenuIcons(menu, tintColor);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
}
