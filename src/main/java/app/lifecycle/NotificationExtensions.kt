package app.lifecycle

import android.content.Context
import androidx.core.app.NotificationCompat
import app.network2.GlideHelper
import java.util.concurrent.TimeUnit

fun NotificationCompat.Builder.applyLargeImage(context: Context, imageUri: String?): NotificationCompat.Builder {
    // Without an image, the big-text style set earlier stays; otherwise the picture style replaces
    // it.
    val url = imageUri ?: return this
    val largeImage = GlideHelper.with(context)
        .e()
        .L0(url)
        .P0()
        .get(5, TimeUnit.SECONDS)
    setLargeIcon(largeImage)
    val style = NotificationCompat.BigPictureStyle()
        .i(largeImage)
        .h(null)
    setStyle(style)
    return this
}
