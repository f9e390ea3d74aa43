package debounce

import android.os.Handler
import android.os.Looper

/**
 * Runs only the last action given within delayMillis of each other, delayMillis after it was given,
 * on the main thread.
 */
class Debouncer(private val delayMillis: Long = 300L) {
    private val handler = Handler(Looper.getMainLooper())
    private var pending: Runnable? = null

    fun debounce(action: () -> Unit) {
        pending?.let { handler.removeCallbacks(it) }
        val runnable = Runnable {
            pending = null
            action()
        }
        pending = runnable
        handler.postDelayed(runnable, delayMillis)
    }
}
