/*
 * Looks up the three child views of a StandardErrorView by id in a source view, stores them in its
 * package-private fields, and clears them again on unbind.
 */
package pl.brilevio.kuponi.views;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.booncol.burgerking.kupony.R;

public class StandardErrorView_ViewBinding implements Unbinder {
  private StandardErrorView target;

  @UiThread
  public StandardErrorView_ViewBinding(StandardErrorView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted field name goes into that error.
    target.image = Utils.findRequiredViewAsType(source, R.id.image_error_view, "field 'image'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text_error_view, "field 'text'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.button_error_view, "field 'button'", Button.class);
  }

  @Override
  public void unbind() {
    StandardErrorView target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    // Clearing target first makes a second unbind fail the null check above instead of running
    // twice.
    this.target = null;

    target.image = null;
    target.text = null;
    target.button = null;
  }
}
