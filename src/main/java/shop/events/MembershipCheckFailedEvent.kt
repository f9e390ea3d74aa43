/*
 * Shop event for a failed membership check; its parameters hold the message and customer_id unless
 * the id is null.
 */
package shop.events

import logging.ErrorMessages
import logging.CaldeTiaMessages

class MembershipCheckFailedEvent(customerId: String?) :
    ShopEvent(
        eventName = ErrorMessages.membershipCheckFailed.value,
        eventType = CaldeTiaMessages.caldeTiaError.value,
        message = "Membership Check failed",
        customerId = customerId
    )
