package pl.brilevio.deeplink.intent;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import pl.brilevio.navigation.dependency.CouponDependency;

/**
 * Makes an Intent with the given action and the link as its data, only when it resolves to the
 * given activity; the Intent is then addressed to that activity and carries the given flags.
 */
public class ActivityDeepLink<T extends Activity> implements CouponDependency {

    private final IntentResolver resolver;
    private final Class<T> activityClass;
    private final String action;
    private final int flags;

    public ActivityDeepLink(IntentResolver resolver, Class<T> activityClass, String action, int flags) {
        this.resolver = resolver;
        this.activityClass = activityClass;
        this.action = action;
        this.flags = flags;
    }

    @Override
    public Intent createIntent(String url) {
        Intent intent = new Intent(action, Uri.parse(url));
        for (ResolveInfo info : resolver.query(intent)) {
            if (info.activityInfo != null && activityClass.getName().equals(info.activityInfo.name)) {
                intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
                intent.addFlags(flags);
                return intent;
            }
        }
        return null;
    }
}
