/*
 * Holds a trolley-mode selection screen's state in two state flows. On creation it resolves a mode
 * from the trolley's contents type, falling back to the assisted selectedBrateNix. If a mode is
 * found, it is published on brateNixFlow. Otherwise the Christmas campaign check runs and the
 * selection state is rebuilt from its result. setBrateNix and setSelectedItem replace the
 * selection state through the state factory, and resolveBrateNix reads the current selection to
 * pick a mode.
 */
package bratenix

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.christmas.ChristmasCampaignFinder
import app.trolley.service.TrolleyContentsSource
import bookslot.collectionshoppingjourney.CheckoutButtonStateFactory
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import trolley.mode.TrolleyMode

class BrateNixViewModel @AssistedInject constructor(
    @Assisted private val selectedBrateNix: TrolleyMode?,
    private val getChristmasCampaign: ChristmasCampaignFinder,
    private val getTrolleyItemContentsType: TrolleyContentsSource,
    private val stateProvider: CheckoutButtonStateFactory
) : ViewModel() {

    /**
     * Only assigned in the init coroutine's no-mode branch, so setBrateNix sees false until that
     * check has finished.
     */
    private var christmasActive: Boolean = false

    @AssistedFactory
    interface Factory {
        fun create5(selectedBrateNix: TrolleyMode?): BrateNixViewModel
    }
    private val selectionState = MutableStateFlow(stateProvider.emptyState())
    private val brateNixState: MutableStateFlow<TrolleyMode?> = MutableStateFlow(null)
    val selectionFlow = selectionState.asStateFlow()
    val brateNixFlow = brateNixState.asStateFlow()

    init {
        viewModelScope.launch {
            // A contents type found in the trolley takes precedence over selectedBrateNix.
            val brateNix = getTrolleyItemContentsType.getContentsType()?.let {
                TrolleyMode.fromContentsType(it)
            } ?: selectedBrateNix
            if (brateNix != null) {
                brateNixState.update { brateNix }
            } else {
                // This is stored so setBrateNix reuses the campaign result. It stays false
                // when a type was already known.
                christmasActive = isChristmasActive()
                selectionState.update { stateProvider.stateFor(christmasActive) }
            }
        }
    }

    /**
     * With slot-type elements present, a selected slot type gives GROCERIES and none gives
     * ENTERTAINING; with an empty list the selected element's own mode is returned.
     */
    fun resolveBrateNix(): TrolleyMode {
        with(selectionState.value) {
            return when {
                shoppingSlotTypeElements.isNotEmpty() -> {
                    when (hasSelectedSlotType) {
                        true -> TrolleyMode.GROCERIES
                        false -> TrolleyMode.ENTERTAINING
                    }
                }
                else -> selectedBrateNixElement.brateNix
            }
        }
    }

    fun setBrateNix(brateNix: TrolleyMode) {
        selectionState.update {
            stateProvider.stateForBrateNix(
                isChristmasCampaign = christmasActive,
                brateNix = brateNix
            )
        }
    }

    /**
     * The factory does the toggling, given the index and the current element list.
     */
    fun setSelectedItem(itemIndex: Int) {
        selectionState.update {
            stateProvider.stateAfterToggle(
                itemIndex = itemIndex,
                currentList = it.shoppingSlotTypeElements
            )
        }
    }

    private suspend fun isChristmasActive(): Boolean {
        val christmasCampaign = getChristmasCampaign.findChristmasCampaign()
        // A missing campaign counts as inactive.
        return christmasCampaign != null && christmasCampaign.isCurrentlyActive()
    }
}
