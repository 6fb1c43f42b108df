/*
 * Sends tracking URL lists in the background, running the calls on the IO scheduler and observing
 * completion on the main scheduler.
 */
package pl.brilevio.adserver.adservercommunication.communication.tracking

import pl.brilevio.adserver.adservercommunication.schedulers.SchedulerProvider

class ExternalUrlTracker(private val externalUrlCaller: ExternalUrlCaller,
                         private val schedulerProvider: SchedulerProvider) {

  // Fire-and-forget: results and errors are ignored.
  fun send(urls: List<String>) {
    // The returned Disposable is not kept, so a send cannot be cancelled once it has started.
    externalUrlCaller.callAll(urls)
        .subscribeOn(schedulerProvider.ioScheduler())
        .onErrorComplete()
        .observeOn(schedulerProvider.mainScheduler())
        .subscribe({}, {})
  }
}
