/*
 * Span helpers for styled text. One inserts a drawn colored circle before a builder's text. The
 * others add a space, or apply a clickable or underline span across a whole string and return the
 * same instance for chaining.
 */
package app.extensions2

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.text.Spanned
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.UnderlineSpan
import androidx.annotation.ColorInt

/**
 * Despite the name, the dot goes at the start, over the first of two inserted spaces. size acts as
 * a radius: size 4 draws an 8 by 8 px oval.
 */
fun SpannableStringBuilder.appendColoredDot(size: Int, @ColorInt color: Int = Color.BLACK) {
    val span = object : DynamicDrawableSpan() {
        override fun getDrawable(): Drawable {
            val shape = ShapeDrawable(OvalShape())
            shape.setBounds(0, 0, size * 2, size * 2)
            shape.paint.color = color
            return shape
        }

        override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
            // Passes bottom / 2 + size in place of bottom, so the oval's centre sits at half the
            // line height. With bottom 40 and size 4, the oval spans y 16 to 24 around 20.
            super.draw(canvas, text, start, end, x, top, y, bottom / 2 + size, paint)
        }
    }
    // Prepend two spaces to make room for the circle - one for the icon itself and one for an extra
    // space between the dot and the text.
    insert(0, "  ")

    // Only the first space carries the drawable, and the second stays as a gap before the text.
    // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
    setSpan(span, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

fun SpannableStringBuilder.appendSpace(): SpannableStringBuilder = append(" ")

fun SpannableString.withClickableSpan(span: ClickableSpan): SpannableString = apply {
    // The span covers 0 until length, so an empty string gets a zero-length span.
    setSpan(span, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

fun SpannableString.withUnderline(): SpannableString = apply {
    setSpan(UnderlineSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
