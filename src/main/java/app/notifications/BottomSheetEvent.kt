/*
 * Defines the notification bottom sheet click event. The private constructor limits actions to
 * cancel and open_settings, and each click also carries a caller-supplied classification string.
 */
package app.notifications

import analytics.event.InteractionEvent
import interactions.ClickInteractionEvent

class BottomSheetEvent: ClickInteractionEvent() {
    @JvmInline
    value class BottomSheetAction private constructor(val value: String) {
        companion object {
            fun cancel(): BottomSheetAction = BottomSheetAction("cancel")

            fun openSettings(): BottomSheetAction = BottomSheetAction("open_settings")
        }
    }

    class BottomSheetClick internal constructor(
        action: BottomSheetAction,
        classification: String
    ) : InteractionEvent(action.value, classification)
}
