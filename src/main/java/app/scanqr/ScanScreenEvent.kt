/*
 * Scan screen events; only a decoded CaldeTia QR code carries data, its BranchId.
 */
package app.scanqr

import com.alrato.caldetia.domain.models.shop.BranchId

sealed interface ScanScreenEvent {
    object Back: ScanScreenEvent
    object Retry : ScanScreenEvent
    data class OnCaldeTiaQrCodeDecoded(val branchId: BranchId) : ScanScreenEvent
    object Dismiss : ScanScreenEvent
}
