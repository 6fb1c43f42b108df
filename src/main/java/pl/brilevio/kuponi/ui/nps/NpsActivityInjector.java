/*
 * Assigns the package-private presenter field directly, which requires the activity's package.
 */
package pl.brilevio.kuponi.ui.nps;

public final class NpsActivityInjector {

    public static void injectPresenter(NpsActivity activity, NpsPresenter presenter) {
        activity.presenter = presenter;
    }
}
