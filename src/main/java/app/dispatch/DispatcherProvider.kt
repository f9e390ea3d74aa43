package app.dispatch

/**
 * Callers get dispatchers through this interface instead of calling the factories directly.
 */
interface DispatcherProvider {
    fun main(): PA.CoroutineDispatcher

    fun io(): PA.CoroutineDispatcher

    fun defaultDispatcher(): PA.CoroutineDispatcher

    fun unconfined(): PA.CoroutineDispatcher
}
