/*
 * Loads an image URL synchronously through Glide. If the image arrives within five seconds, it is
 * set as both the large icon and an expanded big picture. A null URL or any load failure returns
 * the builder unchanged.
 */
package app.lifecycle

import android.content.Context
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import app.network2.GlideHelper
import java.util.concurrent.TimeUnit

fun NotificationCompat.Builder.applyLargeImage(context: Context, imageUri: String?): NotificationCompat.Builder {
    val url = imageUri ?: return this
    val largeImage = try {
        GlideHelper.with(context)
            .asBitmap()
            .load(url)
            .submit()
            .get(5, TimeUnit.SECONDS)
    } catch (e: Exception) {
        return this
    }
    setLargeIcon(largeImage)
    val style = NotificationCompat.BigPictureStyle()
        .bigPicture(largeImage)
        .bigLargeIcon(null as Bitmap?)
    setStyle(style)
    return this
}
