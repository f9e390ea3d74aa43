/*
 * Supplies coroutine dispatchers: main and unconfined come straight from the coroutines library,
 * while io and default wrap RxJava's io and computation schedulers, so coroutine work shares those
 * thread pools.
 */
package app.dispatch

import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.asCoroutineDispatcher

class DefaultDispatcherProvider : DispatcherProvider {

    override fun main(): CoroutineDispatcher = Dispatchers.Main

    override fun io(): CoroutineDispatcher = Schedulers.io().asCoroutineDispatcher()

    override fun defaultDispatcher(): CoroutineDispatcher = Schedulers.computation().asCoroutineDispatcher()

    override fun unconfined(): CoroutineDispatcher = Dispatchers.Unconfined
}
