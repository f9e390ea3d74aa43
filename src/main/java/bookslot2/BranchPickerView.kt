/*
 * Contract for a book-slot pick screen built around one address, exposing a state flow of a
 * nullable UnsubscribeAction, an optional shared flow of search effects, address change and save
 * callbacks, and picker data.
 */
package bookslot2

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import branch.search.BranchSearchEffect
import address2.SelectAddressUiData
import app.slot.ui.UnsubscribeAction
import com.alrato.groceries.features.bookslot.model.AddressSummary
import com.alrato.groceries.features.bookslot.pick.fragments.BookSlotPickView

interface BranchPickerView : BookSlotPickView {

    fun observeBranches(): StateFlow<UnsubscribeAction?>

    fun observeEvents(): SharedFlow<BranchSearchEffect>?

    val address: AddressSummary

    fun onAddressChanged(newAddress: AddressSummary)

    fun saveAddress(newAddress: AddressSummary)

    fun getAddressPicker(): SelectAddressUiData

    fun openUrl(url: String)
}
