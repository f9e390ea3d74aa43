/*
 * Shop event for a zero-priced line. Barcode and lineNumber are non-null types, so they always
 * appear in its parameters, while branch_id may be dropped.
 */
package shop.events

import logging.ErrorMessages
import logging.CaldeTiaMessages

class ZeroPricingEvent(barcode: String, branchId: String?, lineNumber: String) :
    ShopEvent(
        eventName = ErrorMessages.zeroPricing.value,
        eventType = CaldeTiaMessages.caldeTiaError.value,
        message = "Zero Pricing",
        branchId = branchId,
        barcode = barcode,
        lineNumber = lineNumber
    )
