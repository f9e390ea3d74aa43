/*
 * Shop event for a failed trolley creation; customer_id and shop_id are added to its parameters
 * only when non-null.
 */
package shop.events

import logging.ErrorMessages
import logging.CaldeTiaMessages

class TrolleyCreateFailedEvent(customerId: String?, shopId: String?) :
    ShopEvent(
        eventName = ErrorMessages.createTrolleyFailed.value,
        eventType = CaldeTiaMessages.caldeTiaError.value,
        message = "Unable to create a new Trolley",
        customerId = customerId,
        shopId = shopId
    )
