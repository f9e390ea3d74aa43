/*
 * Shop event for an unrecognised EoTB; the payload is reported under eotb_payload when non-null.
 */
package shop.events

import logging.ErrorMessages
import logging.CaldeTiaMessages

class UnrecognisedEotbEvent(eotbPayload: String?) :
    ShopEvent(
        eventName = ErrorMessages.invalidEotb.value,
        eventType = CaldeTiaMessages.caldeTiaError.value,
        message = "Unrecognised EoTB",
        eotbPayload = eotbPayload
    )
