/*
 * Finds the toolbar in the activity's view by id and stores it in the activity, failing if it is
 * missing or is not a Toolbar. unbind clears the field and throws if called a second time.
 */
package pl.brilevio.kuponi.ui.nps;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.booncol.burgerking.kupony.R;

public class NpsActivity_ViewBinding implements Unbinder {
    private NpsActivity target;

    public NpsActivity_ViewBinding(NpsActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        NpsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
    }
}
