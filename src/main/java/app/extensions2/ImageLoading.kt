/*
 * Loads a category image into an image view with Glide, asking a caller-supplied function for the
 * URL, placeholder and optional size based on the view's measured dimensions.
 */
package app.extensions2

import androidx.appcompat.widget.AppCompatImageView
import app.network2.GlideHelper
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.alrato.groceries.R
import images.ImageSetup

fun AppCompatImageView.loadCategoryImage(
    listener: ImageLoadListener,
    getCategoryImageSetup: (imageWidth: Int, imageHeight: Int) -> ImageSetup?,
) {
    // Before the view's first measure pass both values are 0. If the view is detached or the
    // supplier returns null, no request is made and the current drawable stays.
    val imageSetup = getCategoryImageSetup(measuredWidth, measuredHeight)
    if (isAttachedToWindow && imageSetup != null) {
        // autoClone makes any later change to these options apply to a copy. override is applied
        // only when the setup gives a size.
        val options = RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .autoClone()
            .placeholder(imageSetup.placeholder)
            .apply { imageSetup.size?.let { override(it) } }

        GlideHelper.with(context)
            .loadDrawableDaily(imageSetup.url)
            .apply(options)
            .addLoadListener(listener)
            .transition(DrawableTransitionOptions.withCrossFade(resources.getInteger(R.integer.medium_animation_timing)))
            .into(this)
    }
}
