package pl.brilevio.navigation.dependency;

import android.content.Intent;

/**
 * Turns a link into an Intent that can be started for it. A handler that cannot take the link
 * returns null, so several handlers can be tried in turn.
 */
public interface CouponDependency {

    Intent createIntent(String url);
}
