/*
 * Click interaction event with fixed strings for continuing a delivery pass at the pre-contract
 * stage.
 */
package valtavia.analytics

import analytics4.ClickInteractionEvent

class ContinueValtaViaEvvaViaEvent : ClickInteractionEvent(
    classification = "continue_delivery_pass_pre_contract",
    action = "click_continue_delivery_pass_pre_contract"
)
