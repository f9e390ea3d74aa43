package com.alrato.caldetia.presentation.scanqrcode.models

/**
 * What the shop QR scan screen asks its fragment to do.
 */
sealed interface ScanQrCodeScreenAction {
    sealed interface NavigationAction : ScanQrCodeScreenAction {
        object Dismiss : NavigationAction
        object Back : NavigationAction
        object Retry : NavigationAction
        data class QrCodeDecoded(val branchId: String) : NavigationAction
    }
}
