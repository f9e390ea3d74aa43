/*
 * Declares the four coroutine dispatchers callers ask for, letting each implementation decide
 * which threads back them.
 */
package app.dispatch

import kotlinx.coroutines.CoroutineDispatcher

interface DispatcherProvider {
    fun main(): CoroutineDispatcher

    fun io(): CoroutineDispatcher

    fun defaultDispatcher(): CoroutineDispatcher

    fun unconfined(): CoroutineDispatcher
}
