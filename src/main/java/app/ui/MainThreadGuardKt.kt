/*
 * Throws IllegalStateException when run on the main thread, building the message only in that
 * case.
 */
package app.ui

import android.os.Looper

@Suppress("NOTHING_TO_INLINE")
inline fun checkNotMainThread(lazyMessage: () -> Any = { "This is running in the main thread!" }) {
    // A null main looper counts as not being the main thread.
    val isMainThread = Looper.getMainLooper()?.isCurrentThread
    if (isMainThread == true) {
        error(lazyMessage())
    }
}
