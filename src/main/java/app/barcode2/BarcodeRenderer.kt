/*
 * Draws QR and Code 128 barcodes with ZXing into ARGB_8888 bitmaps. It maps each bit of the matrix
 * to one pixel: black where the bit is set and white elsewhere. The hints ask for the lowest error
 * correction level and no quiet-zone margin. Any other format throws a RuntimeException before
 * encoding starts.
 */
package app.barcode2

import android.graphics.Bitmap
import android.graphics.Color.BLACK
import android.graphics.Color.WHITE
import app.ui.checkNotMainThread
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.Writer
import com.google.zxing.oned.Code128Writer
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.util.Hashtable

/**
 * Class responsible for rendering QR code and Code 128 bitmaps with ZXing library.
 */
class BarcodeRenderer {

    fun render(request: BarcodeRequest): Bitmap {
        checkNotMainThread()
        val hashtable = Hashtable<EncodeHintType, Any>().apply {
            this[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.L //Lowest error correction level
            this[EncodeHintType.MARGIN] = QUIET_ZONE
        }

        val writer: Writer = when (request.format) {
            BarcodeFormat.QR_CODE -> QRCodeWriter()
            BarcodeFormat.CODE_128 -> Code128Writer()
            else -> throw RuntimeException("Format Not supported.")
        }
        // ZXing sizes the matrix to at least the requested width and height, so the bitmap takes
        // the matrix size, not the request size.
        val bitMatrix = writer.encode(request.codeData, request.format, request.width, request.height, hashtable)
        val bitmap = Bitmap.createBitmap(bitMatrix.width, bitMatrix.height, BITMAP_CONFIG)

        // Each pixel is set one at a time, so a 300 by 300 matrix takes 90,000 setPixel calls.
        for (x in 0 until bitMatrix.width) {
            for (y in 0 until bitMatrix.height) {
                val color = if (bitMatrix.get(x, y)) BLACK else WHITE
                bitmap.setPixel(x, y, color)
            }
        }
        return bitmap
    }

    private companion object {
        private val BITMAP_CONFIG = Bitmap.Config.ARGB_8888
        /**
         * A margin of 0 leaves no white border around the drawn code.
         */
        const val QUIET_ZONE = 0
    }
}
