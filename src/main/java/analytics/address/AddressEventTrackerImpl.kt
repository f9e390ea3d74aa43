/*
 * Forwards each address action to its own injected event object, and builds that event's parameter
 * object when the event takes one. Only trackAddAddressFormShown belongs to the
 * AddressEventTracker interface, so callers need this concrete type to reach the other methods.
 * The class keeps no state between calls beyond the injected events.
 */
package analytics.address

import app.address3.AddressKindLabel
import app.address3.ChooseAddressRoute

class AddressEventTrackerImpl(
    private val addAddressFormShownEventTracker: AddAddressFormShownEvent,
    private val editAddressCompleteEventTracker: EditAddressCompleteEvent,
    private val addAddressCompleteEventTracker: AddAddressCompleteEvent,
    private val editAddressFormShownEventTracker: EditAddressFormShownEvent,
    private val contactAddressChangedEventTracker: ContactAddressChangedEvent,
    private val addressActionsBlockedEventTracker: AddressActionsBlockedEvent,
    private val viewAllAddressesEventTracker: ViewAllAddressesEvent,
    private val deleteAddressEventTracker: DeleteAddressEvent,
    private val chooseAddressEventTracker: ChooseAddressRoute
) : AddressEventTracker {

    /**
     * Turns the contact flag into a label through AddressKindLabel and sends that label as the
     * address type, along with the fill method.
     */
    fun trackAddAddressComplete(fillMethod: String, isContactAddress: Boolean) {
        addAddressCompleteEventTracker.track(
            AddAddressCompleteEvent.AddAddressCompleteEventParams(fillMethod, AddressKindLabel(isContactAddress).value)
        )
    }

    fun trackAddressActionsBlocked(reason: String) {
        addressActionsBlockedEventTracker.track(
            AddressActionsBlockedEvent.AddressActionsBlockedEventParams(reason)
        )
    }

    override fun trackAddAddressFormShown() {
        addAddressFormShownEventTracker.track()
    }

    fun trackChooseAddress() {
        chooseAddressEventTracker.track()
    }

    fun trackContactAddressChanged() {
        contactAddressChangedEventTracker.track()
    }

    fun trackDeleteAddress() {
        deleteAddressEventTracker.track()
    }

    fun trackEditAddressComplete() {
        editAddressCompleteEventTracker.track()
    }

    /**
     * Sends the same fill-method and address-type pair as add completion, while
     * trackEditAddressComplete sends no parameters.
     */
    fun trackEditAddressFormShown(fillMethod: String, isContactAddress: Boolean) {
        editAddressFormShownEventTracker.track(
            EditAddressFormShownEvent.EditAddressFormShownEventParams(fillMethod, AddressKindLabel(isContactAddress).value)
        )
    }

    /**
     * The count goes into the event's Bundle as an Int.
     */
    fun trackViewAllAddresses(numberOfAddresses: Int) {
        viewAllAddressesEventTracker.track(
            ViewAllAddressesEvent.ViewAllAddressesEventParams(numberOfAddresses)
        )
    }
}
