/*
 * Switches a root view between content, progress and error. The three bound views are registered
 * as states of one StateSwitcher, and each method asks it to show one of them.
 */
package pl.brilevio.kuponi.ui.coupon;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.stateswitcher.core.android.widget.state.StateViews;
import com.stateswitcher.core.android.widget.state.switcher.StateSwitcher;

import java.util.ArrayList;
import java.util.List;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.views.StandardErrorView;

class CouponLoadViewHolder {

  @BindView(R.id.view_error) StandardErrorView errorView;
  @BindView(R.id.view_progress) View progressView;
  @BindView(R.id.container_content) View contentContainer;

  private StateSwitcher stateHelper = new StateSwitcher();

  CouponLoadViewHolder(ViewGroup rootView) {
    ButterKnife.bind(this, rootView);

    // Each state pairs a view with the shared root; they are registered in the order content,
    // progress, error.
    List<StateViews.StateView> viewStates = new ArrayList<>();
    viewStates.add(new StateViews.StateView(contentContainer, rootView));
    viewStates.add(new StateViews.StateView(progressView, rootView));
    viewStates.add(new StateViews.StateView(errorView, rootView));
    stateHelper.setStates(viewStates);
  }

  void setContentVisible(boolean visible) {
    // Only content takes a visibility flag; progress and error are always shown with true.
    stateHelper.showState(contentContainer, visible);
  }

  void showProgress() {
    stateHelper.showState(progressView, true);
  }

  void showError() {
    stateHelper.showState(errorView, true);
  }

}
