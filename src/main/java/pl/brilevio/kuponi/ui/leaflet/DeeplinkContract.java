/*
 * Declares the callbacks DeeplinkPresenter uses while resolving a deeplink: loading state, errors,
 * resource messages, showing a leaflet, or passing the URI on.
 */
package pl.brilevio.kuponi.ui.leaflet;

import android.net.Uri;

import pl.brilevio.kuponi.ui.leaflet.model.LeafletItemGroup;

interface DeeplinkContract {
    interface View {
        void hideLoading();

        void showLoading();

        void showError(Throwable t);

        void showMessage(int message);

        void showLeaflet(LeafletItemGroup leaflet);

        void openExternalLink(Uri deeplinkUri);
    }
}
