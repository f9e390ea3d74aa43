package shop.events

import logging.ErrorMessages
import logging.CaldeTiaMessages

/**
 * Either id may be null; a null id is left out of the parameters.
 */
class TrolleyCreateFailedEvent(customerId: String?, shopId: String?) :
    ShopEvent(
        eventName = ErrorMessages.trolleyCreateFailed(),
        eventType = CaldeTiaMessages.eventType(),
        message = "Unable to create a new Trolley",
        customerId = customerId,
        shopId = shopId
    )
