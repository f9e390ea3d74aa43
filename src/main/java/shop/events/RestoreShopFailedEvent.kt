/*
 * Shop event for a failed shop restore; customer_id and shop_id are added to the parameter map
 * whenever each is non-null.
 */
package shop.events

import logging.ErrorMessages
import logging.CaldeTiaMessages

class RestoreShopFailedEvent(customerId: String?, shopId: String?) :
    ShopEvent(
        eventName = ErrorMessages.restoreShopFailed.value,
        eventType = CaldeTiaMessages.caldeTiaError.value,
        message = "Failed to Restore Shop",
        customerId = customerId,
        shopId = shopId
    )
