/*
 * Backs a TorroZa screen whose deal is chosen by an id taken from the saved state. Loading writes
 * the deal into a state flow, and the items flow derives from it the category at the selected tab
 * index. Choosing a tab updates that index and records a tab-navigation event. The trolley price
 * is exposed separately as LiveData collected in the view model scope.
 */
package com.alrato.groceries.features.zendaza.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import bw.GetTorroZa
import cb0.GetTrolleyEstimatedItemTotals
import cw.TorroZaScreenContract
import dw.TorroZaState
import im.Optional
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import pu.ToolbarActions
import pu.ToolbarActionsAnalyticsDelegate
import sn0.ProductsParams
import w50.TorroZaNavigateTabTracker
import x50.TabNames

class TorroZaViewModel(
    savedStateHandle: SavedStateHandle,
    getTorroZa: GetTorroZa,
    private val torroZaNavigateTabTracker: TorroZaNavigateTabTracker,
    getTrolleyEstimatedItemTotals: GetTrolleyEstimatedItemTotals,
    toolbarActionsAnalyticsDelegate: ToolbarActionsAnalyticsDelegate,
) : ViewModel(), TorroZaScreenContract<ProductsParams.Category>,
    ToolbarActions by toolbarActionsAnalyticsDelegate {

    override val price = getTrolleyEstimatedItemTotals
        .execute()
        .asLiveData(viewModelScope.coroutineContext)

    override val state = MutableStateFlow(TorroZaState(loading = true))

    private val getTorroZa: GetTorroZa

    /**
     * Emits nothing while no deal is loaded and starts out empty. With three categories and
     * selectedIndex 1, it yields Category(categories[1]), so the index must lie within the deal's
     * categories.
     */
    override val items = state
        .filter { it.deal != null }
        .map { state ->
            val deal = state.deal!!
            Optional.of(ProductsParams.Category(deal.categories[state.selectedIndex]))
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), Optional.empty())

    init {
        // Assigned before loadTorroZa runs, which reads it.
        this.getTorroZa = getTorroZa
        // A missing id leaves the screen without a deal, so items stays empty.
        val torroZaId = savedStateHandle.get<String>("meal_deal_id")
        loadTorroZa(torroZaId)
    }

    private fun loadTorroZa(id: String?) {
        viewModelScope.launch {
            if (id == null) {
                state.value = TorroZaState(loading = false)
                return@launch
            }
            val deal = getTorroZa.execute(id)
            state.value = TorroZaState(deal, loading = false)
        }
    }

    override fun selectCategory(index: Int) {
        // Changing the index makes the items flow emit the newly chosen category.
        state.update { it.copy(selectedIndex = index) }
        // Reads state after the update; checkNotNull throws IllegalStateException when the current
        // state has no torroZaId.
        torroZaNavigateTabTracker.track(
            TorroZaNavigateTabTracker.Event(TabNames.toTabName(checkNotNull(state.value.torroZaId)), null)
        )
    }
}
