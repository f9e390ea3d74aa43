/*
 * Click event for the notifications toggle. fromEnabling maps true to turn_on and false to
 * turn_off, and every ToggleClick uses the fixed allow_notifications_toggle classification.
 */
package app.notifications

import analytics.event.InteractionEvent
import interactions.ClickInteractionEvent

class ToggleClickEvent : ClickInteractionEvent() {
    @JvmInline
    value class ToggleAction private constructor(val value: String) {
        companion object {
            fun fromEnabling(isEnabling: Boolean) = ToggleAction(if (isEnabling) "turn_on" else "turn_off")
        }
    }

    class ToggleClick internal constructor(action: ToggleAction) : InteractionEvent(
        action.value,
        "allow_notifications_toggle",
    )
}
