/*
 * Provides helpers for DrawablePainter: a lazily built main-looper handler and a drawable's
 * intrinsic dimensions as a Compose Size.
 */
package painters

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.geometry.Size

/**
 * NONE adds no locking around first creation.
 */
internal val mainHandler by lazy(LazyThreadSafetyMode.NONE) {
    Handler(Looper.getMainLooper())
}

internal val Drawable.intrinsicSize: Size
    get() = if (intrinsicWidth >= 0 && intrinsicHeight >= 0) {
        Size(
            width = intrinsicWidth.toFloat(),
            height = intrinsicHeight.toFloat()
        )
    } else {
        // A negative dimension, such as -1 for no intrinsic size, yields Unspecified.
        Size.Unspecified
    }
