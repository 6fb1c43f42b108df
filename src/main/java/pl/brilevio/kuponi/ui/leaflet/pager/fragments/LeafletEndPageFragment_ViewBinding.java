/*
 * Binds the end page's four views, wires the show-next-page button to onShowNextPageClick, and
 * undoes both in unbind.
 */
package pl.brilevio.kuponi.ui.leaflet.pager.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.booncol.burgerking.kupony.R;

public class LeafletEndPageFragment_ViewBinding implements Unbinder {
  private LeafletEndPageFragment target;

  private View viewShowNextPage;

  public LeafletEndPageFragment_ViewBinding(final LeafletEndPageFragment target, View source) {
    this.target = target;

    View view;
    target.currentLeafletImage = Utils.findRequiredViewAsType(source, R.id.image_current_leaflet_cover, "field 'currentLeafletImage'", ImageView.class);
    // The button is looked up once and used for both the field and the click listener. It is kept
    // in viewShowNextPage so that unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.button_show_next_page, "field 'buttonShowNextPage' and method 'onShowNextPageClick'");
    target.buttonShowNextPage = Utils.castView(view, R.id.button_show_next_page, "field 'buttonShowNextPage'", Button.class);
    viewShowNextPage = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not request the next leaflet twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShowNextPageClick();
      }
    });
    target.nextNewspaperContainer = Utils.findRequiredViewAsType(source, R.id.container_layout_next_newspaper, "field 'nextNewspaperContainer'", ViewGroup.class);
    target.nextNewspaperPreviewImage = Utils.findRequiredViewAsType(source, R.id.image_next_newspaper_preview, "field 'nextNewspaperPreviewImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    LeafletEndPageFragment target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentLeafletImage = null;
    target.buttonShowNextPage = null;
    target.nextNewspaperContainer = null;
    target.nextNewspaperPreviewImage = null;

    // The listener reaches the fragment through target, so clearing it frees the fragment from the
    // button.
    viewShowNextPage.setOnClickListener(null);
    viewShowNextPage = null;
  }
}
