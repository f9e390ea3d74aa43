package valtavia.analytics

import analytics4.ClickInteractionEvent

/**
 * Click event for managing a delivery pass, with fixed screen and event names.
 */
class ManageValtaViaEvent : ClickInteractionEvent(
    screenName = "manage_delivery_pass",
    eventName = "click_manage_delivery_pass"
)
