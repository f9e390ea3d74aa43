package clicks

import android.os.SystemClock
import android.view.View

/**
 * Sets a click listener that runs [action] at most once per [throttleTime] milliseconds; taps that
 * come sooner after the last accepted one are dropped, so a double tap opens a screen only once.
 */
fun View.setOnThrottledClickListener(throttleTime: Long = 2000, action: (View) -> Unit) {
    var lastClickTime: Long? = null
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        val last = lastClickTime
        if (last == null || now - last >= throttleTime) {
            lastClickTime = now
            action(view)
        }
    }
}
