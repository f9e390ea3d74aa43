/*
 * The outcome of a barcode image load: either a bitmap, or Unavailable with no cause attached.
 */
package caldetia.barcode

import android.graphics.Bitmap

sealed class BarcodeResult {

    object Unavailable: BarcodeResult()
    class Success(val bitmap: Bitmap) : BarcodeResult()
}
