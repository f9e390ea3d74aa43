/*
 * Tracks which of several saved search terms have led to trolley quantity increases, and runs an
 * onboarding tooltip sequence for the screen. Trolley events that arrive while a term is selected
 * update a map of ticked products. A starting snapshot of trolley quantities is loaded once on the
 * IO dispatcher. The selected index, the ticked map and that snapshot are combined into the
 * published term list, and each list is also written to the shopping list repository. Onboarding
 * state is loaded once at start, moved forward through onActionClicked, and turned into
 * displayable steps by onboardingStateProvider.
 */
package app.flags

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.analytics.events4.OnboardingCardClickHandler
import app.analytics.events4.SearchBarClickedEvent
import app.dispatch.DispatcherProvider
import app.featuretoggle.FeatureToggleHelper
import app.onboarding5.OnboardingActionListener
import app.onboarding5.StepAction
import app.service.TrolleyRepository
import app.search5.MultiSearchTerm
import app.shoppinglist.ShoppingListRepository
import app.tooltip.onboarding.OnboardingProgressSource
import app.tooltip.onboarding.TooltipOnboardingInteractor
import app.trolley.prices.TrolleyPriceSource
import com.alrato.sdk.domain.core.onboarding.OnboardingStateData
import com.alrato.sdk.domain.core.product.Quantity
import com.alrato.sdk.services.trolley.model.TrolleyEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.coroutines.launch
import multisearch.onboarding.MultiSearchOnboardingSteps
import search.trolleyprice.TrolleyPriceViewModel
import search7.MultiSearchItem

/**
 * Passes the analytics, feature toggle and price dependencies to TrolleyPriceViewModel, and
 * implements the onboarding listener and progress source interfaces itself.
 */
class MultiSearchViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val shoppingListRepository: ShoppingListRepository,
    private val onboardingStateProvider: MultiSearchOnboardingSteps,
    featureToggleHelper: FeatureToggleHelper,
    private val onboardingViewModelDelegate: TooltipOnboardingInteractor,
    dispatcherProvider: DispatcherProvider,
    searchBarClickedEventTracker: SearchBarClickedEvent,
    getTrolleyEstimatedItemTotals: TrolleyPriceSource,
    trolleyRepository: TrolleyRepository,
    toolbarActionsAnalyticsDelegate: OnboardingCardClickHandler,
) : TrolleyPriceViewModel(
    searchBarClickedEventTracker,
    featureToggleHelper,
    getTrolleyEstimatedItemTotals,
    toolbarActionsAnalyticsDelegate
), OnboardingActionListener, OnboardingProgressSource {

    /**
     * This is the same instance as savedStateHandle, so the index written through this name is the
     * one getSelectedIndex later reads.
     */
    private val stateHandle = savedStateHandle

    /**
     *  Trolley quantities keyed by line number.
     */
    private val trolleyItemQuantities = MutableStateFlow<Map<String, Float>>(emptyMap())

    /**
     *  Index of the selected search term.
     */
    private val selectedIndexState = MutableStateFlow(getSelectedIndex())

    /**
     *  Ticked products mapped to the search term and quantity they were added with.
     */
    private val tickedTerms = MutableStateFlow<Map<String, MultiSearchItem>>(emptyMap())

    /**
     *  The multi-search terms with their selection and ticked state.
     */
    private val searchTermsState = MutableStateFlow<List<MultiSearchTerm>>(emptyList())
    /**
     * Read-only view handed to the UI, so only this class can change the list.
     */
    val multiSearchTermsFlow: StateFlow<List<MultiSearchTerm>> = searchTermsState.asStateFlow()

    /**
     * Current onboarding tooltip state for this screen.
     **/
    private val onboardingState =  MutableStateFlow(OnboardingStateData())

    /**
     * Terms without content; trolley events are ignored while one of them is selected.
     */
    private val dismissedTerms = mutableSetOf<String>()

    /**
     * Each emitted state is mapped to a step from its index, its total and whether it is ongoing;
     * the flow is cold, so the mapping runs again for every collector.
     */
    val onboardingStateFlow = onboardingState.map {
        onboardingStateProvider.createStep(
            it.stepIndex,
            it.totalSteps,
            it.state.isOngoing()
        )
    }

    init {
        // first() takes only the first emission, so later trolley changes never refresh this
        // snapshot; a null list becomes empty, null items are dropped, and a repeated line number
        // keeps its last quantity through associate.
        viewModelScope.launch(dispatcherProvider.io()) {
            trolleyItemQuantities.value = trolleyRepository.observeTrolleyItems()
                .asFlow()
                .first()
                .orEmpty()
                .filterNotNull()
                .associate { it.lineNumber to it.quantity.amount }
        }

        // The dismissed check runs on each event, so it uses whichever term is selected when that
        // event arrives.
        trolleyRepository.observeTrolleyEvents()
            .filterNotNull()
            .filter { !dismissedTerms.contains(getSelectedSearchTerm()) }
            .onEach { onTrolleyEvent(it) }
            .launchIn(viewModelScope)

        // A change to the selection, the ticked map or the trolley snapshot rebuilds the list; the
        // value is published before persistItems suspends, so collectors see it before the
        // repository write.
        combine(selectedIndexState, tickedTerms, trolleyItemQuantities, ::buildMultiSearchTerms)
            .onEach { searchTermsState.value = it }
            .onEach { persistItems(it) }
            .launchIn(viewModelScope)

        // Runs in its own coroutine, so the term flows above do not wait for onboarding data.
        observeOnboardingState()
    }

    /**
     *  Persists ticked and unticked terms, unless nothing is ticked or every ticked
     *  quantity already matches the trolley.
     */
    private suspend fun persistItems(terms: List<MultiSearchTerm>) {
        val ticked = tickedTerms.value
        // Example: ticked {"milk" -> ("dairy", 2.0)} with a trolley entry of 2.0 under "milk"
        // matches, so nothing is written.
        if (ticked.isEmpty() || allTickedMatchTrolley()) return

        // Terms flagged isTicked that also match a ticked item's search term, ignoring case,
        // replace the list items; matching terms not flagged are added instead.
        val tickedTermsToPersist = terms.filter { item -> item.isTicked }
            .filter { isTermTicked(it, ticked) }
            .map { it.searchTerm }
        shoppingListRepository.replaceItems(tickedTermsToPersist)

        val untickedTermsToPersist = terms.filter { item -> !item.isTicked }
            .filter { isTermTicked(it, ticked) }
            .map { it.searchTerm }
        shoppingListRepository.addItems(untickedTermsToPersist)
    }

    private fun allTickedMatchTrolley(): Boolean {
        // An empty map counts as matching; a key missing from the trolley gives null, which never
        // equals an amount, so the result is false.
        if (tickedTerms.value.isEmpty()) return true
        return tickedTerms.value.all {
            it.value.amount == trolleyItemQuantities.value[it.key]
        }
    }

    /**
     * Search terms passed to the screen through the saved state.
     */
    private fun getSearchTerms() = savedStateHandle["SEARCH_TERMS"] ?: emptyList<String>()

    /**
     * The term is read again from saved state on every call, at the index stored in
     * SELECTED_INDEX.
     */
    private fun getSelectedSearchTerm() =
        getSearchTerms()[getSelectedIndex()]

    /**
     * Number of ticked search terms.
     */
    fun getTickedCount() = searchTermsState.value.filter { it.isTicked }.count()

    /**
     * A term reported without content is dismissed and one reported with content is restored; the
     * set makes repeated reports harmless.
     */
    fun updateDismissedTerm(searchTerm: String, hasContent: Boolean) {
        if (hasContent) {
            dismissedTerms.remove(searchTerm)
        } else {
            dismissedTerms.add(searchTerm)
        }
    }

    /**
     * Selects the given term and stores its index in the saved state.
     */
    fun onSearchTermSelected(multiSearchTerm: MultiSearchTerm) {
        // Matching is by exact text; if nothing matches, -1 is stored and no term in the rebuilt
        // list is selected. Saving it also keeps the selection after the handle is restored.
        val index = searchTermsState.value.indexOfFirst { it.searchTerm == multiSearchTerm.searchTerm }
        stateHandle["SELECTED_INDEX"] = index
        selectedIndexState.value = index
    }

    /**
     * Index of the selected search term, from the saved state.
     */
    private fun getSelectedIndex() =
        savedStateHandle["SELECTED_INDEX"] ?: 0

    /**
     * Records the ticked quantity of a product against the search term.
     */
    private fun recordTickedQuantity(searchTerm: String, productAndQuantity: Pair<String, Quantity>) {
        val (productName, quantity) = productAndQuantity

        val map = tickedTerms.value.toMutableMap()
        // An existing entry keeps its original term and takes only the new amount. Example: "milk"
        // ticked under "dairy" at 1.0, then set to 3.0 while "bread" is selected, becomes
        // ("dairy", 3.0).
        map[productName] = map[productName]?.copy(amount = quantity.amount) ?: MultiSearchItem(searchTerm, quantity.amount)
        tickedTerms.value = map
    }

    /**
     * Resets the ticked quantities of already ticked products after a trolley revert.
     */
    private fun revertTickedQuantities(productsAndQuantities: Map<String, Quantity>) {
        // Only products already in the map are reset, and unlike recordTickedQuantity they are
        // moved under the currently selected term.
        val map = tickedTerms.value.toMutableMap()
        productsAndQuantities.forEach {
            if (map.keys.contains(it.key)) {
                map[it.key] = MultiSearchItem(getSelectedSearchTerm(), it.value.amount)
            }
        }
        tickedTerms.value = map
    }

    /**
     *  Compare each ticked item to the quantity that's currently in the trolley.
     */
    private fun hasQuantityIncrease(tickedTerms: Map<String, MultiSearchItem>, searchTerm: String, trolleyState: Map<String, Float>) : Boolean {
        // A product missing from the trolley counts as 0, so any positive ticked amount is an
        // increase. Example: ("dairy", 2.0) against 1.0 in the trolley flags "dairy".
        return tickedTerms.any {
            it.value.searchTerm == searchTerm && it.value.amount > (trolleyState[it.key] ?: 0.0F)
        }
    }

    /**
     * Each term's selection is decided by its position, and each term also carries the total
     * number of terms.
     */
    private fun buildMultiSearchTerms(selectedIndex: Int, tickedTerms: Map<String, MultiSearchItem>, trolleyState: Map<String, Float>) =
        getSearchTerms().mapIndexed { index, item ->
            MultiSearchTerm(item, selectedIndex == index, hasQuantityIncrease(tickedTerms, item, trolleyState), getSearchTerms().size)
        }

    private fun onTrolleyEvent(trolleyEvent: TrolleyEvent) {
        // Event types other than these two leave the ticked map unchanged.
        when(trolleyEvent) {
            is TrolleyEvent.LocalQuantityChange ->
                recordTickedQuantity(getSelectedSearchTerm(), trolleyEvent.productToQuantity)
            is TrolleyEvent.TrolleyReverted -> {
                revertTickedQuantities(trolleyEvent.productsToQuantity)
            }
            else -> Unit
        }
    }

    private fun isTermTicked(
        multiSearchTerm: MultiSearchTerm,
        tickedTerms: Map<String, MultiSearchItem>
    ) = tickedTerms.values.any { it.searchTerm.equals(multiSearchTerm.searchTerm, ignoreCase = true) }

    suspend fun nextOnboardingState(
        screenName: String,
        tooltipAnalyticsName: String?,
        stateData: OnboardingStateData
    ): OnboardingStateData {
        // The delegate returns the next state; this method does not write it into onboardingState
        // itself.
        return onboardingViewModelDelegate.advanceTooltip(screenName, tooltipAnalyticsName, stateData)
    }

    suspend fun previousOnboardingState(
        screenName: String,
        tooltipAnalyticsName: String?,
        stateData: OnboardingStateData
    ): OnboardingStateData {
        return onboardingViewModelDelegate.advanceTooltip(screenName, tooltipAnalyticsName, stateData)
    }

    private fun observeOnboardingState() {
        viewModelScope.launch {
            // The step count is fetched before progress is loaded, and the state is replaced once
            // with the result.
            val stepCount = onboardingStateProvider.getStepCount()
            onboardingState.value = (
                getProgress(
                    "multi_search",
                    stepCount
                )
            )

        }
    }

    override fun onActionClicked(action: StepAction, analyticsName: String) {
        viewModelScope.launch {
            // Actions other than Next leave the stored state unchanged (the built StepAction has no Previous).
            val stateUpdate: suspend (OnboardingStateData) -> OnboardingStateData = when (action) {
                is StepAction.Next -> {
                    { storedState ->
                        nextOnboardingState("multi_search", analyticsName, storedState)
                    }
                }
                else -> {
                    { storedState -> storedState }
                }

            }

            // updateAndGet retries through compareAndSet, so the delegate may be called more than
            // once if the state changes at the same time; the returned value is not used.
            onboardingState.updateAndGet { stateUpdate(it) }

        }

    }

    /**
     * observeOnboardingState passes only two arguments, so canShow there takes the default
     * declared on the overridden interface method.
     */
    override suspend fun getProgress(
        screenName: String,
        stepCount: Int,
        canShow: Boolean
    ): OnboardingStateData =
        onboardingViewModelDelegate.getProgress(screenName, stepCount, canShow)

    companion object
}
