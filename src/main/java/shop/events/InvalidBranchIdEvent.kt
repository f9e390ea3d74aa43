/*
 * Shop event for an invalid branch id; its parameters hold the message plus branch_id when the id
 * is non-null.
 */
package shop.events

import logging.ErrorMessages
import logging.CaldeTiaMessages

class InvalidBranchIdEvent(branchId: String?) :
    ShopEvent(
        eventName = ErrorMessages.invalidBranchId.value,
        eventType = CaldeTiaMessages.caldeTiaError.value,
        message = "Invalid BranchId",
        branchId = branchId
    )
