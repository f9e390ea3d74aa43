package view.click

import android.view.View
import gA.o_2
import gA.s_2
import hA.a_2

internal class ViewClickObservable(private val view: View) : o_2<Unit>() {
    override fun g0(observer: s_2<in Unit>) {
        if (!gc.b_2.a(observer)) return

        val listener = ViewClickDisposable(view, observer)

        observer.b(listener)
        // A view holds one click listener, so this replaces any listener set earlier.
        view.setOnClickListener(listener)
    }

    private class ViewClickDisposable(
        private val view: View,
        private val observer: s_2<in Unit>,
    ) : a_2(), View.OnClickListener {

        override fun b() {
            // Clears the view's listener unconditionally, whichever listener is currently set.
            view.setOnClickListener(null)
        }

        override fun onClick(view: View) {
            // Drops clicks that arrive after disposal.
            if (isDisposed) return
            observer.d(Unit)
        }
    }
}
