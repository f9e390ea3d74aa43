package coroutineutils

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Launches each block in its own coroutine of this scope, so they run side by side. A failing
 * block goes to exceptionHandler and does not cancel the others.
 */
fun CoroutineScope.launchInParallel(
    exceptionHandler: CoroutineExceptionHandler,
    vararg blocks: suspend () -> Unit,
): List<Job> = blocks.map { block -> launch(exceptionHandler) { block() } }
