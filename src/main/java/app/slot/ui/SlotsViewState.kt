package app.slot.ui

/**
 * All the view data any new slot picker necessities.
 */
data class SlotsViewState(
        val segmentsViewState: SlotGridSegmentsViewState = SlotGridSegmentsViewState(),
        val slotMessage: UiSlotMessage? = null
) {
    /**
     * Empty only when there are no segments and no message to show.
     */
    val isEmptyState get() = segmentsViewState.isEmpty && slotMessage == null
}
