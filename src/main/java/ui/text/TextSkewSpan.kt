/*
 * Adds a fixed horizontal skew on top of any skew the paint already has, for both drawing and
 * measuring.
 */
package ui.text

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

open class TextSkewSpan(private val skewX: Float) : MetricAffectingSpan() {

    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.textSkewX = textPaint.textSkewX + skewX
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        textPaint.textSkewX = textPaint.textSkewX + skewX
    }
}
