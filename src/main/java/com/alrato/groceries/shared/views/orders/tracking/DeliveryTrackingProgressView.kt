/*
 * Draws a two-colour progress line whose percentage, colour and direction are read from XML
 * attributes when the view is constructed. onDraw multiplies the width or height by the fraction
 * and splits the line at that point. The progress paint is built from progressColor, so assigning
 * progressColor in code has no visible effect until updateProgressPaint is called. The property
 * setters do not call invalidate, so the caller must request a redraw after changing them.
 */
package com.alrato.groceries.shared.views.orders.tracking

import app.di.EditTextFormInputViewStyleable

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import androidx.annotation.ColorInt

import com.alrato.groceries.R

import colors.ColorResolver

/**
 * Draws a horizontal or vertical progress line: the covered part in the progress colour,
 * the remainder in a neutral colour.
 */
class DeliveryTrackingProgressView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet
) : View(context, attributeSet) {

    companion object

    /**
     * Used as a fraction of the view's length: 0.5 on a 200px wide view puts the split at 100px.
     */
    var progressPercentage: Float = 0f
    /**
     * 0 draws horizontally; any other value draws vertically.
     */
    var direction: Int = 0
    /**
     * Property initialisers run before the init block below, so this resolved colour is already
     * set when readAttributes uses it as the default.
     */
    @ColorInt var progressColor = ColorResolver.resolve(context, R.color.wSuccessGreen)

    private val linePaint = createPaint(ColorResolver.resolve(context, R.color.wMushroom))

    /**
     * Assigned in readAttributes during construction; reading it earlier would throw.
     */
    private lateinit var progressPaint: Paint

    init {
        readAttributes(context, attributeSet, 0, 0)
    }

    override fun onDraw(canvas: Canvas) {
        when (direction) {
            0 -> drawHorizontalProgress(canvas, width * progressPercentage)
            else -> drawVerticalProgress(canvas, height * progressPercentage)
        }
    }

    private fun drawHorizontalProgress(canvas: Canvas, progress: Float) {
        val y = height.halfOf()
        val fullWidth = width.toFloat()

        // A zero or negative split skips the progress segment. The neutral segment is always drawn
        // from the split to the far end.
        if (progress > 0) {
            canvas.drawLine(0f, y, progress, y, progressPaint)
        }

        canvas.drawLine(progress, y, fullWidth, y, linePaint)
    }

    private fun drawVerticalProgress(canvas: Canvas, progress: Float) {
        val x = width.halfOf()
        val fullHeight = height.toFloat()

        if (progress > 0) {
            canvas.drawLine(x, 0f, x, progress, progressPaint)
        }

        canvas.drawLine(x, progress, x, fullHeight, linePaint)
    }

    /**
     * Centres the line across the view's cross axis, e.g. height 40 gives y = 20f.
     */
    private fun Int.halfOf() = this * 0.5f

    private fun readAttributes(context: Context, attributeSet: AttributeSet, defStyleAttr: Int, defStyleRes: Int) {
        val attributes = context.theme.obtainStyledAttributes(
                attributeSet, EditTextFormInputViewStyleable.DeliveryTrackingProgressView, defStyleAttr, defStyleRes)
        try {
            progressPercentage = attributes.getFloat(
                    EditTextFormInputViewStyleable.DeliveryTrackingProgressView_progressPercentage, 0f)

            progressColor = attributes.getColor(EditTextFormInputViewStyleable.DeliveryTrackingProgressView_progressColor,
                    progressColor)

            direction = attributes.getInt(EditTextFormInputViewStyleable.DeliveryTrackingProgressView_direction, 0)

            progressPaint = createPaint(progressColor)
        } finally {
            // Recycled in finally so the TypedArray is released even if reading an attribute
            // throws.
            attributes.recycle()
        }
    }

    private fun createPaint(@ColorInt lineColor: Int): Paint {
        val paint = Paint()
        paint.color = lineColor
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        // The stroke is 2dp converted to pixels, e.g. 6px at density 3.
        paint.strokeWidth = resources.displayMetrics.density * 2
        return paint
    }

    /**
     * Call after changing progressColor, then redraw; otherwise the old colour is still used.
     */
    fun updateProgressPaint() {
        progressPaint = createPaint(progressColor)
    }
}
