package pl.brilevio.adserver.adloading

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import pl.brilevio.adserver.adservercommunication.communication.model.AdDisplay

/**
 * Subscribes to ad queries and delivers it when loaded.
 * */
internal class AdSubscriber(listener: AdDisplayLoadListener) : SingleObserver<AdDisplay> {

  /**
   * Held weakly so a pending query does not keep the listener alive; if the listener was
   * collected, the result is dropped.
   */
  private val adListenerRef = WeakReference(listener)

  override fun onSubscribe(disposable: Disposable) = Unit

  override fun onSuccess(ad: AdDisplay) {
    adListenerRef.get()?.onLoaded(ad)
  }

  override fun onError(error: Throwable) {
    adListenerRef.get()?.onFailed()
  }
}
