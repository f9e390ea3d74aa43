package app.ixradex

import io.reactivex.rxjava3.core.Completable as b_2
import schedulers.AppSchedulers

/**
 * Saves callers from fetching the IO scheduler themselves.
 */
fun b_2.subscribeOnIO(): b_2 = subscribeOn(AppSchedulers.io())
