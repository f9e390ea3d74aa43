/*
 * Shop event for a failed membership link; its parameters hold the message and add customer_id
 * only when a customer id is given.
 */
package shop.events

import logging.ErrorMessages
import logging.CaldeTiaMessages

class LinkMembershipFailedEvent(customerId: String?) :
    ShopEvent(
        eventName = ErrorMessages.linkLoyaltyAccountFailed.value,
        eventType = CaldeTiaMessages.caldeTiaError.value,
        message = "Linking myGrocer failed",
        customerId = customerId
    )
