@file:JvmName("ThreadGuard")

package app.thread

import android.os.Looper
import io.reactivex.rxjava3.core.Observer as s_2
import io.reactivex.rxjava3.disposables.Disposable as c_2

/**
 * Returns false and reports an IllegalStateException to observer when called off the main looper.
 */
fun checkMainThread(observer: s_2<*>): Boolean {
    if (Looper.myLooper() != Looper.getMainLooper()) {
        observer.onSubscribe(c_2.empty())
        observer.onError(
            IllegalStateException("Expected to be called on the main thread but was ${Thread.currentThread().name}")
        )
        return false
    }
    return true
}
