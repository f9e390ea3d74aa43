package bookslot2

import kotlinx.coroutines.flow.SharedFlow as E_2
import kotlinx.coroutines.flow.StateFlow as O_2
import branch.search.BranchSearchEffect
import branchslot.BranchSlotData
import changeaddress.ChangeAddressHandler
import com.alrato.groceries.features.bookslot.model.AddressSummary
import com.alrato.groceries.features.bookslot.pick.fragments.BookSlotPickView

interface BranchPickerView : BookSlotPickView {

    fun observeBranches(): O_2<BranchSlotData>

    /**
     * Unlike observeBranches, the event stream is nullable, so callers must handle its absence.
     */
    fun observeEvents(): E_2<BranchSearchEffect>?

    fun getAddress(): AddressSummary

    fun onAddressChanged(newAddress: AddressSummary)

    fun saveAddress(newAddress: AddressSummary)

    /**
     * Returns the handler used to pick a replacement address for this branch view.
     */
    fun getAddressPicker(): ChangeAddressHandler

    fun openUrl(url: String)
}
