/*
 * Suspends a coroutine until a Play services Task finishes, then returns its result, rethrows its
 * exception or raises cancellation. A task that has already completed is answered at once.
 * Otherwise a completion listener on DirectExecutor resumes the continuation on whichever thread
 * completes the task.
 */
package app.coroutines

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T> Task<T>.await(): T = awaitCancellable(null)

private suspend fun <T> Task<T>.awaitCancellable(
    cancelListener: CancellationTokenSource?,
): T {
    // fast path: task already completed
    if (isComplete) {
        // The exception is checked before isCanceled, so a failed task surfaces its own error.
        exception?.let { throw it }
        if (isCanceled) {
            throw CancellationException("Task $this was cancelled normally.")
        }
        return result
    }

    return suspendCancellableCoroutine { continuation ->
        addOnCompleteListener(DirectExecutor, OnCompleteListener { task ->
            val error = task.exception
            if (error == null) {
                if (task.isCanceled) {
                    continuation.cancel()
                } else {
                    continuation.resume(task.result)
                }
            } else {
                continuation.resumeWithException(error)
            }
        })
        if (cancelListener != null) {
            // Cancelling the awaiting coroutine then cancels the token source as well.
            continuation.invokeOnCancellation { cancelListener.cancel() }
        }
    }
}
