/*
 * Wraps clickable so a quick double tap only acts once. The time of the last accepted click is
 * kept in a remembered one-element array, which the click handler reads and updates without
 * triggering recomposition.
 */
package modifiers

import android.os.SystemClock
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.semantics.Role

private const val THROTTLE_INTERVAL_MS = 2000L

/**
 * A clickable that ignores further clicks for THROTTLE_INTERVAL_MS after one it passed on.
 */
fun Modifier.throttledClickable(
    enabled: Boolean = true,
    role: Role? = null,
    interactionSource: MutableInteractionSource? = null,
    onClick: () -> Unit,
): Modifier = composed {
    val lastClick = remember { longArrayOf(0L) }
    val source = interactionSource ?: remember { MutableInteractionSource() }
    clickable(
        interactionSource = source,
        indication = LocalIndication.current,
        enabled = enabled,
        role = role,
    ) {
        val now = SystemClock.elapsedRealtime()
        // Zero means no click has been accepted yet; otherwise at least 2000 ms must have passed.
        // For example, after a click accepted at 5000 ms, a tap at 6500 ms is dropped and one at
        // 7000 ms goes through.
        if (lastClick[0] == 0L || now - lastClick[0] >= THROTTLE_INTERVAL_MS) {
            lastClick[0] = now
            onClick()
        }
    }
}
