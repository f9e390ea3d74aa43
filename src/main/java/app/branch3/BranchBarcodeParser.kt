/*
 * Turns a scanned barcode's raw text into a `QrCodePayload` holding a `BranchId`, and reports any
 * failure as `Box.Empty` instead of throwing.
 */
package app.branch3

import app.result.Box
import app.scan.PayloadType
import app.scan.QrCodePayload
import com.alrato.caldetia.domain.models.shop.BranchId
import com.alrato.caldetia.domain.models.shop.trolley.item.barcode.CaldeTiaBarcode
import com.alrato.sdk.domain.validation.ValidationException
import endpoints.UrlSource

class BranchBarcodeParser(environmentProvider: UrlSource) {
    /**
     * The prefix that a scan-pay-go barcode must contain, built from the environment's base URL.
     */
    private val baseUrl = environmentProvider.getBaseUrl() + "caldetia?branchId="

    fun parse(caldeTiaBarcode: CaldeTiaBarcode): Box<QrCodePayload> {
        val barcode = caldeTiaBarcode.rawValue
        // Takes everything after the first `=`. If the text has no `=`, this is the whole barcode.
        val branchId = barcode.substringAfter("=")
        return try {
            Box.Full(
                when {
                    // `matches` needs the whole text to fit, so only exact `StoreNumber=<digits>`
                    // works. For example, `StoreNumber=123` gives `QUICK_CHECK` with branch `123`.
                    Regex("\\bStoreNumber=[0-9]+\\b").matches(barcode) -> QrCodePayload(PayloadType.QUICK_CHECK, BranchId(branchId))
                    // Needs the URL prefix plus a non-empty, all-digit id. For example, prefix
                    // then `42` gives `SCAN_PAY_GO` with branch `42`, while a trailing `42a`
                    // fails.
                    barcode.contains(baseUrl) && branchId.isNotEmpty() && branchId.all(Char::isDigit) -> QrCodePayload(
                        PayloadType.SCAN_PAY_GO, BranchId(branchId)
                    )
                    else -> throw ValidationException("Unknown branch barcode format")
                }
            )
        } catch (e: Throwable) {
            // Catches every `Throwable`, including the `ValidationException` above and any error
            // raised while building the payload.
            Box.Empty(e)
        }
    }

    companion object {
    }
}
