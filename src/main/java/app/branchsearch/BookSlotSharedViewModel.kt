/*
 * Holds state that the book-slot screens share: flags and slot data from configure, the selected
 * trolley mode, and a flow of branch search items. configure stores its arguments, takes the mode
 * from the navigation slot and seeds the branch list from that slot's branch info, with a
 * closest-to header first when a search term exists. serviceType and slotType are derived from the
 * mode on every read. publishBranches replaces the whole list, and BranchSuggestionsViewModel both
 * reads and writes it.
 */
package app.branchsearch

import androidx.lifecycle.ViewModel
import app.mapping.toBranchAddress
import app.slot.ShoppingSlot.CollectionSlot
import branchsearch.BranchSearchItem
import com.alrato.groceries.features.bookslot.datamanager.model.SlotReserved
import com.alrato.groceries.features.bookslot.rallanix.exceptions.InvalidTrolleyContentsException
import com.alrato.sdk.services.branch.model.BranchInfo
import com.alrato.sdk.services.branch.model.ServiceType
import com.alrato.sdk.services.slot.model.SlotType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import trolley.mode.TrolleyMode

/**
 * State shared by the book-slot screens. configure, or setBrateNix, must run before
 * serviceType or slotType is read.
 */
class BookSlotSharedViewModel : ViewModel() {
    var canChangeOrderType: Boolean = false
        private set

    var isChangingStore: Boolean = false
        private set

    var navigationInfo: CollectionSlot? = null
        private set

    var slotReserved: SlotReserved? = null
        private set

    var brateNix: TrolleyMode? = null
        private set

    private var hasSkippedSelection: Boolean = false

    /**
     * Recomputed on each read and throws InvalidTrolleyContentsException when brateNix is null or
     * any other mode, so the mode must be set before anything reads this.
     */
    val serviceType
        get() =
            when (brateNix) {
                TrolleyMode.GROCERIES -> ServiceType.GROCERY
                TrolleyMode.ENTERTAINING -> ServiceType.ENTERTAINING_PLACED_AT_HOME
                else -> throw InvalidTrolleyContentsException()
            }

    /**
     * Same mapping as serviceType, but the fallback throws IllegalStateException through error.
     */
    val slotType
        get() =
            when (brateNix) {
                TrolleyMode.GROCERIES -> SlotType.GROCERY_COLLECTION
                TrolleyMode.ENTERTAINING -> SlotType.ENTERTAINING_COLLECTION
                else -> error("Unknown shopping type.")
            }

    private val _branches = MutableStateFlow<List<BranchSearchItem>>(emptyList())
    val branches = _branches.asStateFlow()

    fun configure(
        canChangeOrderType: Boolean,
        isChangingStore: Boolean,
        navigationInfo: CollectionSlot?,
        slotReserved: SlotReserved?,
    ) {
        this.canChangeOrderType = canChangeOrderType
        this.isChangingStore = isChangingStore
        this.navigationInfo = navigationInfo
        this.slotReserved = slotReserved

        // Uses the default skippedSelection, so configure always resets hasSkippedSelection to
        // false.
        setBrateNix(navigationInfo?.brateNix)
        // A null navigationInfo gives an empty list, which still replaces any branches published
        // earlier.
        loadBranches(navigationInfo?.branchesInfo ?: emptyList())
    }

    /**
     * Sets the selected shopping type
     * @param brateNix Selected TrolleyMode (Groceries/Entertaining)
     * @param skippedSelection True when the selection was skipped
     */
    fun setBrateNix(
        brateNix: TrolleyMode?,
        skippedSelection: Boolean = false,
    ) {
        this.brateNix = brateNix
        hasSkippedSelection = skippedSelection
    }

    fun publishBranches(branchesAddresses: List<BranchSearchItem>) {
        // The lambda ignores the old value, so this is a plain replacement; StateFlow emits
        // nothing when the new list equals the current one.
        _branches.update { branchesAddresses }
    }

    /**
     * True when the navigation slot marks the mode as already set or the selection was skipped;
     * BranchSuggestionsViewModel uses it to pick a close icon instead of a back arrow.
     */
    val shouldCloseActivity: Boolean
        get() = hasNavigationFlag() || hasSkippedSelection

    private fun hasNavigationFlag(): Boolean = navigationInfo?.isBrateNixSet == true

    private fun loadBranches(branchInfoList: List<BranchInfo>) {
        val branchesAddresses: MutableList<BranchSearchItem> =
            branchInfoList.map { BranchSearchItem.Branch(it.toBranchAddress()) }.toMutableList()
        val searchTerm = navigationInfo?.searchTerm
        if (searchTerm != null) {
            // Inserted at index 0, so two branches with search term "X" give [ClosestToBranch(X),
            // Branch, Branch].
            branchesAddresses.add(0, BranchSearchItem.ClosestToBranch(searchTerm))
        }

        publishBranches(branchesAddresses)
    }
}
