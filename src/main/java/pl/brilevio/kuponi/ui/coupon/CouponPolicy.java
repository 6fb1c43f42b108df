/*
 * Gates coupon-screen prompts on the stored trigger count: each check tests the remainder of the
 * count divided by three, and two methods move the count up or down by one.
 */
package pl.brilevio.kuponi.ui.coupon;

import pl.brilevio.kuponi.prefs.app.InterstitialPrefs;

public class CouponPolicy {
  private final InterstitialPrefs store;

  public CouponPolicy(InterstitialPrefs store) {
    this.store = store;
  }

  // Both checks cycle over the trigger count in steps of three
  public boolean shouldShowRatingPrompt() {
    return store.getTriggerCount() % 3 == 2;
  }

  public boolean shouldShowRedeemHint() {
    // True for counts 0, 3, 6 and so on. A negative count gives a negative remainder, so neither
    // check passes.
    return store.getTriggerCount() % 3 == 0;
  }

  public void increment() {
    store.incrementTriggerCount();
  }

  public void reset() {
    store.decrementTriggerCount();
  }
}
