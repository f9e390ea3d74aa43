/*
 * Turns layout passes of an activity's content view into an RxJava stream of keyboard states.
 * Subscribing to observeKeyboardState registers a global layout listener on the content view. On
 * each layout pass the listener compares the bottom of the visible window frame with the screen
 * height and emits OPEN or CLOSED, and distinctUntilChanged drops repeated states. Disposing the
 * subscription removes the listener, and each subscriber installs its own.
 */
package app.ui

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewTreeObserver
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter

class KeyboardVisibilityObserver(private val activity: Activity) {

    private fun getScreenHeight(activity: Activity): Int {
        val screenHeight: Int
        // API 30 and later read the current window metrics bounds; older versions fall back to the
        // default display's metrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val m = activity.windowManager.currentWindowMetrics
            val b = m.bounds
            screenHeight = b.height()
        } else {
            val dm = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(dm)
            screenHeight = dm.heightPixels
        }
        return screenHeight
    }

    private fun subscribeToLayout(
        observer: KeyboardVisibilityObserver,
        emitter: ObservableEmitter<KeyboardState>
    ) {
        val contentView: View = observer.activity.findViewById(android.R.id.content)
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            checkKeyboardState(observer, emitter, contentView)
        }
        contentView.viewTreeObserver.addOnGlobalLayoutListener(listener)
        // Without this, the view tree would keep the listener and the emitter alive after
        // disposal.
        emitter.setCancellable { removeLayoutListener(contentView, listener) }
    }

    private fun checkKeyboardState(
        observer: KeyboardVisibilityObserver,
        emitter: ObservableEmitter<KeyboardState>,
        contentView: View
    ) {
        val r = Rect()
        contentView.getWindowVisibleDisplayFrame(r)
        val screenHeight = getScreenHeight(observer.activity)
        // The gap is the space below the visible frame, which is taken up by the keyboard or by
        // system bars.
        val keypadHeight = screenHeight - r.bottom

        // The 15% threshold tolerates system bars: with a 2000 px screen, a 1200 px bottom gives
        // 800 > 300, so OPEN, while a 1900 px bottom gives 100, so CLOSED.
        if (keypadHeight > screenHeight * 0.15) {
            emitter.onNext(KeyboardState.OPEN)
        } else {
            emitter.onNext(KeyboardState.CLOSED)
        }
    }

    private fun removeLayoutListener(
        contentView: View,
        listener: ViewTreeObserver.OnGlobalLayoutListener
    ) {
        contentView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }

    fun observeKeyboardState(): Observable<KeyboardState> {
        return Observable.create { emitter: ObservableEmitter<KeyboardState> ->
            subscribeToLayout(
                this,
                emitter
            )
        }.distinctUntilChanged()
    }

    companion object
}
