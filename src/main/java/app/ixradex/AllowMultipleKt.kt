package app.ixradex

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

/** converts to an Observable that connects once the first subscriber arrives */
fun <T : Any> Single<T>.allowMultipleSubscribers(): Observable<T> {
	return toObservable()
		.replay()
		.autoConnect(1)
		.take(1)
}
