/*
 * Loads a URL into an ImageView through Glide as a bitmap with a daily cache signature, and tints
 * image views from a color resource. Blank URLs and failed loads fall back to an optional default
 * drawable. A callback reports when the request ends, either way.
 */
package app.extensions2

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import app.network2.GlideHelper
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

fun ImageView.loadImage(
    url: String?,
    defaultImage: Drawable? = null,
    allowTransformations: Boolean = true,
    doOnRequestFinished: () -> Unit = {}
) {
    // A null or blank URL skips Glide and shows defaultImage, which may itself be null.
    if (url.isNullOrBlank()) return setImageDrawable(defaultImage)

    val urlWithScheme =
        when {
            url.startsWith("//") -> "http:$url"
            else -> url
        }

    val builder = GlideHelper.with(context)
        .asBitmap()
        .apply {
            if (allowTransformations) BitmapTransitionOptions.withCrossFade()
            else dontTransform()
        }

    // The listener is attached after loadBitmapDaily, and doOnRequestFinished runs on both success
    // and failure.
    builder
        .loadBitmapDaily(urlWithScheme)
        .listener(object : RequestListener<Bitmap> {
            override fun onResourceReady(
                resource: Bitmap,
                model: Any,
                target: Target<Bitmap>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                doOnRequestFinished()
                return false
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Bitmap>,
                isFirstResource: Boolean
            ): Boolean {
                doOnRequestFinished()
                if (defaultImage != null) {
                    setImageDrawable(defaultImage)
                }
                // Returning true marks the failure as handled, so Glide does not apply its own
                // error handling to the view.
                return true
            }
        })
        .into(this)
}

fun ImageView.setTintColorRes(@ColorRes colorResourceId: Int) {
    imageTintList = ContextCompat.getColorStateList(context, colorResourceId)
}
