/*
 * Draws every segment in colorOff, then paints colorOn over each segment's part that lies left of
 * the level's fill edge, so a segment can be partly filled. A level change only invalidates the
 * drawable, and the next draw reads level again.
 */
package com.alrato.groceries.shared.views

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

/**
 * A progress bar's drawable in nSegments equal parts with a small gap between them: the share up
 * to the bar's level (0..10000) is drawn in colorOn, the rest in colorOff.
 */
class SegmentedProgressDrawable(
    @ColorInt private val colorOn: Int,
    @ColorInt private val colorOff: Int,
    private val nSegments: Int
) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val segment = RectF()
    private var paintAlpha = 255

    override fun onLevelChange(level: Int): Boolean {
        invalidateSelf()
        return true
    }

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        // For example, width 100, height 4 and 3 segments give a gap of 2 and a segment width of
        // (100 − 4) / 3 = 32, so the segments span 0–32, 34–66 and 68–100.
        val gap = if (nSegments > 1) bounds.height() / 2f else 0f
        val width = (bounds.width() - gap * (nSegments - 1)) / nSegments
        // The fill edge is measured over the full width, gaps included: level 5000 gives 50, which
        // fills the first segment and 34–50 of the second.
        val filled = bounds.width() * level / 10000f
        for (i in 0 until nSegments) {
            val left = bounds.left + i * (width + gap)
            segment.set(left, bounds.top.toFloat(), left + width, bounds.bottom.toFloat())
            paint.color = colorOff
            // The colour's own alpha byte is scaled by setAlpha's value, so 255 with 128 gives
            // 128.
            paint.alpha = (colorOff ushr 24) * paintAlpha / 255
            canvas.drawRect(segment, paint)
            val end = minOf(segment.right, bounds.left + filled)
            if (end > left) {
                paint.color = colorOn
                paint.alpha = (colorOn ushr 24) * paintAlpha / 255
                canvas.drawRect(left, segment.top, end, segment.bottom, paint)
            }
        }
    }

    override fun setAlpha(alpha: Int) {
        paintAlpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
