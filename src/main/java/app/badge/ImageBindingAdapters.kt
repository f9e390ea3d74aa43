/*
 * Data binding adapters that set an image's drawable or resource and tint image views.
 */
package app.badge

import android.graphics.drawable.Drawable
import android.widget.ImageButton
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.databinding.BindingAdapter
import app.extensions2.setTintColorRes

object ImageBindingAdapters {
    @BindingAdapter("imageSrcCompat")
    @JvmStatic
    fun setImageDrawable(imageView: ImageView, drawable: Drawable) {
        imageView.setImageDrawable(drawable)
    }

    @BindingAdapter("srcCompat")
    @JvmStatic
    fun setImageResource(imageView: ImageView, resource: Int) {
        imageView.setImageResource(resource)
    }

    @BindingAdapter("imageTint")
    @JvmStatic
    fun setImageTint(imageView: ImageView, @ColorRes colorRes: Int) {
        imageView.setTintColorRes(colorRes)
    }

    @BindingAdapter("app:tint")
    @JvmStatic
    fun setTint(imageButton: ImageButton, @ColorInt color: Int) {
        imageButton.setColorFilter(color)
    }
}
