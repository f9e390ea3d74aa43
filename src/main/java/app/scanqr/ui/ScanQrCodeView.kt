package app.scanqr.ui

import app.auth4.CustomerOrderStore

/**
 * Any implementation of this view must also act as a CustomerOrderStore.
 */
interface ScanQrCodeView : CustomerOrderStore {
    fun requestPermission()

    fun onBypass()

    fun getQrCode(): String?

    fun showMessage(message: String)
}
