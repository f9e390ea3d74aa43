package app.ixradex

import io.reactivex.rxjava3.core.Observable as o_2
import io.reactivex.rxjava3.functions.Action as a_2
import io.reactivex.rxjava3.functions.Consumer as e_2
import io.reactivex.rxjava3.functions.Predicate as k_2
import schedulers.AppSchedulers
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

// reuses the request already registered under the key, else registers this one
fun <T : Any> o_2<T>.createUniqueConcurrentRequestCache(
	requestMap: ConcurrentHashMap<String, o_2<*>>,
	key: String
): o_2<T> {
	return if (requestMap[key] is o_2<*>) {
		// Unchecked cast, so every caller sharing a key must use the same T.
		requestMap[key] as o_2<T>
	}
	else {
		val obs = this
			// drop the registered request again once it ends
			.doOnError(e_2 { requestMap.remove(key) })
			.doFinally(a_2 { requestMap.remove(key) })
		// Registered before anyone subscribes, so later callers reuse it until one of the two
		// callbacks removes the key.
		requestMap[key] = obs
		obs
	}
}

fun <T : Any> o_2<T>.filterOrElse(
	predicate: k_2<T>,
	action: (T) -> Unit
): o_2<T> {
	// action runs for each item that fails predicate, before the same predicate is handed to C.
	return this
		.doOnNext(e_2 { if (!predicate.test(it)) action(it) })
		.filter(predicate)
}

fun <T : Any> o_2<T>.observeOnIO(): o_2<T> = observeOn(AppSchedulers.io())
fun <T : Any> o_2<T>.observeOnMain(): o_2<T> = observeOn(AppSchedulers.main())
fun <T : Any> o_2<T>.subscribeOnIO(): o_2<T> = subscribeOn(AppSchedulers.io())
fun <T : Any> o_2<T>.subscribeOnMain(): o_2<T> = subscribeOn(AppSchedulers.main())

/**
 * throttleTime is in milliseconds.
 */
fun <T : Any> o_2<T>.throttle(throttleTime: Long): o_2<T> = throttleFirst(throttleTime, TimeUnit.MILLISECONDS)
fun <T : Any> o_2<in T>.throttleUnit(throttleTime: Long): o_2<Unit> = throttle(throttleTime).map { }
