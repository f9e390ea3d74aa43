/*
 * Starts each given block as its own coroutine in the scope, all sharing one exception handler.
 * None is awaited, so the call returns at once.
 */
package app.extensions2

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun launchAll(
        coroutineScope: CoroutineScope,
        exceptionHandler: CoroutineExceptionHandler,
        vararg functions: suspend CoroutineScope.() -> Unit
    ) {
    for (function in functions) {
        coroutineScope.launch(exceptionHandler, block = function)
    }
}
