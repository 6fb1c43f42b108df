package pl.brilevio.adserver.adloading

import pl.brilevio.adserver.adservercommunication.communication.model.AdDisplay

/**
 * Interface to present ad display loading.
 * */
interface AdDisplayLoadListener {

  /**
   * Called when ad loaded successfully.
   *
   * @param adDisplay loaded ad display.
   * */
  fun onLoaded(adDisplay: AdDisplay)

  /**
   * Called when ad loading failed.
   * */
  fun onFailed()
}
