/*
 * Builds the shop screen state from the latest values of seven combined flows. The values arrive
 * positionally in an array, are cast to their types, and the trolley items are turned into UI
 * models. Items without a valid price amount are dropped before the checkout bar, the connection
 * flag, the free hot drink flag, the item list and the highlight flag are packed into one emitted
 * state.
 */
package com.alrato.caldetia.presentation.sharedviewmodels

import com.alrato.caldetia.domain.models.shop.trolley.CaldeTiaShopTrolley
import com.alrato.ui.buttons.AlratoButtonState
import com.alrato.ui.utils.StringContent

import items.ItemReference

import kotlinx.coroutines.flow.FlowCollector

import network.ConnectionState

import resources.R

import uimodels.CheckoutBarState
import uimodels.CheckoutButtonState
import uimodels.ShopUiState
import uimodels.TrolleyItemUiModel
import uimodels.toTrolleyItemUiModel

class CheckoutStateCombiner(
    private val model: CaldeTiaSharedViewModel
) : suspend (FlowCollector<ShopUiState>, Array<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ShopUiState>, args: Array<Any?>) {
        // The casts depend on the combined flows being supplied in exactly this order; reordering
        // the flow array without matching changes here fails with a ClassCastException.
        val title = args[0] as String
        val trolley = args[1] as CaldeTiaShopTrolley
        val connection = args[2] as ConnectionState
        val primaryFlag = args[3] as Boolean
        val secondaryFlag = args[4] as Boolean
        val itemIds = args[5] as Set<String>
        val highlighted = args[6] as ItemReference?
        val uiItems = trolley.items.mapIndexed { index, item -> toTrolleyItemUiModel(item, index, itemIds) }
        val destination = ArrayList<TrolleyItemUiModel>()
        val iterator = uiItems.iterator()
        // Keep only items whose price has a valid amount, preserving trolley order.
        while (true) {
            if (!iterator.hasNext()) {
                break
            } else {
                val element = iterator.next()
                if (element.price.hasValidAmount()) {
                    destination.add(element)
                }
            }
        }
        val visibleItems = wt0.a_2.h(destination)
        val isEmpty = visibleItems.isEmpty()
        val hasItems = !isEmpty
        // The total label always shows the formatted estimated cost, while the checkout button is
        // enabled only when at least one item is visible.
        val checkoutBar = CheckoutBarState(CaldeTiaSharedViewModel.getTrolleyTitle(model, isEmpty, title), CheckoutButtonState(StringContent.Resources(R.string.spg_total_label, listOf(model.formatTotalEstimatedCost(trolley.totalEstimatedCost))), if (hasItems) {
                AlratoButtonState.Enabled()
            } else {
                AlratoButtonState.Disabled()
            }), hasItems, primaryFlag, secondaryFlag)
        val isWifi = connection.isWifi()
        val freeHotDrinkAvailable = CaldeTiaSharedViewModel.getFreeHotDrinkAvailable(model).invoke()
        // True only when at least one item is visible, a highlighted reference exists and its id
        // matches the first visible item; for example, if the first visible item is "b" and the
        // reference points to "b", the flag is true.
        val isHighlighted = if (hasItems && highlighted != null && visibleItems.first().id == highlighted.id) { true } else { false }
        collector.emit(ShopUiState(checkoutBar, isWifi, freeHotDrinkAvailable, visibleItems, isHighlighted))
    }
}
