package valtavia.analytics

import analytics4.ClickInteractionEvent

/**
 * Pre-contract continue click, with fixed screen and event names.
 */
class ContinueValtaViaEvvaViaEvent : ClickInteractionEvent(
    screenName = "continue_delivery_pass_pre_contract",
    eventName = "click_continue_delivery_pass_pre_contract"
)
