/*
 * Drives a multi-term search results screen: it keeps which saved search term is selected, which
 * products were ticked under which term, and the trolley quantities, and rebuilds the term list
 * whenever any of these three changes. Trolley events update the ticked map, and each rebuilt list
 * is published through getTerms and then written to the shopping list repository. Selection and
 * the term list live in the SavedStateHandle, so they are read back from it on each use.
 * Onboarding tooltip state is held in its own flow, changed through the delegate, and mapped into
 * UI models by items.
 */
package com.alrato.groceries.features.search.multisearch.activity.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.alrato.groceries.features.search.activities.viewmodel.SearchResultsViewModel
import com.alrato.sdk.services.search.client.model.response.Quantity
import com.alrato.sdk.services.trolley.model.TrolleyEvent
import cb0.GetTrolleyEstimatedItemTotals
import ap0.DispatcherProvider
import er0.Action
import er0.ActionHandler
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import li0.OnboardingState
import mo0.TrolleyRepository
import p30.MultiSearchTerm
import pu.SearchBarClickedEventTracker
import pu.ToolbarActionsAnalyticsDelegate
import r30.TickedTerm
import s30.OnboardingStateProvider
import ur0.SearchItemUiModel
import vn.OnboardingTooltipHost
import vn.OnboardingViewModelDelegate
import xn0.ShoppingListRepository

class MultiSearchResultsViewModel(
  private val savedStateHandle: SavedStateHandle,
  private val shoppingListRepository: ShoppingListRepository,
  private val onboardingStateProvider: OnboardingStateProvider,
  private val onboardingViewModelDelegate: OnboardingViewModelDelegate,
  dispatchers: DispatcherProvider,
  searchBarClickedEventTracker: SearchBarClickedEventTracker,
  getTrolleyEstimatedItemTotals: GetTrolleyEstimatedItemTotals,
  trolleyRepository: TrolleyRepository,
  toolbarActionsAnalyticsDelegate: ToolbarActionsAnalyticsDelegate
) : SearchResultsViewModel(searchBarClickedEventTracker, getTrolleyEstimatedItemTotals, toolbarActionsAnalyticsDelegate), ActionHandler, OnboardingTooltipHost {

  /**
   * Returns an empty list when no terms were saved, so every later lookup sees zero terms rather
   * than null.
   */
  private fun getSearchTerms(): List<String> = savedStateHandle["SEARCH_TERMS"] ?: emptyList()

  /**
   * Requires the saved index to be a valid position in the saved terms; an empty list or an index
   * of -1 makes this lookup throw.
   */
  private fun getCurrentSearchTerm(): String = getSearchTerms()[getSavedSelectedIndex()]

  private fun getSavedSelectedIndex(): Int = savedStateHandle["SELECTED_INDEX"] ?: 0

  private fun matchesTickedTerm(multiSearchTerm: MultiSearchTerm, tickedTerms: Map<String, TickedTerm>): Boolean {
    // Compares names ignoring case, so a term saved as "Milk" matches a ticked entry recorded as
    // "milk".
    return tickedTerms.values.any { it.searchTerm.equals(multiSearchTerm.name, ignoreCase = true) }
  }
  /**
   * True only when every ticked amount equals the trolley quantity stored under the same key; an
   * empty ticked map counts as synced.
   */
  private fun isTrolleySynced(): Boolean =
    tickedTerms.value.all { (productId, value) -> value.amount == trolleyQuantities.value[productId] }

  /**
   * An existing entry keeps its original search term and only takes the new amount; an unseen
   * product is attributed to the currently selected term.
   */
  private fun applyLocalQuantityChange(searchTerm: String, item: Pair<String, Quantity>) {
    val (productId, newQty) = item
    val updated = tickedTerms.value.toMutableMap().apply {
      this[productId] = this[productId]?.copy(amount = newQty.amount)
        ?: TickedTerm(searchTerm, newQty.amount)
    }
    // Assigning a new map, rather than changing the old one in place, is what lets the StateFlow
    // emit and the term list rebuild.
    tickedTerms.value = updated
  }

  /**
   * Only products that are already ticked are reset to their reverted amount; reverted products
   * that were never ticked are ignored.
   */
  private fun applyTrolleyReverted(revertedMap: Map<String, Quantity>) {
    val current = tickedTerms.value.toMutableMap()

    for ((productId, revertedQty) in revertedMap) {
      if (current.contains(productId)) {
        // The reverted entry is re-attributed to the current term, replacing whichever term it was
        // first ticked under.
        current[productId] = TickedTerm(getCurrentSearchTerm(), revertedQty.amount)
      }
    }

    tickedTerms.value = current
  }

  companion object

  private val trolleyQuantities = MutableStateFlow<Map<String, Float>>(emptyMap())

  private val selectedIndex: MutableStateFlow<Int> = MutableStateFlow(getSavedSelectedIndex())
  private val tickedTerms = MutableStateFlow<Map<String, TickedTerm>>(emptyMap())
  private val terms: MutableStateFlow<List<MultiSearchTerm>> = MutableStateFlow(emptyList())
  val getTerms: StateFlow<List<MultiSearchTerm>> = terms.asStateFlow()

  private val onboardingState = MutableStateFlow(OnboardingState())
  val items: Flow<SearchItemUiModel> = object : Flow<SearchItemUiModel> {
    override suspend fun collect(collector: FlowCollector<SearchItemUiModel>) {
      onboardingState.collect {
        val model = onboardingStateProvider.toUiModel(
          it.currentStep,
          it.stepCount,
          it.tooltip.isOngoing,
        )
        collector.emit(model)
      }
    }
  }

  init {
    // Reads the trolley once, on the IO dispatcher, keying each item's amount by its lineNumber.
    viewModelScope.launch(dispatchers.io) {
      val qty = trolleyRepository.trolleyItems
        .asFlow()
        .first()
        .associate { it.lineNumber to it.quantity.amount }
      trolleyQuantities.value = qty
    }
    trolleyRepository.trolleyEvents
      .onEach { onTrolleyEvent(it) }
      .launchIn(viewModelScope)
    // All three sources are StateFlows with initial values, so a list is built at once and again
    // on every change to any of them.
    combine(selectedIndex, tickedTerms, trolleyQuantities) { index, ticked, trolleyQty ->
      buildTermList(index, ticked, trolleyQty)
    }
      .onEach { terms.value = it }
      .onEach { persistItems(it) }
      .launchIn(viewModelScope)
    refreshOnboarding()
  }

  private fun hasExcessQuantity(
    ticked: Map<String, TickedTerm>,
    searchTerm: String,
    trolleyState: Map<String, Float>
  ): Boolean {
    if (ticked.isEmpty()) return false

    // A missing trolley entry counts as 0, so ticking 2 of a product that is not in the trolley
    // flags the term; ticking 2 with 1 in the trolley also flags it.
    return ticked.any { (productId, term) ->
      term.searchTerm == searchTerm && term.amount > (trolleyState[productId] ?: 0f)
    }
  }

  private fun buildTermList(
    selectedIndex: Int,
    ticked: Map<String, TickedTerm>,
    trolleyState: Map<String, Float>
  ): List<MultiSearchTerm> {
    // Every saved term becomes one entry, and only the entry at the selected index is marked as
    // selected.
    return getSearchTerms().mapIndexed { index, term ->
      MultiSearchTerm(
        term,
        index == selectedIndex,
        hasExcessQuantity(ticked, term, trolleyState),
        getSearchTerms().size,
      )
    }
  }

  private fun onTrolleyEvent(trolleyEvent: TrolleyEvent) {
    when (trolleyEvent) {
      is TrolleyEvent.LocalQuantityChange -> applyLocalQuantityChange(getCurrentSearchTerm(), trolleyEvent.productToQuantity)
      is TrolleyEvent.TrolleyReverted -> applyTrolleyReverted(trolleyEvent.productsToQuantity)
    }
  }

  private suspend fun persistItems(terms: List<MultiSearchTerm>) {
    val current = tickedTerms.value
    // Nothing is written when there are no ticked products or when every ticked amount already
    // equals the trolley quantity.
    if (current.isEmpty() || isTrolleySynced()) return

    // Terms whose ticked flag is set and that have a matching ticked entry are added; matching
    // terms without the flag are removed below.
    val toAdd = terms
      .filter { it.ticked && matchesTickedTerm(it, current) }
      .map { it.name }

    shoppingListRepository.addToList(toAdd)

    val toRemove = terms
      .filter { !it.ticked && matchesTickedTerm(it, current) }
      .map { it.name }

    shoppingListRepository.removeFromList(toRemove)
  }

  fun onSearchTermSelected(multiSearchTerm: MultiSearchTerm) {
    // indexOfFirst gives -1 when no term has this name, and that -1 is stored as the selection.
    val index = terms.value.indexOfFirst { it.name == multiSearchTerm.name }
    savedStateHandle["SELECTED_INDEX"] = index
    selectedIndex.value = index
  }

  fun getSelectedCount(): Int = terms.value.count { it.ticked }

  /**
   * Runs in viewModelScope because the delegate calls suspend; action types other than Show and
   * Dismiss are ignored.
   */
  override fun handleAction(action: Action, analyticsName: String?) {
    viewModelScope.launch {
      when (action) {
        is Action.Show -> onboardingState.update {
          showOnboarding("multi_search", analyticsName, it)
        }
        is Action.Dismiss -> onboardingState.update {
          dismissOnboarding("multi_search", analyticsName, it)
        }
        else -> Unit
      }
    }
  }

  private fun refreshOnboarding() {
    viewModelScope.launch {
      // Loads the step count first, then replaces the whole onboarding state with the delegate's
      // result for this screen.
      val steps = onboardingStateProvider.getStepCount()
      onboardingState.value = updateOnboarding("multi_search", steps)
    }
  }

  override suspend fun updateOnboarding(screenName: String, stepCount: Int, canShow: Boolean): OnboardingState =
    onboardingViewModelDelegate.updateOnboarding(screenName, stepCount, canShow)

  suspend fun dismissOnboarding(screenName: String, tooltipAnalyticsName: String?, stateData: OnboardingState): OnboardingState =
    onboardingViewModelDelegate.dismiss(screenName, tooltipAnalyticsName, stateData)

  suspend fun showOnboarding(screenName: String, tooltipAnalyticsName: String?, stateData: OnboardingState): OnboardingState =
    onboardingViewModelDelegate.show(screenName, tooltipAnalyticsName, stateData)
}
