/*
 * Supplies the Android main thread scheduler for UI work and the RxJava shared I/O pool for
 * blocking calls.
 */
package pl.brilevio.adserver.adservercommunication.schedulers

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AndroidSchedulerProvider : SchedulerProvider {

    override fun mainScheduler(): Scheduler = AndroidSchedulers.mainThread()

    override fun ioScheduler(): Scheduler = Schedulers.io()

}
