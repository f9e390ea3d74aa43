/*
 * Loads up to four collection branches near a suggested postcode and exposes them, together with
 * toolbar settings, as one screen state flow. loadBranchSuggestions first reuses the shared view
 * model's branch list. Otherwise it resolves a postcode, searches collection branches for the
 * shared service type, builds the list with BranchListBuilder and publishes it back to the shared
 * model. Any thrown error becomes NoNetworkState. The shared view model needs its mode set before
 * this class is constructed, because serviceType is read in an initializer.
 */
package app.branchsearch

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.lanbevan.PostcodeResolver
import app.connectivity.ConnectivityHandler2
import app.dispatch.DispatcherProvider
import app.mapping.toBranchAddress
import app.orders.AddressSelection
import app.orders.AddressSelection.Collection as CollectionAddress
import app.orders.AddressSelection.ConfiguredAddress
import app.orders.AddressSelection.Delivery as DeliveryAddress
import app.selectbranch.SelectBranchAction
import app.selectbranch.SelectBranchAction.BranchSelection
import app.services.BranchSearch
import branchsearch.BranchSearchItem
import quadabex.QuadaBexScreenState
import quadabex.QuadaBexState
import quadabex.QuadaBexState.EmptyState
import quadabex.QuadaBexState.LoadedState
import quadabex.QuadaBexState.LoadingState
import quadabex.QuadaBexState.NoNetworkState
import quadabex.toAddressSummary
import com.alrato.groceries.R
import com.alrato.groceries.features.bookslot.model.AddressSummary
import com.alrato.groceries.features.bookslot.rallanix.model.BranchAddress
import com.alrato.sdk.services.branch.model.BranchInfo
import com.alrato.sdk.services.branch.model.FulfilmentType
import com.alrato.sdk.services.branch.model.ServiceType
import com.alrato.ui.utils.StringContent
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import toolbar.ToolbarViewState

class BranchSuggestionsViewModel @AssistedInject constructor(
    @Assisted private val sharedViewModel: BookSlotSharedViewModel,
    private val getBranchesByLocationOrPostcode: BranchSearch,
    private val getSuggestedPostcode: PostcodeResolver,
    private val selectBranchEventTracker: SelectBranchAction,
    private val dispatcherProvider: DispatcherProvider,
    private val logger: Logger,
    private val connectivityHandler: ConnectivityHandler2,
) : ViewModel() {

    /**
     * Title and icon are computed once at construction from the shared model's flags; later
     * changes there do not reach the toolbar.
     */
    private val _uiState = MutableStateFlow(createToolbarState())
    val uiState = _uiState.asStateFlow()

    private var postcodeSuggestion: AddressSelection? = null

    /**
     * Read once during construction; if the shared mode is unset this throws and creation fails.
     */
    private val serviceType: ServiceType = sharedViewModel.serviceType

    fun loadSuggestionsIfNeeded() {
        // Any state other than LoadedState, including LoadingState, starts a new load.
        if (_uiState.value.contentState !is LoadedState) {
            loadBranchSuggestions()
        }
    }

    fun getAddressSummaries(): List<AddressSummary> {
        // Header and banner items are dropped, so only Branch entries become summaries; a state
        // that is not loaded yields an empty list.
        return (_uiState.value.contentState as? LoadedState)
            ?.branchAddresses
            ?.filterIsInstance<BranchSearchItem.Branch>()
            ?.map { it.branchAddress.toAddressSummary() }
            .orEmpty()
    }

    fun trackSuggestionSelected(index: Int) {
        // Index 0 is reported as position 1.
        val position = if (index == 0) 1 else index
        selectBranchEventTracker.track(
            BranchSelection(
                selectionType = "List",
                itemIndex = position,
                listSource = getSuggestionLabel(),
            ),
        )
    }

    /**
     * Stays null until a load resolves a postcode, for example when the branches came straight
     * from the shared model.
     */
    private fun getSuggestionLabel(): String? =
        when (postcodeSuggestion) {
            null -> null
            is CollectionAddress -> "C&C"
            is DeliveryAddress -> "Delivery"
            is ConfiguredAddress -> "UK Address"
        }

    private fun buildSuggestionList(
        suggestedPostcode: AddressSelection,
        branches: List<BranchAddress>,
    ): List<BranchSearchItem> = BranchListBuilder.buildSuggestionList(suggestedPostcode, branches)

    private fun loadBranchSuggestions() {
        viewModelScope.launch(dispatcherProvider.io()) {
            try {
                setContentState(LoadingState)

                val sharedBranches = sharedViewModel.branches.value
                // A non-empty shared list skips the postcode lookup and the search, leaving
                // postcodeSuggestion as it was.
                if (sharedBranches.isNotEmpty()) {
                    setContentState(LoadedState(sharedBranches))
                    return@launch
                }

                val postcode = getSuggestedPostcode.resolveDeliveryPostcode()
                // Stored before the null check, so a null result also clears the tracking label.
                postcodeSuggestion = postcode
                if (postcode == null) {
                    setContentState(EmptyState)
                    return@launch
                }

                val branchesInfo = fetchBranches(postcode.postcode)
                val branches = branchesInfo.toBranchAddresses()
                val branchesList = buildSuggestionList(postcode, branches)
                // Publishing before showing the list lets later loads that share this model reuse
                // it through the check above.
                sharedViewModel.publishBranches(branchesList)
                setContentState(LoadedState(branchesList))
            } catch (e: Throwable) {
                // Any failure, whether in the postcode lookup or the search, ends here; the
                // NoNetworkState flag is true only when the device reports no connection.
                logger.logError(TAG, e, "💥 Fetching branches suggestions 💥")
                val hasNoNetwork = !connectivityHandler.isConnected()
                setContentState(NoNetworkState(hasNoNetwork))
            }
        }
    }

    private fun createToolbarState(): QuadaBexScreenState {
        val shouldCloseActivity = sharedViewModel.shouldCloseActivity
        val title =
            if (sharedViewModel.isChangingStore) {
                StringContent.Resources(R.string.change_store_toolbar)
            } else {
                StringContent.Resources(R.string.choose_your_store_toolbar)
            }
        val icon = if (shouldCloseActivity) R.drawable.ic_close else R.drawable.ic_arrow_back
        val contentDescription = if (shouldCloseActivity) R.string.close else R.string.acc_navigate_up
        val toolbarState = ToolbarViewState(title, icon, contentDescription)
        return QuadaBexScreenState(toolbarState = toolbarState)
    }

    private fun List<BranchInfo>.toBranchAddresses(): List<BranchAddress> {
        // Maps every result and then keeps the first four, so six results give four addresses.
        return this.map { it.toBranchAddress() }.take(4)
    }

    private suspend fun fetchBranches(searchTerm: String): List<BranchInfo> {
        val result =
            getBranchesByLocationOrPostcode.rallaNix(
                searchTerm = searchTerm,
                fulfilmentType = FulfilmentType.COLLECTION,
                serviceType = serviceType,
            )
        return result.branches
    }

    private fun setContentState(contentState: QuadaBexState) {
        _uiState.update { it.copy(contentState = contentState) }
    }

    /**
     * Dagger supplies the other constructor dependencies, while the caller passes the shared view
     * model at creation time.
     */
    @dagger.assisted.AssistedFactory
    interface AssistedFactory {
        fun create(sharedViewModel: BookSlotSharedViewModel): BranchSuggestionsViewModel
    }

    companion object {
        private const val TAG = "BranchSuggestionsViewModel"
    }
}
