/*
 * Contract for a book-slot pick screen that exposes a flow of branch search results keyed by term,
 * the current address list and selection, and a refresh trigger.
 */
package bookslot2

import kotlinx.coroutines.flow.Flow
import branch.search.BranchesForSearchTerm
import com.alrato.groceries.features.bookslot.model.AddressSummary
import com.alrato.groceries.features.bookslot.pick.fragments.BookSlotPickView

interface AddressPickerView : BookSlotPickView {
    fun observeAddressState(): Flow<BranchesForSearchTerm>

    fun getSelectedAddress(): AddressSummary?

    fun refreshAddresses()

    fun getAddressList(): List<AddressSummary>

    fun selectAddress(branchAddress: AddressSummary)
}
