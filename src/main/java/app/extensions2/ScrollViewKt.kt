/*
 * Smooth-scrolls to the first child's bottom after a delay, skipping it if detached.
 */
package app.extensions2

import android.widget.ScrollView

fun ScrollView.scrollToBottomDelayed(delayMillis: Long) {
    postDelayed({ scrollToBottom() }, delayMillis)
}

private fun ScrollView.scrollToBottom() {
    if (isAttachedToWindow) {
        smoothScrollTo(0, getChildAt(0).bottom)
    }
}
