/*
 * Turns a view's clicks into an Observable: each subscription installs a click listener that emits
 * Unit, and disposing it removes the listener.
 */
package view.click

import android.view.View
import app.thread.checkMainThread
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

internal class ViewClickObservable(private val view: View) : Observable<Unit>() {
    override fun subscribeActual(observer: Observer<in Unit>) {
        if (!checkMainThread(observer)) return

        val listener = ViewClickDisposable(view, observer)

        // onSubscribe runs before the listener is set, so the observer holds the disposable before
        // any click can arrive.
        observer.onSubscribe(listener)
        view.setOnClickListener(listener)
    }

    private class ViewClickDisposable(
        private val view: View,
        private val observer: Observer<in Unit>,
    ) : MainThreadDisposable(), View.OnClickListener {

        override fun onDispose() {
            // A view holds one click listener, so a later subscription replaces an earlier one's,
            // and disposing either clears whatever listener is set.
            view.setOnClickListener(null)
        }

        override fun onClick(view: View) {
            if (isDisposed) return
            observer.onNext(Unit)
        }
    }
}
