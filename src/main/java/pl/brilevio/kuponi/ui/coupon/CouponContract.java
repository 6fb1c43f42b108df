/*
 * Declares View2, the set of screen operations for one coupon: card and description setup, ads,
 * the receive button with its loading and error states, the redeemed area with code, barcode,
 * image and action button, and the ways out of the screen. CouponFragment implements it and turns
 * each call into widget changes.
 */
package pl.brilevio.kuponi.ui.coupon;

import com.google.android.gms.ads.AdRequest;

import pl.brilevio.kuponi.ads.AdBanner;
import pl.brilevio.kuponi.data.model.Image;
import pl.brilevio.kuponi.data.model.ImageWithBackground;
import pl.brilevio.kuponi.data.model.item.properties.RedeemButton;
import pl.brilevio.kuponi.data.model.item.properties.StandardCouponItem;
import pl.brilevio.kuponi.ui.coupon.barcode.BarcodeBitmapGenerator;

interface CouponContract {

  interface View2 {

    void showCardLoading();
    void loadBackground(ImageWithBackground background);
    void showDescriptions(String description, String restrictions);
    void loadCouponImage(Image couponImage);
    void showAds(AdBanner adBanner);
    void showInterstitial(AdRequest adRequest);

    void setupReceiveButton(RedeemButton redeemButton);
    void hideReceiveContainer();
    void startReceiveLoading();
    /**
     * The argument is a string resource id, which the fragment hands to a Toast.
     */
    void showReceiveError(int errorResId);
    void showReceiveIdle();
    void stopLoading();

    void showCoupon(StandardCouponItem coupon);
    /**
     * Written fully qualified because the imported RedeemButton is a different class, the one
     * setupReceiveButton takes.
     */
    void showRedeemedButton(pl.brilevio.kuponi.data.model.redeem.specific.RedeemButton button);
    void setInstructions(String instructions);
    void showRedeemImage(Image redeemImage);
    void showRedeemedState();
    void setRedeemCode(String code);
    void showBarcode(String value, BarcodeBitmapGenerator codeType);

    void openLink(String link);

    void showInterstitialOrFinish();
    void finishScreen();
    void scrollToRedeemed();
    void openBrowser(String userAppUrl);
  }

}
