package pl.brilevio.deeplink.intent;

import android.content.Intent;
import android.net.Uri;

import pl.brilevio.navigation.dependency.CouponDependency;

/**
 * Makes an Intent with the given action and the link as its data, if some activity takes it.
 */
public class ActionDeepLink implements CouponDependency {

    private final IntentResolver resolver;
    private final String action;

    public ActionDeepLink(IntentResolver resolver, String action) {
        this.resolver = resolver;
        this.action = action;
    }

    @Override
    public Intent createIntent(String url) {
        Intent intent = new Intent(action, Uri.parse(url));
        return resolver.canResolve(intent) ? intent : null;
    }
}
