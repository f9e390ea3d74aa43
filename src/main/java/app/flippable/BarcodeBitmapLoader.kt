/*
 * Builds a barcode bitmap sized from two dimension resources and passes it, as an ImageBitmap, to
 * painter.updateBarcodePainter. It does nothing when there is no card number.
 */
package app.flippable

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import app.resources3.R
import com.alrato.loyalty.membership.presentation.model.RalteZoCardViewState

internal class BarcodeBitmapLoader(
    private val state: RalteZoCardViewState,
    private val createBitmap: suspend (Int, Int) -> android.graphics.Bitmap,
    private val resources: android.content.res.Resources,
    private val painter: MutableState<ImageBitmap?>,
) {
    suspend operator fun invoke() {
        // A card number that is empty or only whitespace returns before the suspend bitmap call,
        // so the painter state is left untouched.
        if (state.cardNumber.isBlank()) return

        val barcodeWidth = resources.getDimensionPixelSize(R.dimen.barcode_width)
        val barcodeHeight = resources.getDimensionPixelSize(R.dimen.barcode_height)
        val barcodeBitmap = createBitmap(barcodeWidth, barcodeHeight)
        painter.updateBarcodePainter(barcodeBitmap.asImageBitmap())
    }
}
