/*
 * Binds the pager, ad container and error view inside the fragment's leaflet container and applies
 * page-level display changes. setDimmed lowers the pager alpha to 0.7 when true and sets it back
 * to 1.0 when false, and showPages shows the pager and hides the error view.
 */
package pl.brilevio.kuponi.ui.leaflet;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.kuponi.views.StandardErrorView;
import pl.brilevio.utils.ViewUtils;

public class PageDisplayViewHolder {

    @BindView(R.id.photo_pager) ViewPager viewPager;
    /**
     * LeafletFragment.showProducts and showLoading use this field directly as well as through
     * getAdContainer.
     */
    @BindView(R.id.ads_container) ViewGroup adContainer;
    @BindView(R.id.view_error) StandardErrorView errorView;

    private final View view;

    public ViewPager getViewPager() {
        return viewPager;
    }

    public ViewGroup getAdContainer() {
        return adContainer;
    }

    PageDisplayViewHolder(View source) {
        this.view = source;
        ButterKnife.bind(this, view);
    }

    public void setDimmed(boolean bool) {
        setPageAlpha(dimAlpha(bool));
    }

    private void setPageAlpha(float alpha) {
        viewPager.setAlpha(alpha);
    }

    public void showPages() {
        ViewUtils.show(viewPager);
        ViewUtils.hide(errorView);
    }

    private float dimAlpha(boolean dimmed) {
        return dimmed ? 0.7F : 1.0F;
    }

}
