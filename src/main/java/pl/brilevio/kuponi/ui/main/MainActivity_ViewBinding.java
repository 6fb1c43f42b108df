/*
 * Binds MainActivity's view fields to the layout and clears them again. The constructor fills all
 * twelve annotated fields from the source view, and unbind nulls the same twelve and works only
 * once.
 */
package pl.brilevio.kuponi.ui.main;

import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.views.StandardErrorView;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field description if the id is missing from
        // the layout or the view has another type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SmartTabLayout.class);
        target.pager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'pager'", ViewPager.class);
        // Fields typed as plain View are looked up without a cast.
        target.topBarProgress = Utils.findRequiredView(source, R.id.progress, "field 'topBarProgress'");
        target.appBarLayout = Utils.findRequiredView(source, R.id.app_bar_layout, "field 'appBarLayout'");
        target.toolbarContainer = Utils.findRequiredView(source, R.id.container_toolbar, "field 'toolbarContainer'");
        target.errorView = Utils.findRequiredViewAsType(source, R.id.view_error, "field 'errorView'", StandardErrorView.class);
        target.centerProgressView = Utils.findRequiredView(source, R.id.view_progress, "field 'centerProgressView'");
        target.adContainer = Utils.findRequiredViewAsType(source, R.id.ads_container, "field 'adContainer'", ViewGroup.class);
        target.premiumBadge = Utils.findRequiredView(source, R.id.text_premium_version_badge, "field 'premiumBadge'");
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of clearing
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.toolbar = null;
        target.drawer = null;
        target.navigationView = null;
        target.tabLayout = null;
        target.pager = null;
        target.topBarProgress = null;
        target.appBarLayout = null;
        target.toolbarContainer = null;
        target.errorView = null;
        target.centerProgressView = null;
        target.adContainer = null;
        target.premiumBadge = null;
    }
}
