/*
 * Starts a Glide bitmap load for a thumbnail, cropped to a square whose size is read once, when
 * the loader is built. submit returns a target without waiting for the load, and the caller
 * obtains the bitmap from that target.
 */
package app.widget.render

import android.content.Context
import android.util.TypedValue
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.alrato.groceries.R
import app.network2.GlideHelper

class WidgetThumbnailLoader(
    private val context: Context,
) {

    fun loadThumbnail(thumbnail: String) = context.let {
        GlideHelper.requestManager(it)
            .applyDefaultRequestOptions(
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .error(R.color.wSquidInk)
                    .placeholder(R.color.wSquidInk)
            )
            .asBitmap()
            .transition(BitmapTransitionOptions().crossFade(300))
            .load(thumbnail)
            .submit(thumbnailSize, thumbnailSize)
    }

    /**
     * getDimension already returns pixels, and converting from COMPLEX_UNIT_PX leaves the value
     * unchanged, so this step only truncates it, turning 72.6 into 72.
     */
    private val thumbnailSize =
        context.resources.let { resources ->
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.widget_thumbnail_size),
                resources.displayMetrics
            ).toInt()
        }

    companion object {
        const val DEFAULT_SIZE = 8
    }
}
