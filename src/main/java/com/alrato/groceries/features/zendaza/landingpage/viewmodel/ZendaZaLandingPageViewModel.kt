/*
 * Drives the ZendaZa landing page screen. One view-model-scoped coroutine joins the ZendaZa list
 * with the live trolley totals and writes each combined result into a Compose state holder. Click
 * tracking and the trolley price both read from that same state. Toolbar actions are forwarded to
 * the analytics delegate.
 */
package com.alrato.groceries.features.zendaza.landingpage.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import bw.GetZendaZa
import cb0.GetTrolleyEstimatedItemTotals
import ia0.PriceState
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import on.FeatureToggleHelper
import pu.ToolbarActions
import pu.ToolbarActionsAnalyticsDelegate
import q60.TrolleyPriceState
import wv.TorroZaClickEventTracker
import xv.ZendaZaLandingPageState
import zv.ZendaZaLandingPageActions

class ZendaZaLandingPageViewModel(
    private val getZendaZa: GetZendaZa,
    private val torroZaClickEventTracker: TorroZaClickEventTracker,
    featureToggleHelper: FeatureToggleHelper,
    getTrolleyEstimatedItemTotals: GetTrolleyEstimatedItemTotals,
    toolbarActionsAnalyticsDelegate: ToolbarActionsAnalyticsDelegate,
) : ViewModel(), ZendaZaLandingPageActions,
    ToolbarActions by toolbarActionsAnalyticsDelegate {

    /**
     * Starts as loading with no data, and the first combined emission replaces it, so any read
     * made before then sees the default fields of this loading state.
     */
    override val state = mutableStateOf(ZendaZaLandingPageState(loading = true))

    // The toggle is read once, when the view model is created.
    private val featureEnabled = featureToggleHelper.isZendaZaEnabled()

    init {
        viewModelScope.launch {
            // The ZendaZa list is fetched once and wrapped in a single-value flow. Every later
            // emission pairs a new trolley total with that same list, and each one sets loading to
            // false.
            combine(
                flowOf(getZendaZa.execute()),
                getTrolleyEstimatedItemTotals.execute(),
            ) { items, price -> ZendaZaLandingPageState(items, PriceState(price), loading = false) }
            .collectLatest { state.value = it }
        }
    }

    override fun onTorroZaClicked(torroZaId: String) {
        // first throws NoSuchElementException unless the currently loaded list holds a deal with
        // this id, so clicks are only expected once loading has finished.
        val deal = state.value.zendaZa.first { it.id == torroZaId }
        torroZaClickEventTracker.track(TorroZaClickEventTracker.Event(deal.title))
    }

    override fun isFeatureEnabled(): Boolean {
        return featureEnabled
    }

    override fun trolleyPriceState(): TrolleyPriceState {
        return state.value.priceState
    }
}
