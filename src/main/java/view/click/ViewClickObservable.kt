package view.click

import android.view.View
import app.thread.checkMainThread
import io.reactivex.rxjava3.android.MainThreadDisposable as a_2
import io.reactivex.rxjava3.core.Observable as o_2
import io.reactivex.rxjava3.core.Observer as s_2

internal class ViewClickObservable(private val view: View) : o_2<Unit>() {
    override fun subscribeActual(observer: s_2<in Unit>) {
        if (!checkMainThread(observer)) return

        val listener = ViewClickDisposable(view, observer)

        observer.onSubscribe(listener)
        // A view holds one click listener, so this replaces any listener set earlier.
        view.setOnClickListener(listener)
    }

    private class ViewClickDisposable(
        private val view: View,
        private val observer: s_2<in Unit>,
    ) : a_2(), View.OnClickListener {

        override fun onDispose() {
            // Clears the view's listener unconditionally, whichever listener is currently set.
            view.setOnClickListener(null)
        }

        override fun onClick(view: View) {
            // Drops clicks that arrive after disposal.
            if (isDisposed) return
            observer.onNext(Unit)
        }
    }
}
