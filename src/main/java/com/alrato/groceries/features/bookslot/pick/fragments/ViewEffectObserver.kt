/*
 * Forwards every PickSlotViewEffect from the view model's observeState flow, in order, to the
 * fragment's onViewEffect. invoke suspends until that flow ends or the scope is cancelled.
 */
package com.alrato.groceries.features.bookslot.pick.fragments

import com.alrato.groceries.features.bookslot.pick.model.PickSlotViewEffect
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

private class ViewEffectObserver(
    private val fragment: BasePickSlotFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val effects = fragment.viewModel.observeState()
        val collector = FlowCollector<PickSlotViewEffect> { effect ->
            fragment.onViewEffect(effect)
        }
        effects.collect(collector)
    }
}
