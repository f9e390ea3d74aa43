package app.caldetia.completeshop

import android.graphics.Bitmap

/**
 * Holds a shop id and a suspending generator that returns a bitmap, or null, for a requested pixel
 * size.
 */
data class RescanRequired(
    val shopId: String,
    val generateBarcode: suspend (barcodeSizePixels: Int) -> Bitmap?
)
