package bookslot2

import com.alrato.groceries.features.bookslot.model.AddressSummary

data class SetupWithAddress(
    private val address: AddressSummary
) : SetupState() {
    /**
     * An address setup always routes to onAddressSelected, never onPostcodeEntered.
     */
    override fun dispatch(listener: SetupListener) = listener.onAddressSelected(address)
}
