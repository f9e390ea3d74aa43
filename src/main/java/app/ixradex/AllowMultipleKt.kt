package app.ixradex

import io.reactivex.rxjava3.core.Observable as o_2
import io.reactivex.rxjava3.core.Single as u_2

/** converts to an Observable that connects once the first subscriber arrives */
fun <T : Any> u_2<T>.allowMultipleSubscribers(): o_2<T> {
	return toObservable()
		.replay()
		.autoConnect(1)
		.take(1)
}
