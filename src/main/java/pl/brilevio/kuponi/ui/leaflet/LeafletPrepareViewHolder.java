/*
 * Wraps the activity-level views of the leaflet screens: a toolbar with title and subtitle, and a
 * content view, a progress view and an error view. The three state views are registered with a
 * VisibilitySwitcher. showProgress, setContentVisible and showError each pass one of them to it.
 * Both leaflet activities build it on android.R.id.content after setContentView, and their
 * CouponUiActions methods set its title, subtitle and toolbar alpha.
 */
package pl.brilevio.kuponi.ui.leaflet;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.statelayout.android.core.visibility.views.SwitchableViews;
import com.statelayout.android.core.visibility.views.controller.VisibilitySwitcher;

import java.util.ArrayList;
import java.util.List;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.views.StandardErrorView;

public class LeafletPrepareViewHolder {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.text_title) TextView title;
    @BindView(R.id.text_subtitle) TextView subtitle;
    @BindView(R.id.container_content) View contentContainer;
    @BindView(R.id.view_progress) View progressView;
    @BindView(R.id.view_error) StandardErrorView errorView;

    private VisibilitySwitcher visibilityHandler = new VisibilitySwitcher();

    LeafletPrepareViewHolder(ViewGroup container) {
        ButterKnife.bind(this, container);
        // Each entry pairs a state view with the root container, and all three are handed to the
        // switcher together.
        List<SwitchableViews.Entry> views = new ArrayList<>();
        views.add(new SwitchableViews.Entry(contentContainer, container));
        views.add(new SwitchableViews.Entry(progressView, container));
        views.add(new SwitchableViews.Entry(errorView, container));
        visibilityHandler.setViews(views);
    }

    public void setupToolbar(AppCompatActivity activity) {
        // The action bar is read back right after the toolbar becomes the support action bar, so
        // the up and home button settings apply to this toolbar.
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
    }

    public void setTitle(String newTitle){
        title.setText(newTitle);
    }

    public void setSubtitle(String newSubtitle) {
        subtitle.setText(newSubtitle);
    }

    public void showProgress() {
        visibilityHandler.setVisible(progressView, true);
    }

    public void setContentVisible(boolean visible) {
        visibilityHandler.setVisible(contentContainer, visible);
    }

    public void showError(Throwable throwable) {
        errorView.setTheme(1);
        // The error view is filled from the throwable before the switcher makes it visible.
        errorView.setProblemFromThrowable(throwable);
        visibilityHandler.setVisible(errorView, true);
    }

    public void setToolbarTransparent(boolean transparent) {
        // Only the alpha is animated, to 0 when transparent and to 1 otherwise, so the toolbar
        // keeps its place in the layout.
        toolbar.animate().alpha(transparent ? 0f : 1f);
    }
}
