/*
 * Shows a single coupon and implements View2, so a presenter drives the screen through it while
 * the fragment renders and forwards clicks, link taps, back presses and retries to that presenter.
 * onCreate reads the arguments from newInstance to build the injected dependencies, onCreateView
 * binds views and view holders, and onActivityCreated restores presenter state and attaches this
 * view. onSaveInstanceState saves that state and onDestroy detaches. Redeem codes are encoded into
 * bitmaps asynchronously through the injected schedulers. Once showAds has created the ad rotator,
 * it is paused, resumed and destroyed along with the fragment lifecycle.
 */
package pl.brilevio.kuponi.ui.coupon;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;

import com.dx.dxloadingbutton.widget.LoadingButton;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;
import org.sufficientlysecure.htmltextview.LocalLinkMovementMethod;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.adloader.AdLoader;
import pl.brilevio.adloader.AdRotator;
import pl.brilevio.navigation.Navigator;
import pl.brilevio.navigation.dependency.CouponDependency;
import pl.brilevio.kuponi.ads.AdBanner;
import pl.brilevio.kuponi.data.model.Image;
import pl.brilevio.kuponi.data.model.ImageWithBackground;
import pl.brilevio.kuponi.data.model.item.properties.RedeemButton;
import pl.brilevio.kuponi.data.model.item.properties.StandardCouponItem;
import pl.brilevio.kuponi.image.loader.BrandLogoLoader;
import pl.brilevio.kuponi.image.loader.ImageLoadRegistry;
import pl.brilevio.kuponi.image.loader.ModelImageLoader;
import pl.brilevio.kuponi.ui.KuponiApplication;
import pl.brilevio.kuponi.ui.coupon.barcode.BarcodeBitmapGenerator;
import pl.brilevio.kuponi.ui.coupon.barcode.QrCodeBarcodeGenerator;
import pl.brilevio.kuponi.ui.coupon.di.CouponModule;
import pl.brilevio.kuponi.ui.coupon.di.DaggerCouponFragmentComponent;
import pl.brilevio.kuponi.ui.coupon.links.LinkSpanifier;
import pl.brilevio.kuponi.ui.webview.WebViewActivity;
import pl.brilevio.kuponi.utils.BundleUtils;
import pl.brilevio.kuponi.utils.ViewFadeUtils;
import pl.brilevio.utils.ViewUtils;
import pl.brilevio.utils.scheduling.SchedulerProvider;

public class CouponFragment extends Fragment implements CouponContract.View2, Redeemable {

  /**
   * Packs the coupon parcelable, plus the category id only when categoryId is non-null. putLong
   * takes a primitive, so unboxing a null would throw, and an absent key is how "no category" is
   * represented.
   */
  private static Bundle createArguments(StandardCouponItem coupon, Long categoryId) {
    Bundle arguments = new Bundle();
    arguments.putParcelable("coupon", coupon);
    if (categoryId != null) arguments.putLong("category_id", categoryId);
    return arguments;
  }

  /**
   * Use this instead of the bare constructor: onCreate reads the coupon from getArguments() and
   * fails if no arguments were set.
   */
  public static CouponFragment newInstance(StandardCouponItem coupon, Long categoryId) {
    CouponFragment fragment = new CouponFragment();
    fragment.setArguments(createArguments(coupon, categoryId));
    return fragment;
  }

  @BindView(R.id.toolbar)
  Toolbar toolbar;
  @BindView(R.id.text_toolbar_title)
  TextView toolbarTitle;
  @BindView(R.id.layout_appbar)
  AppBarLayout appBar;

  @BindView(R.id.text_coupon_description)
  HtmlTextView descriptionText;
  @BindView(R.id.text_coupon_restrictions)
  HtmlTextView restrictionText;
  @BindView(R.id.image_coupon)
  ImageView couponImage;

  @BindView(R.id.button_receive_coupon)
  LoadingButton loadingButton;
  @BindView(R.id.container_receive_coupon)
  View receiveCouponContainer;

  @BindView(R.id.container_before_redeem)
  View beforeRedeemContainer;
  @BindView(R.id.container_after_redeem)
  View afterRedeemContainer;
  @BindView(R.id.container_inside_scroll)
  View containerInsideScroll;

  @BindView(R.id.nested_scroll_view)
  NestedScrollView nestedScrollView;

  @BindView(R.id.ads_container)
  ViewGroup adContainer;

  /**
   * Must be set by injectDependencies before onActivityCreated, where it is first used; each
   * click, link and back handler in this class calls it.
   */
  CouponPresenter presenter;

  SchedulerProvider schedulers;
  Navigator urlOpener;
  CouponDependency linkHandler;

  /**
   * Created in onCreateView from the inflated root; methods that touch either holder assume the
   * view exists.
   */
  private CouponCardViewHolder cardViewHolder;
  private RedeemedCouponViewHolder redeemedViewHolder;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection happens here, before onCreateView and onActivityCreated, so the presenter and
    // helpers exist by the time views are bound and the presenter is attached. category_id may be
    // absent and is read as optional.
    injectDependencies(getArguments().getParcelable("coupon"), BundleUtils.getOptionalLong(getArguments(), "category_id"));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_coupon, container, false);
    ButterKnife.bind(this, rootView);
    cardViewHolder = new CouponCardViewHolder(rootView);
    // The redeemed holder binds inside afterRedeemContainer, so its ids are looked up only in that
    // subtree.
    redeemedViewHolder = new RedeemedCouponViewHolder(afterRedeemContainer);

    // The error view's button retries through the presenter; showImageError is what makes that
    // button visible.
    redeemedViewHolder.errorView.setOnButtonClickListener(this::onRetryClick);

    return rootView;
  }

  private void onRetryClick(View view) {
    presenter.retry();
  }

  /**
   * Builds the component from the application-wide component and a module carrying resources, the
   * coupon and the optional category id, then injects this fragment. The activity's application
   * must be a KuponiApplication, or the cast throws.
   */
  private void injectDependencies(StandardCouponItem coupon, Long categoryId) {
    DaggerCouponFragmentComponent.builder()
        .appComponent(((KuponiApplication) getActivity().getApplication()).getAppComponent())
        .module(new CouponModule(getResources(), coupon, categoryId))
        .build()
        .inject(this);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Runs after onCreateView, so the bound views and holders exist when the attached presenter
    // calls back into them. savedInstanceState is null on a first start and is passed through as
    // is.
    presenter.restoreState(savedInstanceState);
    presenter.attachView(this);
  }

  @Override
  public void onResume() {
    super.onResume();

    // adManager stays null until showAds runs, hence the null checks here and in onPause and
    // onDestroy.
    if(adManager != null) {
      adManager.onResume();
    }
  }

  @Override
  public void showCoupon(StandardCouponItem coupon) {
    cardViewHolder.title.setText(coupon.getName());
    toolbarTitle.setText(coupon.getName());
    AppCompatActivity activity = ((AppCompatActivity) getActivity());
    // The toolbar becomes the activity's action bar, so its home button arrives in
    // onOptionsItemSelected as android.R.id.home.
    activity.setSupportActionBar(toolbar);

    ActionBar ab = activity.getSupportActionBar();

    if (ab != null) {
      ab.setDisplayHomeAsUpEnabled(true);
      ab.setDisplayShowHomeEnabled(true);
    }

    // From here on, every app bar offset change updates the fade.
    appBar.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> updateToolbarAlpha(appBarLayout, verticalOffset));
  }

  private void updateToolbarAlpha(AppBarLayout appBarLayout, int verticalOffset) {
    // verticalOffset is zero when fully expanded and negative while collapsing, so its absolute
    // value over the total range gives a 0..1 fraction. For example, offset -150 with range 300
    // gives 0.5, which cross-fades the toolbar title against the brand layout.
    float percentScrolled = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
    ViewFadeUtils.crossFade(toolbarTitle, cardViewHolder.brandLayout, percentScrolled);
  }

  @Override
  public void loadBackground(ImageWithBackground background) {
    ImageLoadRegistry.getInstance().load(cardViewHolder.imageView, new BrandLogoLoader(background, brandLogoTarget));
  }

  /**
   * Reveals the brand logo layout only after a successful load; EmptyCallback makes the error case
   * do nothing, so the layout keeps its prior visibility.
   */
  private Callback brandLogoTarget = new Callback.EmptyCallback() {
    @Override public void onSuccess() {
      ViewUtils.show(cardViewHolder.brandLogoLayout);
    }
  };

  @Override
  public void showCardLoading() {
    cardViewHolder.loadBrandLogo();
  }

  @Override
  public void showDescriptions(String description, String restriction) {
    setHtmlText(descriptionText, description);
    setHtmlText(restrictionText, restriction);
  }

  @Override
  public void loadCouponImage(Image image) {
    ImageLoadRegistry.getInstance().load(couponImage, new ModelImageLoader(image));
  }

  /**
   * Both stay null until showInterstitial and showAds are called.
   */
  private InterstitialAd interstitialAd;
  private AdRotator adManager;

  @Override
  public void showAds(AdBanner adBanner) {
    // The banner builds the loaders for this context; the rotator is given the ad container and
    // those loaders and is started at once.
    List<AdLoader> adLoaders = adBanner.createLoaders(getContext());
    adManager = new AdRotator(adContainer, adLoaders);
    adManager.start();
  }

  @Override
  public void showInterstitial(AdRequest adRequest) {
    // Loading starts here. Closing the ad finishes the activity, which is the exit path when
    // showInterstitialOrFinish shows it.
    interstitialAd = new InterstitialAd(getActivity().getApplicationContext());
    interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
    interstitialAd.loadAd(adRequest);
    interstitialAd.setAdListener(new AdListener() {
      @Override public void onAdClosed() {
        super.onAdClosed();
        getActivity().finish();
      }
    });
  }

  @Override
  public void setupReceiveButton(RedeemButton button) {
    // The label is upper-cased before display; the container is shown and taps start the receive
    // flow in the presenter.
    loadingButton.setText(button.getText().toUpperCase());
    ViewUtils.show(receiveCouponContainer);
    loadingButton.setOnClickListener(this::onReceiveClick);
  }

  private void onReceiveClick(View view) {
    presenter.receiveCoupon();
  }

  @Override
  public void hideReceiveContainer() {
    ViewUtils.hide(receiveCouponContainer);
  }

  @Override
  public void startReceiveLoading() {
    loadingButton.startLoading();
  }

  @Override
  public void showReceiveError(int message) {
    loadingButton.reset();
    // message is a string resource id, so the int overload of makeText looks it up. The button is
    // reset first so the user can tap again.
    Toast.makeText(getActivity(), message,Toast.LENGTH_SHORT).show();
  }

  @Override
  public void showReceiveIdle() {
    // Unlike stopLoading, this also hides the receive container.
    loadingButton.reset();
    ViewUtils.hide(receiveCouponContainer);
  }

  @Override
  public void stopLoading() {
    loadingButton.reset();
  }

  @Override
  public void showRedeemedState() {
    // Swaps the pre-redeem container for the post-redeem one; the redeemed content is filled
    // through the other setters.
    ViewUtils.hide(beforeRedeemContainer);
    ViewUtils.show(afterRedeemContainer);
  }

  @Override
  public void setRedeemCode(String redeemCode) {
    redeemedViewHolder.redeemCodeText.setText(redeemCode);
  }

  @Override
  public void showBarcode(String value, BarcodeBitmapGenerator codeType) {
    // Measured width of the scroll content, which is zero before the first layout pass.
    int barcodeWidth = containerInsideScroll.getWidth();

    // The container has no width before its first layout pass, so wait for it
    if (barcodeWidth <= 0) {
      // The listener draws once, now that the width is known, and removes itself, so later layouts
      // do not re-encode the barcode.
      containerInsideScroll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override public void onGlobalLayout() {
          drawBarcode(containerInsideScroll.getWidth(), value, codeType);
          ViewUtils.removeLayoutListener(containerInsideScroll, this);
        }
      });
    } else {
      drawBarcode(barcodeWidth, value, codeType);
    }
  }

  private void drawBarcode(int containerWidth, String barcodeValue, BarcodeBitmapGenerator codeType) {
    Resources resources = getResources();
    int codeHeight = resources.getDimensionPixelSize(R.dimen.qpon_barcode_height);
    // Width left after horizontal padding on both sides, capped by the max-width dimension. For
    // example, a 1080 px container with 48 px padding leaves 984, and an 800 px cap then gives
    // 800.
    int maxWidth = containerWidth - resources.getDimensionPixelSize(R.dimen.qpon_code_padding_horizontal) * 2;
    int codeWidth = Math.min(maxWidth, resources.getDimensionPixelSize(R.dimen.qpon_barcode_max_width));

    // QR codes are drawn square
    if (codeType instanceof QrCodeBarcodeGenerator) {
      codeHeight = codeWidth;
    }

    // Sizing the image view before encoding means the bitmap arrives into a view already set to
    // the same width and height.
    resizeBarcode(codeWidth, codeHeight);

    // Encoding is subscribed on the computation scheduler and delivered on the main scheduler, so
    // the bitmap is set on the UI thread. An error hides the code image view.
    codeType.encode(barcodeValue, codeWidth, codeHeight)
        .subscribeOn(schedulers.computationThread())
        .observeOn(schedulers.mainThread())
        .subscribe((Bitmap bitmap) -> {
      redeemedViewHolder.redeemImageWithCode.setImageBitmap(bitmap);

    }, (Throwable e) -> {
      ViewUtils.hide(redeemedViewHolder.redeemImageWithCode);
    });
  }

  /**
   * On load failure, switches the redeemed area to the error view, whose button retries through
   * the presenter.
   */
  private Callback redeemImageTarget = new Callback.EmptyCallback() {
    @Override public void onError() {
      redeemedViewHolder.showImageError();
    }
  };

  @Override
  public void showRedeemImage(Image image) {
    // Resets to image visible and error hidden before each load, so a retry after an error starts
    // from the image state.
    redeemedViewHolder.showImage();

    ImageLoadRegistry.getInstance().load(redeemedViewHolder.redeemImage, new ModelImageLoader(image, redeemImageTarget));
  }

  @Override
  public void showRedeemedButton(pl.brilevio.kuponi.data.model.redeem.specific.RedeemButton button) {
    redeemedViewHolder.redeemedActionButton.setText(button.getText());
    ViewUtils.show(redeemedViewHolder.redeemedActionButton);
    // The button object is captured so the presenter receives the same one that supplied the
    // label.
    redeemedViewHolder.redeemedActionButton.setOnClickListener(view -> {onRedeemedActionClick(button, view);});
  }

  private void onRedeemedActionClick(pl.brilevio.kuponi.data.model.redeem.specific.RedeemButton button, View view) {
    presenter.onRedeemedActionClicked(button);
  }

  @Override
  public void setInstructions(String instructionsText) {
    redeemedViewHolder.instructionsText.setText(instructionsText);
    ViewUtils.show(redeemedViewHolder.instructionsText);
  }

  private void openWebView(String url) {
    WebViewActivity.start(getActivity(), url);
  }

  private void resizeBarcode(int width, int height) {
    // Mutates the existing layout params in place, then asks the parent to lay out again, since
    // changing the params alone does not trigger a new layout.
    ViewGroup.LayoutParams layoutParams = redeemedViewHolder.redeemImageWithCode.getLayoutParams();
    layoutParams.width = width;
    layoutParams.height = height;
    redeemedViewHolder.redeemImageWithCode.getParent().requestLayout();
  }

  @Override
  public void openLink(String link) {
    openWebView(link);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // The up arrow is treated like back and delegated to the presenter; the item still goes to
        // super afterwards.
        presenter.onBackPressed();
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public boolean isUsable() {
    // Routes the back press to the presenter and returns true in every case.
    presenter.onBackPressed();
    return true;
  }

  @Override
  public void showInterstitialOrFinish() {
    // If an interstitial was requested and has finished loading, it is shown and its close
    // listener finishes the activity. Otherwise the presenter is told first, then the activity
    // finishes at once.
    if(interstitialAd != null && interstitialAd.isLoaded()) {
      interstitialAd.show();
    } else {
      presenter.onFinish();
      getActivity().finish();
    }
  }

  @Override
  public void finishScreen() {
    getActivity().finish();
  }

  @Override
  public void scrollToRedeemed() {
    // Scrolls so that the redeemed container's top edge, measured within its parent, becomes the
    // scroll position.
    nestedScrollView.scrollTo(0, afterRedeemContainer.getTop());
  }

  @Override
  public void openBrowser(String link) {
    urlOpener.openUrl(getContext(), link);
  }

  /**
   * Renders the HTML, enables link taps with LocalLinkMovementMethod, then rewrites the links so
   * taps reach onLinkClicked and the presenter. The spanifier runs after setHtml so it works on
   * the rendered text.
   */
  private void setHtmlText(HtmlTextView view, String htmlText) {
    view.setHtml(htmlText);
    view.setMovementMethod(LocalLinkMovementMethod.getInstance());
    LinkSpanifier spanifier = new LinkSpanifier(linkHandler);
    spanifier.linkify(view, this::onLinkClicked);
  }

  private void onLinkClicked(String link) {
    presenter.onLinkClicked(link);
  }

  @Override
  public void onPause() {
    // Ads are paused before super.onPause, and destroyed before super.onDestroy.
    if(adManager != null) {
      adManager.onPause();
    }
    super.onPause();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Called after super, so the presenter adds its state to the same bundle that
    // onActivityCreated later passes to restoreState.
    presenter.saveState(outState);
  }

  @Override
  public void onDestroy() {
    if(adManager != null) {
      adManager.onDestroy();
    }
    super.onDestroy();
    // The presenter is detached last, after the ads are torn down.
    presenter.detach();
  }
}
