package app.dispatch

import io.reactivex.rxjava3.schedulers.Schedulers as CoroutineDispatchers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx3.asCoroutineDispatcher

/**
 * Every method builds its result on each call; this class stores no dispatcher itself.
 */
class DefaultDispatcherProvider : DispatcherProvider {

    override fun main(): CoroutineDispatcher = Dispatchers.Main

    override fun io(): CoroutineDispatcher = CoroutineDispatchers.io().asCoroutineDispatcher()

    override fun defaultDispatcher(): CoroutineDispatcher = CoroutineDispatchers.computation().asCoroutineDispatcher()

    override fun unconfined(): CoroutineDispatcher = Dispatchers.Unconfined
}
