/*
 * Adapts a TextView's text watcher into a ValueSingle stream of its text. computeValue reads the
 * view's current text, and produce creates a Watcher that is both the observer's disposable and
 * the TextWatcher forwarding each change as it happens.
 */
package view.text

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import app.reactive.ValueSingle
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observer

/**
 * Streams the text of this view: the current text on subscribe, then the text after every
 * change. Disposing removes the watcher.
 */
fun TextView.textChanges(): ValueSingle<CharSequence> = TextViewTextChanges(this)

private class TextViewTextChanges(private val view: TextView) : ValueSingle<CharSequence>() {

    override fun produce(observer: Observer<in CharSequence>) {
        val watcher = Watcher(view, observer)
        // onSubscribe is called before the listener is added, so the observer has its disposable
        // before any change can reach it.
        observer.onSubscribe(watcher)
        view.addTextChangedListener(watcher)
    }

    override fun computeValue(): CharSequence = view.text

    private class Watcher(
        private val view: TextView,
        private val observer: Observer<in CharSequence>,
    ) : MainThreadDisposable(), TextWatcher {

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // MainThreadDisposable may run onDispose later on the main thread, so a change
            // arriving before the listener is removed is dropped here.
            if (!isDisposed) {
                observer.onNext(s)
            }
        }

        override fun afterTextChanged(s: Editable) = Unit

        override fun onDispose() {
            view.removeTextChangedListener(this)
        }
    }
}
