/*
 * Extends Glide request builders with a listener adapter and with loads whose cache signature is
 * the current day number. The adapter turns Glide callbacks into ImageLoadListener calls. The
 * daily loaders wrap the source in ImageUrl before loading.
 */
package app.extensions2

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import app.network2.ImageUrl
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import java.util.concurrent.TimeUnit

fun <T> RequestBuilder<T>.addLoadListener(listener: ImageLoadListener): RequestBuilder<T> = this.listener(object : RequestListener<T> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>, isFirstResource: Boolean): Boolean {
        listener.onFailed()
        // Returning false in both callbacks lets Glide go on to set the error or the resource on
        // the target.
        return false
    }

    override fun onResourceReady(resource: T & Any, model: Any, target: Target<T>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        listener.onReady()
        return false
    }
})

// The signature changes once a day, so cached images are refreshed daily
fun RequestBuilder<Bitmap>.loadBitmapDaily(source: String): RequestBuilder<Bitmap> =
    load(ImageUrl(source))
        .apply(RequestOptions.signatureOf(ObjectKey(System.currentTimeMillis() / TimeUnit.DAYS.toMillis(1))))

/**
 * Uses the same daily key as loadBitmapDaily. Dividing by 86,400,000 ms per day means calls within
 * one UTC day get equal signatures.
 */
fun RequestManager.loadDrawableDaily(source: String): RequestBuilder<Drawable> =
    load(ImageUrl(source))
        .apply(RequestOptions.signatureOf(ObjectKey(System.currentTimeMillis() / TimeUnit.DAYS.toMillis(1))))
