/*
 * Builds the app's deep-link handlers over an `IntentResolver` created from the context's package
 * manager. Each handler pairs that resolver with a custom action string, `ACTION_VIEW`, or a
 * target activity class.
 */
package pl.brilevio.kuponi.di.factory;

import android.content.Context;
import android.content.Intent;

import pl.brilevio.deeplink.intent.ActionDeepLink;
import pl.brilevio.deeplink.intent.ActivityDeepLink;
import pl.brilevio.navigation.dependency.CouponDependency;
import pl.brilevio.deeplink.intent.IntentResolver;
import pl.brilevio.kuponi.ui.leaflet.LeafletActivity;

public class DeepLinkModule {

    /**
     * Only the `PackageManager` is kept from the context, so the resolver does not hold the
     * `Context` object itself.
     */
    public IntentResolver provideDeepLinkManager(Context context) {
        return new IntentResolver(context.getPackageManager());
    }

    public CouponDependency provideLeafletDeepLink(IntentResolver manager) {
        // `FLAG_ACTIVITY_SINGLE_TOP` makes Android reuse a `LeafletActivity` already at the top of
        // the task instead of stacking a second copy.
        return new ActivityDeepLink<>(manager, LeafletActivity.class, "pl.kuponi.burgerking.DEEP_LINK_LEAFLET", Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    /**
     * The action strings here and in the browser variant must match what the receiving intents
     * declare, or nothing is resolved.
     */
    public CouponDependency provideDeepLink(IntentResolver manager) {
        return new ActionDeepLink(manager, "pl.kuponi.burgerking.DEEP_LINK");
    }

    public CouponDependency provideBrowserDeepLink(IntentResolver manager) {
        return new ActionDeepLink(manager, "pl.kuponi.burgerking.DEEP_LINK_BROWSER");
    }

    /**
     * Uses the standard `ACTION_VIEW` rather than a custom action.
     */
    public CouponDependency provideViewDeepLink(IntentResolver manager) {
        return new ActionDeepLink(manager, Intent.ACTION_VIEW);
    }
}
