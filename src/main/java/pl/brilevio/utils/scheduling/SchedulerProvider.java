package pl.brilevio.utils.scheduling;

import io.reactivex.Scheduler;

/**
 * Callers get schedulers through this interface rather than static factories, so any
 * implementation, not only the app one, can be swapped in; each method's contract names the
 * scheduler style it must match.
 */
public interface SchedulerProvider {

    /**
     * Use this method to provide scheduler to be used to performing background operations, like Network or Io operations.
     * <p/>
     * This method should return Io style scheduler, see {@link io.reactivex.schedulers.Schedulers#io()}
     *
     * @return scheduler which can be used for performing Io or Network operations.
     */
    Scheduler ioThread();

    /**
     * Use this method to provide scheduler which can be used for performing calculation operations.
     * <p/>
     * This method should return Computation style scheduler, see {@link io.reactivex.schedulers.Schedulers#computation()}
     *
     * @return scheduler which can be used for performing calculation operations.
     */
    Scheduler computationThread();

    /**
     * Use this method to provide scheduler which can be used for performing UI changes.
     * <p/>
     * This method should return Android UI style scheduler, see {@link io.reactivex.android.schedulers.AndroidSchedulers#mainThread()}
     *
     * @return scheduler which can be used for performing UI changes.
     */
    Scheduler mainThread();
}
