/*
 * Binds VideoFragment's adInsertView: the constructor looks up the required view with id
 * ad_insert_video and casts it to VideoAdInsertView, and unbind clears the field.
 */
package pl.brilevio.kuponi.ui.leaflet.pager.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.booncol.burgerking.kupony.R;
import pl.brilevio.adserver.adinsertview.video.VideoAdInsertView;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    target.adInsertView = Utils.findRequiredViewAsType(source, R.id.ad_insert_video, "field 'adInsertView'", VideoAdInsertView.class);
  }

  @Override
  public void unbind() {
    VideoFragment target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adInsertView = null;
  }

}
