/*
 * Analytics click event for the add-all-to-trolley sheet: callers pass the action and an optional
 * location, and the middle value is fixed.
 */
package briletia

import analytics.event.InteractionEvent
import analytics4.DeprecatedClickInteractionEvent

class AddAllToTrolleySheetEvents : DeprecatedClickInteractionEvent() {
    class AddAllToTrolleySheetClick(
        action: String,
        location: String?,
    ) : InteractionEvent(action = action, "add_all_items_to_trolley_sheet", location)
}
