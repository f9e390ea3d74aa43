@file:JvmName("ThreadGuard")

package app.thread

import android.os.Looper
import gA.s_2
import kA.c_2

/**
 * Returns false and reports an IllegalStateException to observer when called off the main looper.
 */
fun checkMainThread(observer: s_2<*>): Boolean {
    if (Looper.myLooper() != Looper.getMainLooper()) {
        observer.b(c_2.b())
        observer.onError(
            IllegalStateException("Expected to be called on the main thread but was ${Thread.currentThread().name}")
        )
        return false
    }
    return true
}
