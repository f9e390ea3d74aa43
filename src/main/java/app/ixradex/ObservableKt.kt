/*
 * Wraps any non-null value in an Observable that emits it once.
 */
package app.ixradex

import io.reactivex.rxjava3.core.Observable

fun <T : Any> T.justObservable(): Observable<T> = Observable.just(this)
