/*
 * Returns true when called on the main looper. Otherwise it gives the observer an empty disposable
 * and then an IllegalStateException that names the current thread, and returns false.
 */
@file:JvmName("ThreadGuard")

package app.thread

import android.os.Looper
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

fun checkMainThread(observer: Observer<*>): Boolean {
    if (Looper.myLooper() != Looper.getMainLooper()) {
        // RxJava requires onSubscribe to come before onError.
        observer.onSubscribe(Disposable.empty())
        observer.onError(
            IllegalStateException("Expected to be called on the main thread but was ${Thread.currentThread().name}")
        )
        return false
    }
    return true
}
