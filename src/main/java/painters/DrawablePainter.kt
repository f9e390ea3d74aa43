/*
 * Adapts an Android Drawable into a Compose Painter that follows the composition lifecycle. When
 * remembered, it installs a callback, makes the drawable visible and starts it if it is
 * animatable. When forgotten or abandoned, it undoes those steps. On each invalidation the
 * callback bumps an observable counter and refreshes the observable size, and onDraw reads both so
 * Compose redraws. Scheduling requests go to the shared main-thread handler. Alpha, color filter
 * and layout direction are pushed straight onto the drawable.
 */
package painters

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

/** A [Painter] which draws an Android [Drawable]. */
class DrawablePainter(
    val drawable: Drawable
) : Painter(), RememberObserver {
    /**
     * This is not the drawing alpha but an invalidation counter. Reading it in onDraw subscribes
     * drawing to invalidateDrawable calls.
     */
    private var alpha by mutableStateOf(0)
    /**
     * Unspecified when the drawable reports a negative intrinsic dimension. It is refreshed on
     * every invalidation.
     */
    private var size by mutableStateOf(drawable.intrinsicSize)
    private val callback by lazy { DrawableCallback() }

    init {
        // Use the drawable's intrinsic size as its bounds when it reports one.
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    override fun onRemembered() {
        drawable.callback = callback
        drawable.setVisible(true, true)
        (drawable as? Animatable)?.start()
    }

    /**
     * An abandoned painter was never remembered, yet the drawable is still stopped and its
     * callback cleared.
     */
    override fun onAbandoned() {
        onForgotten()
    }

    override fun onForgotten() {
        (drawable as? Animatable)?.stop()
        drawable.setVisible(false, false)
        drawable.callback = null
    }

    override fun applyAlpha(alpha: Float): Boolean {
        // For example, 0.5 gives 127.5, which rounds to 128. Inputs outside 0..1 are clamped to
        // 0..255.
        drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        val layoutDir =
            when (layoutDirection) {
                LayoutDirection.Ltr -> android.util.LayoutDirection.LTR
                LayoutDirection.Rtl -> android.util.LayoutDirection.RTL
            }
        // The returned Boolean tells Compose whether the drawable applied the direction.
        return drawable.setLayoutDirection(layoutDir)
    }

    override val intrinsicSize: Size get() = size

    override fun DrawScope.onDraw() {
        drawIntoCanvas { canvas ->
            // Always read these properties so that we redraw when Drawable.invalidateDrawable is
            // called
            @Suppress("UNUSED_VARIABLE")
            val usedAlpha = alpha
            // Bounds are reset from the stored size on every draw, which overrides the bounds set
            // in init.
            drawable.setBounds(0, 0, size.width.roundToInt(), size.height.roundToInt())
            try {
                // Saving and restoring in finally keeps canvas changes made by the drawable from
                // leaking, even if draw throws.
                canvas.save()
                drawable.draw(canvas.nativeCanvas)
            } finally {
                canvas.restore()
            }
        }
    }

    private inner class DrawableCallback : Drawable.Callback {
        override fun invalidateDrawable(d: Drawable) {
            alpha++
            size = drawable.intrinsicSize
        }

        override fun scheduleDrawable(
            d: Drawable,
            what: Runnable,
            time: Long
        ) {
            // Runs the drawable's frame at the uptime it requested, on the main looper.
            mainHandler.postAtTime(what, time)
        }

        override fun unscheduleDrawable(
            d: Drawable,
            what: Runnable
        ) {
            mainHandler.removeCallbacks(what)
        }
    }
}
