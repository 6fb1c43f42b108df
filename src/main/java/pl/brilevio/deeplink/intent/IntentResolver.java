/*
 * Thin wrapper over PackageManager that lets the deep-link classes ask which activities take an
 * Intent.
 */
package pl.brilevio.deeplink.intent;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Asks the package manager which activities would take an Intent.
 */
public class IntentResolver {

    private final PackageManager packageManager;

    public IntentResolver(PackageManager packageManager) {
        this.packageManager = packageManager;
    }

    public List<ResolveInfo> query(Intent intent) {
        // No query flags are passed (0); canResolve is true when at least one activity matched.
        return packageManager.queryIntentActivities(intent, 0);
    }

    public boolean canResolve(Intent intent) {
        return !query(intent).isEmpty();
    }
}
