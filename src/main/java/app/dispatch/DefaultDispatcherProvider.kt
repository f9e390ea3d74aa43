package app.dispatch

import PA.Dispatchers
import Tx.CoroutineDispatchers
import XA.FlowAdapter

/**
 * Every method builds its result on each call; this class stores no dispatcher itself.
 */
class DefaultDispatcherProvider : DispatcherProvider {

    override fun main(): PA.CoroutineDispatcher = Dispatchers.c()

    override fun io(): PA.CoroutineDispatcher = FlowAdapter.d(CoroutineDispatchers.d())

    override fun defaultDispatcher(): PA.CoroutineDispatcher = FlowAdapter.d(CoroutineDispatchers.a())

    override fun unconfined(): PA.CoroutineDispatcher = Dispatchers.b()
}
