/*
 * Sends a plain GET request to each tracking URL through OkHttp, with the call wrapped by Firebase
 * Performance. The loop is wrapped in a Completable, and the calls run one after another on
 * whichever thread subscribes.
 */
package pl.brilevio.adserver.adservercommunication.communication.tracking

import android.util.Log

import com.google.firebase.perf.network.FirebasePerfOkHttpClient

import io.reactivex.Completable

import okhttp3.OkHttpClient
import okhttp3.Request

class ExternalUrlCaller(private val okHttpClient: OkHttpClient) {

  private val logTag: String
    get() = ExternalUrlCaller::class.java.simpleName

  // Calls each URL in turn; a failing call is logged and the rest still run.
  fun callAll(urlAddresses: List<String>): Completable {
    return Completable.fromAction {
      for (url in urlAddresses) {
        callUrl(url)
      }
    }
  }

  private fun callUrl(url: String) {
    try {
      // Executes the call synchronously and closes the response straight away, since only the
      // request matters and closing releases the connection.
      FirebasePerfOkHttpClient.execute(okHttpClient.newCall(buildRequest(url))).close()
    } catch (e: Exception) {
      // Because every exception is caught here, including a malformed URL rejected by
      // buildRequest, the Completable never fails on a single bad call.
      Log.e(logTag, e.message, e)
    }

  }

  private fun buildRequest(url: String): Request {
    return Request.Builder()
        .url(url)
        .build()
  }
}
