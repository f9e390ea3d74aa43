/*
 * Shop event for an unrecognised scanned QR code; the raw payload is reported as qr_code_payload
 * when non-null.
 */
package shop.events

import logging.ErrorMessages
import logging.CaldeTiaMessages

class UnknownQrCodeEvent(qrCodePayload: String?) :
    ShopEvent(
        eventName = ErrorMessages.unknownBranchQrCode.value,
        eventType = CaldeTiaMessages.caldeTiaError.value,
        message = "Unknown QR code scanned",
        qrCodePayload = qrCodePayload
    )
