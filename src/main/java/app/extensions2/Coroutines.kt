/*
 * Turns a Play services Task into a suspending call, resuming the coroutine from whichever
 * listener the task fires: success with its result, failure with its exception.
 */
package app.extensions2

import com.google.android.gms.tasks.Task
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

suspend fun <T> Task<T>.awaitTask(): T = suspendCoroutine { continuation ->
    this.addOnSuccessListener {
        continuation.resume(it)
    }
    this.addOnFailureListener {
        continuation.resumeWithException(it)
    }
}
