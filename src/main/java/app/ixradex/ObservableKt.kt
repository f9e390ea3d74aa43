package app.ixradex

import io.reactivex.rxjava3.core.Observable as o_2

/**
 * The T : Any bound keeps a null receiver out.
 */
fun <T : Any> T.justObservable(): o_2<T> = o_2.just(this)
