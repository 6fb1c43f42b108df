/*
 * Builds Toast objects that use the app's transient_notification layout. The returned toast is not
 * shown, so the caller must call show on it.
 */
package pl.brilevio.kuponi.views;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import pl.booncol.burgerking.kupony.R;

@SuppressWarnings("deprecation")
public class ToastHelper {

  public static Toast makeToast(Context context, @StringRes int resId, int
      duration) throws Resources.NotFoundException {
    // getText keeps any styling in the string resource, and an unknown id throws
    // Resources.NotFoundException.
    return makeToast(context, context.getResources().getText(resId), duration);
  }

  public static Toast makeToast(Context context, CharSequence text, int duration) {
    Toast toast = new Toast(context);
    LayoutInflater inflate = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View v = inflate.inflate(R.layout.transient_notification, null);
    // The layout must hold a TextView with id android.R.id.message, or tv is null and setText
    // throws.
    TextView tv = (TextView) v.findViewById(android.R.id.message);
    tv.setText(text);
    toast.setView(v);
    toast.setDuration(duration);
    return toast;
  }
}
