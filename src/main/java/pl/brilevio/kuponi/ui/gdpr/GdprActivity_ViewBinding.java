/*
 * Binds GdprActivity's fields and click handlers to views found in a source view, and unbind
 * undoes it. ButterKnife.bind(activity) constructs this binding with the activity's content view.
 * The constructor fills each annotated field by resource id and attaches debouncing click
 * listeners that call the activity's handler methods. The three clicked views are kept in fields,
 * so unbind can detach their listeners after the activity's fields are cleared.
 */
package pl.brilevio.kuponi.ui.gdpr;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import pl.booncol.burgerking.kupony.R;

public class GdprActivity_ViewBinding implements Unbinder {

    private GdprActivity target;

    private View acceptView;
    private View notNowView;
    private View moreView;

    public GdprActivity_ViewBinding(GdprActivity target, View source) {

        this.target = target;

        // The required lookups throw an exception naming the field when the id is missing from the
        // layout; castView also throws when the view has another type.
        target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", HtmlTextView.class);
        target.containerGroup = Utils.findRequiredViewAsType(source, R.id.container_buttons, "field 'containerGroup'", ViewGroup.class);
        View acceptButtonView;
        // The uncast view is kept in acceptButtonView, so the same instance gets the click
        // listener and is stored for unbind.
        target.acceptButton = Utils.castView(acceptButtonView = Utils.findRequiredView(source, R.id.button_go_to_app, "field 'acceptButton' and method 'goToAppButtonClick'"), R.id.button_go_to_app, "field 'acceptButton'", Button.class);

        (acceptView = acceptButtonView).setOnClickListener(new DebouncingOnClickListener() {
            // DebouncingOnClickListener ignores further clicks until the main thread has handled
            // the first, so a quick double tap calls goToAppButtonClick once.
            @Override
            public void doClick(View view) {
                target.goToAppButtonClick();
            }
        });
        View notNowButtonView;
        target.notNowButton = Utils.castView(notNowButtonView = Utils.findRequiredView(source, R.id.button_not_now, "field 'notNowButton' and method 'notNowButtonClick'"), R.id.button_not_now, "field 'notNowButton'", Button.class);

        (notNowView = notNowButtonView).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.notNowButtonClick();
            }
        });
        View moreButtonView;
        target.moreButton = Utils.castView(moreButtonView = Utils.findRequiredView(source, R.id.button_more, "field 'moreButton' and method 'moreButtonClicked'"), R.id.button_more, "field 'moreButton'", Button.class);

        (moreView = moreButtonView).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.moreButtonClicked();
            }
        });
        target.textContentContainer = Utils.findRequiredViewAsType(source, R.id.container_text_content, "field 'textContentContainer'", ViewGroup.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.toolbarContainer = Utils.findRequiredView(source, R.id.container_toolbar, "field 'toolbarContainer'");
    }

    @Override
    public void unbind() {
        GdprActivity target = this.target;
        // A second unbind throws instead of clearing fields that are already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.textContent = null;
        target.containerGroup = null;
        target.acceptButton = null;
        target.notNowButton = null;
        target.moreButton = null;
        target.textContentContainer = null;
        target.toolbar = null;
        target.toolbarContainer = null;

        // Listeners are removed from the kept views, so they no longer call into the activity.
        acceptView.setOnClickListener(null);
        acceptView = null;
        notNowView.setOnClickListener(null);
        notNowView = null;
        moreView.setOnClickListener(null);
        moreView = null;
    }
}
