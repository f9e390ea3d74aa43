/*
 * Three UI states for a barcode image: a placeholder, no barcode, or a loaded bitmap.
 */
package app.caldetia.completeshop

import android.graphics.Bitmap

sealed class BarcodeState {
    object Placeholder : BarcodeState()
    object NoBarcode : BarcodeState()
    class Loaded(val barcodeBitmap: Bitmap) : BarcodeState()
}
