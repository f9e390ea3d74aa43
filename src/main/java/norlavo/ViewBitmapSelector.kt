/*
 * Returns the view's own bitmap unless isSelected is true, null included. A selected view gets an
 * entry from the scale's bitmaps instead.
 */
package norlavo

import android.graphics.Bitmap
import kotlin.math.min
import view.ViewLight

internal object ViewBitmapSelector {
    @JvmStatic
    fun pickBitmap(
        viewBitmap: Bitmap,
        viewLight: ViewLight,
        recyclableBitmapScale: BitmapScale,
    ): Bitmap =
        if (viewLight.isSelected != true) {
            viewBitmap
        } else {
            val elementIfInRange = if (viewLight.carousel == null) 4 else 2
            // With count 3, a non-carousel view asks for index 4 but reads index 2.
            val iValue = min(elementIfInRange, recyclableBitmapScale.count - 1)
            recyclableBitmapScale.bitmaps[iValue].bitmap()
        }
}
