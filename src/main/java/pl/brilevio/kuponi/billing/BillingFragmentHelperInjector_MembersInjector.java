/*
 * Static setters that each write one dependency straight into a BillingFragmentHelper. This works
 * only because those fields are package-private and this class lives in the same package.
 */
package pl.brilevio.kuponi.billing;

import pl.brilevio.kuponi.storage.PremiumStore;
import pl.brilevio.kuponi.storage.keys.KeyStore;
import pl.brilevio.utils.scheduling.SchedulerProvider;

public final class BillingFragmentHelperInjector_MembersInjector {

    public static void injectPremiumStore(BillingFragmentHelper instance, PremiumStore premiumStore) {
        instance.premiumStore = premiumStore;
    }

    public static void injectKeyStore(BillingFragmentHelper instance, KeyStore keyStore) {
        instance.keyStore = keyStore;
    }

    public static void injectSchedulerProvider(BillingFragmentHelper instance, SchedulerProvider schedulerProvider) {
        instance.schedulerProvider = schedulerProvider;
    }
}
