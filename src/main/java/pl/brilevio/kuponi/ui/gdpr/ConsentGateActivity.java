/*
 * Gates a screen on consent: onCreate starts GdprActivity for a result when GdprPolicy says
 * consent is needed, and a non-OK result finishes this activity.
 */
package pl.brilevio.kuponi.ui.gdpr;

import android.content.Intent;
import android.os.Bundle;

import pl.brilevio.kuponi.ui.BaseActivity;
import pl.brilevio.kuponi.ui.KuponiApplication;

public class ConsentGateActivity extends BaseActivity {

    GdprPolicy policy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inject();
        if (policy.needsConsent()) {
            showGdprActivity();
        }
    }

    private void inject() {
        ((KuponiApplication) getApplication()).getAppComponent().inject(this);
    }

    private void showGdprActivity() {
        GdprActivity.start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // GdprActivity reports both accept and decline as RESULT_OK, so only leaving it another
        // way, such as back giving RESULT_CANCELED, closes this screen; 8623 must match the code
        // in GdprActivity.start.
        if (resultCode != RESULT_OK && requestCode == 8623) {
            onGdprCancelled();
        }
    }

    private void onGdprCancelled() {
        finish();
    }
}
