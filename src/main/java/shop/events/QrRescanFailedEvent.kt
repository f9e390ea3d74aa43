/*
 * Shop event for failing to generate a rescan QR code; rescanId defaults to null, and branch_id
 * and rescan_id reach the parameters only when non-null.
 */
package shop.events

import logging.ErrorMessages
import logging.CaldeTiaMessages

class QrRescanFailedEvent(branchId: String?, rescanId: String? = null) :
    ShopEvent(
        eventName = ErrorMessages.generateRescanQrFailed.value,
        eventType = CaldeTiaMessages.caldeTiaError.value,
        message = "Unable to Generate QR code for Rescan",
        branchId = branchId,
        rescanId = rescanId
    )
