/*
 * Analytics click event for adding all items to the trolley, built from two fixed strings.
 */
package briletia

import analytics.event.InteractionEvent
import analytics4.DeprecatedClickInteractionEvent

class AddAllToTrolleyEvents : DeprecatedClickInteractionEvent() {

    object AddAllToTrolleyClick : InteractionEvent("click_add_all_items_to_trolley", "add_all_items_to_trolley")
}
