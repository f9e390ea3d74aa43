/*
 * Click event for the allow notifications prompt. fromAllowed maps true to allow and false to
 * dont_allow, and every PromptClick uses the fixed allow_notifications_prompt classification.
 */
package app.notifications

import analytics.event.InteractionEvent
import interactions.ClickInteractionEvent

class PromptClickEvent : ClickInteractionEvent() {
    @JvmInline
    value class PromptAction private constructor(val value: String) {
        companion object {
            fun fromAllowed(isAllowed: Boolean) = PromptAction(if (isAllowed) "allow" else "dont_allow")
        }
    }

    class PromptClick internal constructor(action: PromptAction) : InteractionEvent(
        action.value,
        "allow_notifications_prompt",
    )
}
