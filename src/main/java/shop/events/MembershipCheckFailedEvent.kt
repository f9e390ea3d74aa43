package shop.events

import logging.ErrorMessages
import logging.CaldeTiaMessages

/**
 * Message plus customer_id, the id added only when not null.
 */
class MembershipCheckFailedEvent(customerId: String?) :
    ShopEvent(
        eventName = ErrorMessages.membershipCheckFailed(),
        eventType = CaldeTiaMessages.eventType(),
        message = "Membership Check failed",
        customerId = customerId
    )
