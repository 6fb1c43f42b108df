/*
 * ButterKnife binding for NotificationDisplayViewHolder. The constructor looks up each view by id
 * in the source view and assigns it to the holder's package-private fields, and unbind sets those
 * fields back to null.
 */
package pl.brilevio.kuponi.ui.notifications;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.views.StandardErrorView;

public class NotificationDisplayViewHolder_ViewBinding implements Unbinder {
    private NotificationDisplayViewHolder target;

    public NotificationDisplayViewHolder_ViewBinding(NotificationDisplayViewHolder target, View source) {
        this.target = target;

        // The quoted field description appears in the error ButterKnife raises when a required
        // view is missing from the layout. The AsType variants also check the view's class.
        target.errorView = Utils.findRequiredViewAsType(source, R.id.view_error, "field 'errorView'", StandardErrorView.class);
        target.progressBar = Utils.findRequiredView(source, R.id.view_progress, "field 'progressBar'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
        target.contentContainer = Utils.findRequiredView(source, R.id.container_content, "field 'contentContainer'");
        target.selectAllSwitch = Utils.findRequiredViewAsType(source, R.id.switch_all_notifications, "field 'selectAllSwitch'", SwitchCompat.class);
        target.emptySearchResults = Utils.findRequiredView(source, R.id.container_empty_search_results, "field 'emptySearchResults'");
    }

    @Override
    public void unbind() {
        NotificationDisplayViewHolder target = this.target;
        // A second unbind fails here, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.errorView = null;
        target.progressBar = null;
        target.recyclerView = null;
        target.contentContainer = null;
        target.selectAllSwitch = null;
        target.emptySearchResults = null;
    }
}
