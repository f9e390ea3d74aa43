package app.graphics

import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.unit.IntOffset
import unit.IntSizeKt

/**
 * Create a [BitmapPainter] that draws an [ImageBitmap] with the given filter quality
 */
fun createBitmapPainter(
    image: ImageBitmap,
    srcOffset: Long = IntOffset.b.a(),
    srcSize: Long = IntSizeKt.a(image.u(), image.t()),
    filterQuality: Int = FilterQuality.a.a(),
): BitmapPainter = BitmapPainter(
    image,
    srcOffset = srcOffset,
    srcSize = srcSize
).apply {
    // Filter quality is set after construction because the constructor does not take it.
    setFilterQuality(filterQuality)
}
