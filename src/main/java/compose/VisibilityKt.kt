/*
 * Fires a callback once when a composable is visible enough: on each global positioning pass the
 * element's window bounds are intersected with the window's visible display frame, and the overlap
 * area is compared with a fraction of the element's area.
 */
package compose

import android.graphics.Rect
import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView

fun Modifier.onFirstVisible(
    onBecameVisible: () -> Unit,
) = onVisibleFraction(fraction = 1f, onBecameVisible = onBecameVisible)

// Calls onBecameVisible once, the first time at least [fraction] of the element's area
// lies inside the window's visible display frame.
fun Modifier.onVisibleFraction(
    fraction: Float = 0.6f,
    onBecameVisible: () -> Unit,
) = composed {
    val view: View = LocalView.current
    // Reused across passes and refilled on each callback.
    val visibleRect = remember { Rect() }
    // Once set, later passes return early, so the callback fires at most once.
    var visible by remember { mutableStateOf(false) }
    onGloballyPositioned { coordinates ->
        if (visible) return@onGloballyPositioned
        view.getWindowVisibleDisplayFrame(visibleRect)
        val bounds = coordinates.boundsInWindow()
        val area = coordinates.size.width * coordinates.size.height
        val visibleBounds = bounds.intersect(visibleRect.toComposeRect())
        // Example: a 100x200 element has area 20000, and with 60x200 in view the overlap is 12000,
        // which meets 20000*0.6.
        val isVisible = visibleBounds.width * visibleBounds.height >= area * fraction
        if (isVisible) {
            onBecameVisible()
            visible = true
        }
    }
}
