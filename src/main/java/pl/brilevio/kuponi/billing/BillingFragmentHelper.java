/*
 * Retained fragment with no UI. attach adds it once per tag, and onAttach fills its dependencies
 * from the application's component. On each onResume it calls onRemoveUserData on the host
 * activity if that activity implements BillingView. isPremium reads the injected PremiumStore, so
 * it works only after onAttach.
 */
package pl.brilevio.kuponi.billing;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import pl.brilevio.kuponi.storage.PremiumStore;
import pl.brilevio.kuponi.storage.keys.KeyStore;
import pl.brilevio.kuponi.ui.KuponiApplication;
import pl.brilevio.utils.scheduling.SchedulerProvider;

/**
 * Headless fragment that follows the user's premium state for its activity and tells the
 * activity whenever it is known again.
 */
public class BillingFragmentHelper extends Fragment {

    public interface BillingView {
        void onRemoveUserData();
    }

    PremiumStore premiumStore;
    KeyStore keyStore;
    SchedulerProvider schedulerProvider;

    /**
     * The tag check stops repeated calls from adding a second instance once the first has been
     * committed.
     */
    public static void attach(FragmentManager fragmentManager, String tag) {
        if (fragmentManager.findFragmentByTag(tag) == null) {
            fragmentManager.beginTransaction().add(new BillingFragmentHelper(), tag).commit();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((KuponiApplication) context.getApplicationContext()).getAppComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance survives configuration changes. onAttach still runs for each new activity
        // and injects the dependencies again.
        setRetainInstance(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof BillingView) {
            ((BillingView) getActivity()).onRemoveUserData();
        }
    }

    public boolean isPremium() {
        return premiumStore.isPremium();
    }
}
