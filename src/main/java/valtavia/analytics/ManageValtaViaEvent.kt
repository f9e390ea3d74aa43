/*
 * Click interaction event with fixed classification and action strings for managing a delivery
 * pass.
 */
package valtavia.analytics

import analytics4.ClickInteractionEvent

class ManageValtaViaEvent : ClickInteractionEvent(
    classification = "manage_delivery_pass",
    action = "click_manage_delivery_pass"
)
