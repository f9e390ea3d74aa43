/*
 * Collects the view model's slot-day flow and, for each emitted list, refreshes the adapter,
 * notifies any listener and then redraws the slot views.
 */
package com.alrato.groceries.features.bookslot.pick.fragments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

private class SlotListObserver(
    private val fragment: BasePickSlotFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val slotDays = fragment.viewModel.getSlotDays()
        // The order is fixed for each list: the adapter first, given the current footer and
        // delivery flags read from the view model, then the listener (skipped when it is null),
        // then updateSlotViews.
        val collector = FlowCollector<List<SlotDay>> { slots ->
            fragment.getSlotAdapter().setSlotDays(slots, fragment.viewModel.shouldShowGreenLeafFooter, fragment.viewModel.isDelivery())
            val listener = fragment.slotListListener
            listener?.onSlotsChanged(slots)
            fragment.updateSlotViews()
        }
        slotDays.collect(collector)
    }
}
