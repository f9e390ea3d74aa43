package schedulers

import io.reactivex.rxjava3.core.Scheduler

/**
 * The schedulers view models and services are given, so that they can be swapped as one: IO work
 * off the main thread, results on the main thread (see AppSchedulers).
 */
class RxSchedulers {
    fun io(): Scheduler = AppSchedulers.io()

    fun main(): Scheduler = AppSchedulers.main()

    fun mainThread(): Scheduler = AppSchedulers.main()
}
