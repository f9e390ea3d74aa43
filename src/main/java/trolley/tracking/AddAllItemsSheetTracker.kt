/*
 * Sends analytics events for the add-all-to-trolley flow: one click event for the add-all button,
 * and one sheet click event per sheet button, labelled ok, yes or cancel. SheetAction's private
 * constructor limits labels to the three companion factories. The second argument of the sheet
 * event is always null.
 */
package trolley.tracking

import briletia.AddAllToTrolleyEvents
import briletia.AddAllToTrolleySheetEvents

class AddAllItemsSheetTracker(
    private val addAllItemsToTrolleyEventTracker: AddAllToTrolleyEvents,
    private val addAllItemsToTrolleySheetActionEventTracker: AddAllToTrolleySheetEvents
) {
    fun trackAddAll() {
        val event = AddAllToTrolleyEvents.AddAllToTrolleyClick
        addAllItemsToTrolleyEventTracker.track(event)
    }

    fun trackOk() = trackSheetAction(SheetAction.ok())
    fun trackYes() = trackSheetAction(SheetAction.yes())
    fun trackCancel() = trackSheetAction(SheetAction.cancel())

    private fun trackSheetAction(action: SheetAction) {
        val event = AddAllToTrolleySheetEvents.AddAllToTrolleySheetClick(action.value, null)
        addAllItemsToTrolleySheetActionEventTracker.track(event)
    }

    @JvmInline
    value class SheetAction private constructor(
        val value: String
    ) {
        companion object {
            fun cancel() = SheetAction("cancel")
            fun ok() = SheetAction("ok")
            fun yes() = SheetAction("yes")
        }
    }
}
