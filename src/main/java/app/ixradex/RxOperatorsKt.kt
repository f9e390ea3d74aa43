/*
 * Extension operators for Observables: sharing requests through a key map, filtering with a side
 * effect, scheduler shortcuts from AppSchedulers, and millisecond throttling.
 */
package app.ixradex

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate
import schedulers.AppSchedulers
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

// reuses the request already registered under the key, else registers this one
fun <T : Any> Observable<T>.createUniqueConcurrentRequestCache(
	requestMap: ConcurrentHashMap<String, Observable<*>>,
	key: String
): Observable<T> {
	// If the key is present, the stored Observable is returned and this one is ignored. The cast
	// to T is unchecked, so every use of a key must expect the same element type.
	return if (requestMap[key] is Observable<*>) {
		requestMap[key] as Observable<T>
	}
	else {
		val obs = this
			// drop the registered request again once it ends
			.doOnError(Consumer { requestMap.remove(key) })
			.doFinally(Action { requestMap.remove(key) })
		requestMap[key] = obs
		obs
	}
}

fun <T : Any> Observable<T>.filterOrElse(
	predicate: Predicate<T>,
	action: (T) -> Unit
): Observable<T> {
	// Each item that fails the predicate is passed to action before filter drops it; items that
	// pass go through unchanged.
	return this
		.doOnNext(Consumer { if (!predicate.test(it)) action(it) })
		.filter(predicate)
}

fun <T : Any> Observable<T>.observeOnIO(): Observable<T> = observeOn(AppSchedulers.io())
fun <T : Any> Observable<T>.observeOnMain(): Observable<T> = observeOn(AppSchedulers.main())
fun <T : Any> Observable<T>.subscribeOnIO(): Observable<T> = subscribeOn(AppSchedulers.io())
fun <T : Any> Observable<T>.subscribeOnMain(): Observable<T> = subscribeOn(AppSchedulers.main())

fun <T : Any> Observable<T>.throttle(throttleTime: Long): Observable<T> = throttleFirst(throttleTime, TimeUnit.MILLISECONDS)
/**
 * Keeps the first item of each throttleTime-millisecond window and maps it to Unit.
 */
fun <T : Any> Observable<in T>.throttleUnit(throttleTime: Long): Observable<Unit> = throttle(throttleTime).map { }
