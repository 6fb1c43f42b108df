package pl.brilevio.adserver.adinsertview.picasso

import com.squareup.picasso.Callback
import java.lang.ref.WeakReference

/**
 * Picasso callback that holds the wrapped callback only weakly.
 */
class PicassoCallbackWrapper(picassoCallbackRef: Callback) : Callback {

  /**
   * Held weakly so a pending image load does not keep the wrapped callback alive; calls arriving
   * after it is collected are dropped.
   */
  private val callbackRef = WeakReference(picassoCallbackRef)

  override fun onSuccess() {
    callbackRef.get()?.onSuccess()
  }

  override fun onError() {
    callbackRef.get()?.onError()
  }
}
