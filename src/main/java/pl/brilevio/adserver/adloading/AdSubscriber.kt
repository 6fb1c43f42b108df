package pl.brilevio.adserver.adloading

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import pl.brilevio.adserver.adservercommunication.communication.model.AdDisplay

/**
 * Subscribes to ad queries and delivers it when loaded.
 * */
internal class AdSubscriber(listener: AdDisplayLoadListener) : SingleObserver<AdDisplay> {

  /**
   * Held until the query ends, as a loader may keep only its latest listener; cancelling a load
   * clears what the listener itself holds.
   */
  private val adListener = listener

  override fun onSubscribe(disposable: Disposable) = Unit

  override fun onSuccess(ad: AdDisplay) {
    adListener.onLoaded(ad)
  }

  override fun onError(error: Throwable) {
    adListener.onFailed()
  }
}
