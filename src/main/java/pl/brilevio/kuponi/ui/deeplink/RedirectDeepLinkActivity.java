/*
 * Opens a link carried inside another link. onCreate injects the Navigator, reads the "uri" query
 * parameter of the launching intent's data, Base64-decodes it and passes the result to
 * navigator.openUrl, then finishes without showing anything.
 */
package pl.brilevio.kuponi.ui.deeplink;

import android.net.Uri;
import android.os.Bundle;

import org.apache.commons.lang3.StringUtils;

import pl.brilevio.navigation.Navigator;
import pl.brilevio.kuponi.ui.BaseActivity;
import pl.brilevio.kuponi.ui.KuponiApplication;
import pl.brilevio.utils.decode.Base64DecodeException;
import pl.brilevio.utils.decode.Base64Decoder;

public class RedirectDeepLinkActivity extends BaseActivity {

    Navigator navigator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject();
        handleDeepLink(getIntent().getData());
        // Runs after handling whether or not a link was opened, so the activity does not stay on
        // screen.
        finish();
    }

    private void inject() {
        ((KuponiApplication) getApplication()).getAppComponent().inject(this);
    }

    private void handleDeepLink(Uri uri) {
        // The target link arrives Base64-encoded in the "uri" query parameter
        String couponUri = getUriParameter(uri, "uri");
        // A null intent Uri or an absent parameter gives null, and an empty parameter gives "";
        // both skip navigation.
        if (StringUtils.isNotEmpty(couponUri)) {
            try {
                String path = Base64Decoder.decode(couponUri);
                navigator.openUrl(this, path);
            } catch (Base64DecodeException ignored) {

            }
        }
    }

    private String getUriParameter(Uri uri, String parameter) {
        if (uri != null) {
            return uri.getQueryParameter(parameter);
        } else {
            return null;
        }
    }

}
