/*
 * Event shape FirebaseSink needs: a name and a Bundle of parameters.
 */
package pl.brilevio.kuponi.data.analytics.event;

import android.os.Bundle;

public interface BundleEvent {
    Bundle getBundle();

    String getName();
}
