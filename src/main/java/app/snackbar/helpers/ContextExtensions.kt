/*
 * Resolves color and drawable resources against a context, including a color whose alpha is
 * replaced with a given fraction.
 */
package app.snackbar.helpers

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

fun Context.getColorDrawable(@ColorRes resId: Int) = ColorDrawable(ContextCompat.getColor(this, resId))

fun Context.getColorWithAlpha(@ColorRes colorId: Int, alpha: Float): Int {
    val baseColor = ContextCompat.getColor(this, colorId)
    // alpha is a fraction from 0 to 1 and the result is truncated, not rounded. For example, 0.5
    // gives (255 * 0.5).toInt() = 127. Any alpha already in the resource color is discarded.
    val alphaInt = (255 * alpha).toInt()
    return Color.argb(alphaInt, Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor))
}

fun Context.getDrawableCompat(@DrawableRes resId: Int) = ContextCompat.getDrawable(this, resId)
