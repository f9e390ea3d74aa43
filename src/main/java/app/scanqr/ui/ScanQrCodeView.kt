/*
 * View contract adding a permission request, a bypass and a mutable qrCode string to SessionStore.
 */
package app.scanqr.ui

import app.session7.SessionStore

interface ScanQrCodeView : SessionStore {
    fun requestPermission()

    fun onBypass()

    var qrCode: String
}
