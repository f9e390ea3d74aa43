/*
 * Draws a source rectangle of an `ImageBitmap`, scaled to fill the size of the `DrawScope`. The
 * source rectangle is checked once, during construction. Alpha and colour filter arrive through
 * the `Painter` callbacks and are stored. `drawContent` then passes them, with the filter quality,
 * to the draw call.
 */
package app.graphics

import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import drawscope.DrawScopeDefaults
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import unit.IntSizeKt

/**
 * A [Painter] that draws an [ImageBitmap]
 */
class BitmapPainter(
    private val image: ImageBitmap,
    private val srcOffset: Long = IntOffset.b.a(),
    private val srcSize: Long = IntSizeKt.a(image.u(), image.t()),
) : Painter() {

    private var alpha: Float = 1.0f
    private var colorFilter: ColorFilter? = null
    private var filterQuality: Int = FilterQuality.a.a()
    /**
     * Runs while the object is built, so a bad rectangle throws `IllegalArgumentException` at
     * once. For example, a width of 120 on a 100-pixel-wide bitmap fails.
     */
    private val packedSize = checkSrcSize(srcOffset, srcSize)
    override val intrinsicSize: Long
        get() = IntSizeKt.c(packedSize)

    /**
     * Filter quality to use when sampling the source bitmap.
     */
    fun setFilterQuality(filterQuality: Int) {
        this.filterQuality = filterQuality
    }

    /**
     * Returning true tells `Painter.updateAlpha` that alpha is handled here. The base class then
     * neither sets paint alpha nor turns on its layer.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    /**
     * Same as `applyAlpha`: returning true keeps `Painter` from putting the filter on its own
     * paint and layer.
     */
    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    /**
     * The destination size is the scope size rounded to whole pixels, so 99.6×50.4 becomes 100×50,
     * drawn at offset 0.
     */
    override fun drawContent(drawScope: DrawScope) {
        // mask 328 leaves the destination offset, style and blend mode at their defaults
        DrawScopeDefaults.f(
            drawScope,
            image,
            srcOffset,
            srcSize,
            0L,
            IntSizeKt.a(
                Math.round(Size.i(drawScope.d())),
                Math.round(Size.g(drawScope.d()))
            ),
            alpha,
            null,
            colorFilter,
            0,
            filterQuality,
            328,
            null
        )
    }

    /**
     * Alpha and `colorFilter` are not compared, so painters differing only in those are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapPainter) return false
        if (image != other.image) return false
        if (!IntOffset.i(srcOffset, other.srcOffset)) return false
        if (!IntSize.e(srcSize, other.srcSize)) return false
        if (!FilterQuality.d(filterQuality, other.filterQuality)) return false
        return true
    }

    /**
     * Combines the same four values that `equals` compares, keeping the two consistent.
     */
    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + IntOffset.l(srcOffset)
        result = 31 * result + IntSize.h(srcSize)
        result = 31 * result + FilterQuality.e(filterQuality)
        return result
    }

    override fun toString(): String {
        return "BitmapPainter(" +
                "image=$image, " +
                "srcOffset=${IntOffset.p(srcOffset)}, " +
                "srcSize=${IntSize.i(srcSize)}, " +
                "filterQuality=${FilterQuality.f(filterQuality)}" +
                ")"
    }

    /**
     * Verifies that the source offset, width and height are zero or positive and that the width and
     * height of the source rectangle are less than or equal to the backing [ImageBitmap]
     */
    private fun checkSrcSize(srcOffset: Long, srcSize: Long): Long {
        val srcOffsetX = IntOffset.j(srcOffset)
        val srcOffsetY = IntOffset.k(srcOffset)
        val srcWidth = IntSize.g(srcSize)
        val srcHeight = IntSize.f(srcSize)

        require(
            srcOffsetX >= 0 && srcOffsetY >= 0 &&
                    srcWidth >= 0 && srcHeight >= 0 &&
                    srcWidth <= image.u() &&
                    srcHeight <= image.t()
        )

        // `srcSize` is returned unchanged, only after `require` passes.
        return srcSize
    }
}
