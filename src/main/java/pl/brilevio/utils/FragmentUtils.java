/*
 * Resolves a collaborator of a Fragment by type from the objects around it and returns the first
 * one that implements the requested type. castOrNull does the type check for each candidate, and
 * requireHost turns a failed lookup into an exception.
 */
package pl.brilevio.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

public final class FragmentUtils {

    @Nullable
    public static  <T> T findHost(Fragment who, Class<T> hostType) {
        // checks the target fragment, then the parent fragment, then the activity
        T host = findInTargetFragment(who, hostType);
        if (host != null) {
            return host;
        }

        // A target fragment of the wrong type does not end the search, which moves on to the
        // parent.
        host = findInParentFragment(who, hostType);
        if (host != null) {
            return host;
        }

        host = findInActivity(who, hostType);
        if (host != null) {
            return host;
        }

        return null;
    }

    @Nullable
    public static <T> T castOrNull(Class<T> hostType, Object object) {
        // isInstance is false for null, so a missing target, parent or activity simply yields
        // null.
        if (hostType.isInstance(object)) {
            return hostType.cast(object);
        }

        return null;
    }

    @Nullable
    public static <T> T findInTargetFragment(Fragment who, Class<T> hostType) {
        return castOrNull(hostType, who.getTargetFragment());
    }

    @Nullable
    public static <T> T findInParentFragment(Fragment who, Class<T> hostType) {
        return castOrNull(hostType, who.getParentFragment());
    }

    @Nullable
    public static <T> T findInActivity(Fragment who, Class<T> hostType) {
        return castOrNull(hostType, who.getActivity());
    }

    @NonNull
    public static <T> T requireHost(Fragment who, Class<T> hostType) {
        T host = findHost(who, hostType);
        if (host != null) {
            return host;
        }

        // The message uses only the simple class name, e.g. "Host must implement Listener".
        throw new IllegalStateException("Host must implement " + hostType.getSimpleName());
    }
}
