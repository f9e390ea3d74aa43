/*
 * Describes one barcode to render: its data, ZXing format and pixel size.
 */
package app.barcode2

import com.google.zxing.BarcodeFormat

data class BarcodeRequest(
    val codeData: String,
    val format: BarcodeFormat,
    val width: Int,
    val height: Int,
)
