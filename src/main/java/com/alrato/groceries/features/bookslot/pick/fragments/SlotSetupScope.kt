/*
 * Launches two coroutines in the given scope: one redraws the slot UI for each selection state,
 * and the other applies each configurable message. Because both are launched, invoke returns at
 * once and neither stream delays the other.
 */
package com.alrato.groceries.features.bookslot.pick.fragments

import com.alrato.sdk.shared.config.configurablemessages.ConfigurableMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.slot.ui.SlotGridViewState

private class SlotSetupScope(
    private val fragment: BasePickSlotFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch {
            val selectionStates = fragment.viewModel.observeSelectionState()
            val collector = FlowCollector<SlotGridViewState> { state ->
                fragment.resetSlotViews()
                fragment.bindGrids(state)
                fragment.bindCalendar(state)
                fragment.updateFooter()
                // For example, when focusDate is null, firstAvailableDate is selected, and the
                // selection is passed the true flag.
                val effectiveFocusDate = state.focusDate ?: state.firstAvailableDate
                fragment.selectDate(effectiveFocusDate, true)
            }
            selectionStates.collect(collector)
        }

        // Messages are collected separately, so a busy selection stream cannot hold them back.
        scope.launch {
            val messages = fragment.viewModel.observeMessages()
            val collector = FlowCollector<ConfigurableMessage> { message ->
                fragment.setupConfigurableMessage(message)
            }
            messages.collect(collector)
        }
    }
}
