/*
 * Subscribes a Completable on the IO scheduler from AppSchedulers.
 */
package app.ixradex

import io.reactivex.rxjava3.core.Completable
import schedulers.AppSchedulers

fun Completable.subscribeOnIO(): Completable = subscribeOn(AppSchedulers.io())
