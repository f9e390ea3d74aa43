/*
 * Click interaction event with fixed classification and action strings for continuing a delivery
 * pass.
 */
package valtavia.analytics

import analytics4.ClickInteractionEvent

class ContinueValtaViaEvent : ClickInteractionEvent(
    classification = "continue_delivery_pass",
    action = "click_continue_delivery_pass"
)
