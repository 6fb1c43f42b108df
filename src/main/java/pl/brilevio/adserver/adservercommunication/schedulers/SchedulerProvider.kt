/*
 * Abstracts the main and I/O schedulers so callers do not fix them.
 */
package pl.brilevio.adserver.adservercommunication.schedulers

import io.reactivex.Scheduler

interface SchedulerProvider {

    fun mainScheduler() : Scheduler

    fun ioScheduler(): Scheduler

}
