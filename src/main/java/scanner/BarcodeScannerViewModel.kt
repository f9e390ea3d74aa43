package scanner

import androidx.lifecycle.ViewModel
import com.alrato.caldetia.domain.models.shop.trolley.item.barcode.CaldeTiaBarcode

/**
 * A view model fed by the camera's barcode analyser: each set of confirmed barcodes is handed to
 * [scanBarcodes].
 */
abstract class BarcodeScannerViewModel : ViewModel() {

    abstract fun scanBarcodes(caldeTiaBarcodes: Set<CaldeTiaBarcode>)
}
