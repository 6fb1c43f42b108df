package pl.brilevio.navigation;

import android.content.Intent;

import pl.brilevio.navigation.dependency.CouponDependency;

/**
 * Asks its handlers in the given order and answers with the first Intent one of them makes. Null
 * means that no handler takes the link.
 */
public class NavigatorImpl implements CouponDependency {

    private final CouponDependency[] dependencies;

    public NavigatorImpl(CouponDependency... dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public Intent createIntent(String url) {
        for (CouponDependency dependency : dependencies) {
            Intent intent = dependency.createIntent(url);
            if (intent != null) {
                return intent;
            }
        }
        return null;
    }
}
