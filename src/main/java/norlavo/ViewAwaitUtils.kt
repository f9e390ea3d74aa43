/*
 * Turns View callbacks into suspensions, waiting for either the next animation frame or the next
 * layout pass. Each registers a one-shot callback that is removed on cancellation.
 */
package norlavo

import android.view.View
import androidx.core.view.ViewCompat
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal suspend fun View.awaitAnimationFrame() =
    suspendCancellableCoroutine<Unit> {
        val runnable = Runnable { it.resume(Unit) }

        it.invokeOnCancellation { removeCallbacks(runnable) }
        postOnAnimation(runnable)
    }

internal suspend fun View.awaitLayout() {
    // If the view is already laid out with no pending request, this returns at once, since no
    // layout callback may arrive.
    if (ViewCompat.isLaidOut(this@awaitLayout) && !isLayoutRequested) return

    return suspendCancellableCoroutine<Unit> { continuation ->

        val listener =
            object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener is removed before resuming so it fires once, because a second
                    // resume would throw.
                    removeOnLayoutChangeListener(this)
                    continuation.resume(Unit)
                }
            }

        continuation.invokeOnCancellation {
            removeOnLayoutChangeListener(listener)
        }

        addOnLayoutChangeListener(listener)
    }
}
