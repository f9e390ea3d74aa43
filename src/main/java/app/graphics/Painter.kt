package app.graphics

import androidx.compose.ui.graphics.AndroidPaint_androidKt
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.geometry.Offset
import geometry.RectKt
import androidx.compose.ui.geometry.Size
import geometry.SizeKt
import androidx.compose.ui.unit.LayoutDirection

/**
 * Base class for content drawn into a [DrawScope] with an alpha, an optional [ColorFilter]
 * and a [LayoutDirection]
 */
abstract class Painter {
    /**
     * These hold the last applied values; their starting values are 1, null and Ltr, so a first
     * draw with exactly those calls no apply method.
     */
    private var alpha: Float = 1.0f
    private var colorFilter: ColorFilter? = null
    private var layoutDirection: LayoutDirection = LayoutDirection.Ltr
    private var paint: Paint? = null
    private var useLayer = false

    /** Intrinsic size of the canvas */
    abstract val intrinsicSize: Long

    /**
     * Subclasses should implement this to render into the provided [DrawScope]. This is the content
     * part of [draw], drawn with the translation applied.
     */
    protected abstract fun drawContent(drawScope: DrawScope)

    /**
     * Optional callback invoked via [updateAlpha]. Override to supply a custom alpha support.
     *
     * @return true if the painter can apply the [alpha] parameter to its drawing operations
     */
    protected open fun applyAlpha(alpha: Float): Boolean = false

    /**
     * Optional callback invoked via [updateColorFilter]. Override to supply a custom [ColorFilter]
     * support.
     *
     * @return true if the painter can apply the passed in [ColorFilter] for any offscreen
     * work
     */
    protected open fun applyColorFilter(colorFilter: ColorFilter?): Boolean = false

    /**
     * Optional callback invoked via [updateLayoutDirection]. Override to change drawing based on the
     * provided [LayoutDirection].
     *
     * @return true if the drawing operations will differ based on the [LayoutDirection]
     */
    protected open fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean = false

    private val drawCallback: (DrawScope) -> Unit = { drawContent(it) }

    /**
     * Draw this painter into a destination [DrawScope] with the given params: the base/default implementation
     * handles the properties, which can also be intercepted by overriding various methods
     */
    fun draw(
        drawScope: DrawScope,
        size: Long,
        alpha: Float = 1.0f,
        colorFilter: ColorFilter? = null,
    ) {
        // Each update only acts when its value differs from the last draw, so repeated draws with
        // the same values do no extra work.
        updateAlpha(alpha)
        updateColorFilter(colorFilter)
        updateLayoutDirection(drawScope.layoutDirection)
        val rotateSize = drawScope.d()

        // Each offset is the scope size minus the requested size, read the same way on both sides;
        // 100 minus 60 gives 40.
        val translateX = (Size.i(rotateSize) - Size.i(size))
        val translateY = (Size.g(rotateSize) - Size.g(size))
        drawScope.h1().f().h(0.0f, 0.0f, translateX, translateY)
        try {
            // With alpha 0 or an empty size nothing is drawn, but the updates above have still run
            // and stored the new values.
            if (alpha > 0.0f &&
                Size.i(size) > 0.0f &&
                Size.g(size) > 0.0f
            ) {
                // useLayer is set only when a subclass declined alpha or a color filter, so the
                // shared paint has to carry them.
                if (useLayer) {
                    val layer = RectKt.b(
                        Offset.b.c(),
                        SizeKt.a(
                            Size.i(size),
                            Size.g(size)
                        )
                    )
                    val canvas = drawScope.h1().h()
                    // canvas.i is called in finally so it always pairs with canvas.j, even if
                    // drawContent throws.
                    try {
                        canvas.j(layer, getOrCreatePaint())

                        drawContent(drawScope)
                    } finally {
                        canvas.i()
                    }
                } else {
                    drawContent(drawScope)
                }
            }
        } finally {
            // Runs even when drawing throws, passing the negated values of the earlier call so the
            // two calls always pair up.
            drawScope.h1().f().h(-0.0f, -0.0f, -translateX, -translateY)
        }
    }

    /** Applies a paint alpha  */
    private fun updateAlpha(alpha: Float) {
        if (this.alpha != alpha) {
            // If the subclass returns true it handles alpha itself, and useLayer is left
            // unchanged.
            if (!applyAlpha(alpha)) {
                // Alpha 1 needs no layer, so any existing paint is reset and the layer is dropped.
                if (alpha == 1.0f) {
                    paint?.c(alpha)
                    useLayer = false
                } else {
                    getOrCreatePaint().c(alpha)
                    useLayer = true
                }
            }
            this.alpha = alpha
        }
    }

    /**
     * Applies a custom ColorFilter
     */
    private fun updateColorFilter(colorFilter: ColorFilter?) {
        if (this.colorFilter != colorFilter) {
            if (!applyColorFilter(colorFilter)) {
                // A null filter needs no layer; an existing paint is cleared, and no paint is
                // created just for this.
                if (colorFilter == null) {
                    paint?.E(null)
                    useLayer = false
                } else {
                    getOrCreatePaint().E(colorFilter)
                    useLayer = true
                }
            }
            this.colorFilter = colorFilter
        }
    }

    /**
     * Updates the [LayoutDirection] for the painter
     */
    private fun updateLayoutDirection(layoutDirection: LayoutDirection) {
        if (this.layoutDirection != layoutDirection) {
            // The return value is not used here; only the stored direction is updated.
            applyLayoutDirection(layoutDirection)
            this.layoutDirection = layoutDirection
        }
    }

    /**
     * Created the first time alpha or a color filter needs it, then reused for both.
     */
    private fun getOrCreatePaint(): Paint = paint ?: AndroidPaint_androidKt.a().also {
        paint = it
    }
}
