/*
 * Shop event for a shop in an unexpected state; shop_id and shop_status are reported alongside the
 * message when present.
 */
package shop.events

import logging.ErrorMessages
import logging.CaldeTiaMessages

class UnexpectedShopStateEvent(shopId: String?, shopStatus: String?) :
    ShopEvent(
        eventName = ErrorMessages.unexpectedShopState.value,
        eventType = CaldeTiaMessages.caldeTiaError.value,
        message = "Unexpected shop state",
        shopId = shopId,
        shopStatus = shopStatus
    )
