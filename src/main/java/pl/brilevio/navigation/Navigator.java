package pl.brilevio.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.navigation.dependency.CouponDependency;

/**
 * Opens links. The handler decides which screen or app takes a link; a link no handler takes
 * shows the error_link toast, and an empty link is ignored.
 */
public class Navigator {

    private final CouponDependency dependency;

    public Navigator(CouponDependency dependency) {
        this.dependency = dependency;
    }

    public void openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = dependency.createIntent(url);
        if (intent != null) {
            // Outside an Activity a new task is needed to start one.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else {
            Toast.makeText(context, R.string.error_link, Toast.LENGTH_SHORT).show();
        }
    }
}
