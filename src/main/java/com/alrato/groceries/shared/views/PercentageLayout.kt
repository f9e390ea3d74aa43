/*
 * Sizes a FrameLayout to fixed fractions of the whole display rather than of its parent.
 * Percentages come from styled attributes at construction or from the setters, are turned into 0
 * to 1 fractions with -1 meaning unset, and onMeasure replaces the parent's spec with an exact one
 * for each set axis; the setters call requestLayout so the new size gets measured.
 */
package com.alrato.groceries.shared.views

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.content.withStyledAttributes
import app.di.EditTextFormInputViewStyleable

/**
 * Use this view to limit its width and height to a percentage of the screen size, given as a
 * number between 0 and 100.
 */
class PercentageLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
) {

    companion object

    /**
     * -1f marks the axis as unset, so the parent's measure spec is passed through unchanged.
     */
    private var widthFraction: Float = -1f
    private var heightFraction: Float = -1f
    private var widthCompensation: Int = 0

    init {
        readAttributes(context, attrs, defStyleAttr)
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // Attributes are read only when attrs or a style is supplied; otherwise both axes stay
        // unset.
        if (attrs != null || defStyleAttr > 0) {
            context.withStyledAttributes(
                attrs,
                EditTextFormInputViewStyleable.PercentageLayout,
                defStyleAttr
            ) {
                widthFraction = getInt(
                        2,
                        -1
                    )
                    .widthToFraction()

                heightFraction = getInt(
                    0, -1
                )
                    .heightToFraction()
            }
        }
    }

    /**
     * Clamps to 0..100 and divides, so 150 gives 1.0 and 50 gives 0.5, while -1 passes through as
     * -1f.
     */
    private fun Int.heightToFraction() = if (this != -1) coerceIn(0, 100) / 100f else toFloat()
    private fun Int.widthToFraction() = if (this != -1) coerceIn(0, 100) / 100f else toFloat()

    fun setPercentageWidth(widthPercent: Int, compensation: Int = 0) {
        widthCompensation = compensation
        widthFraction = widthPercent.widthToFraction()
        requestLayout()
    }

    fun setPercentageHeight(heightPercent: Int) {
        heightFraction = heightPercent.heightToFraction()
        requestLayout()
    }

    private fun Int.addCompensation() = this + widthCompensation

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Uses system display metrics, so the size follows the full screen: 50 percent of a 1080
        // px wide display measures exactly 540 px.
        val width = Resources.getSystem().displayMetrics.widthPixels
        val height = Resources.getSystem().displayMetrics.heightPixels

        val newWidthMeasureSpec =
            if (widthFraction != -1f) {
                val measuredWidth = (width * widthFraction).toInt()
                val measureSpec =
                    MeasureSpec.makeMeasureSpec(
                        measuredWidth,
                        MeasureSpec.EXACTLY
                    )
                if (widthCompensation != 0) {
                    measureSpec.addCompensation()
                } else {
                    measureSpec
                }
            } else {
                widthMeasureSpec
            }
        val newHeightSpec =
            if (heightFraction != -1f) {
                val measuredHeight = (height * heightFraction).toInt()
                MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
            } else {
                heightMeasureSpec
            }
        super.onMeasure(newWidthMeasureSpec, newHeightSpec)
    }
}
