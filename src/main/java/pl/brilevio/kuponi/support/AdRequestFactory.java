package pl.brilevio.kuponi.support;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

import pl.brilevio.kuponi.ui.gdpr.ConsentCheck;

public class AdRequestFactory {

    private final ConsentCheck consentCheck;

    public AdRequestFactory(ConsentCheck consentCheck) {
        this.consentCheck = consentCheck;
    }

    public AdRequest createAdRequest() {
        return new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, createExtrasBundle())
                .build();
    }

    private Bundle createExtrasBundle() {
        Bundle extras = new Bundle();

        // Sets the AdMob "npa" extra to "1", which asks for non-personalized ads, only when
        // isGdprAccepted() returns false; otherwise the bundle stays empty.
        if (!consentCheck.isGdprAccepted()) {
            extras.putString("npa", "1");
        }

        return extras;
    }
}
