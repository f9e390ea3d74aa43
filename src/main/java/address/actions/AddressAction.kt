/*
 * Turns address-screen actions into calls on an AddressResultHandler by double dispatch. A caller
 * builds an AddressAction that carries the ids, Address or UserDetails it needs, then calls
 * handle, and the action picks the handler method itself, so the caller needs no when over action
 * types. Actions without data are singleton objects, while actions with data keep their payload
 * private until handle passes it on. SaveAddress alone makes two calls, signalling saving before
 * the save itself.
 */
package address.actions

import address.results.AddressResultHandler
import com.alrato.groceries.features.registration.userdetails.model.UserDetails
import com.alrato.identity.registration.domain.model.Address

sealed class AddressAction {

    /**
     * Subtypes pass their stored values to the handler unchanged and validate nothing, so any
     * checks on ids or addresses must happen in the handler.
     */
    abstract fun handle(resultHandler: AddressResultHandler)

    class RemoveAddress(private val addressId: String): AddressAction() {
        override fun handle(resultHandler: AddressResultHandler) {
            resultHandler.onRemove(addressId)
        }
    }

    /**
     * displayOnlyUkAndCi is only carried through to onConfirm, and this class never reads it.
     */
    class ConfirmAddress(
        private val address: Address,
        private val userDetails: UserDetails,
        private val displayOnlyUkAndCi: Boolean
    ) : AddressAction() {
        override fun handle(resultHandler: AddressResultHandler) {
            resultHandler.onConfirm(address, userDetails, displayOnlyUkAndCi)
        }
    }

    object Back : AddressAction() {
        override fun handle(resultHandler: AddressResultHandler) {
            resultHandler.onBack()
        }
    }

    object Continue : AddressAction() {
        override fun handle(resultHandler: AddressResultHandler) {
            resultHandler.onContinue()
        }
    }

    object Close : AddressAction() {
        override fun handle(resultHandler: AddressResultHandler) {
            resultHandler.onClose()
        }
    }

    object SaveComplete : AddressAction() {
        override fun handle(resultHandler: AddressResultHandler) {
            resultHandler.onSaveComplete()
        }

    }

    /**
     * Besides the address, editing also carries the existing addressId and a method string, handed
     * to onEdit in the order addressId, address, method, userDetails.
     */
    class EditAddress(
        private val addressId: String,
        private val address: Address,
        private val method: String,
        private val userDetails: UserDetails
    ) : AddressAction() {
        override fun handle(resultHandler: AddressResultHandler) {
            resultHandler.onEdit(addressId, address, method, userDetails)
        }
    }

    object Refresh : AddressAction() {
        override fun handle(resultHandler: AddressResultHandler) {
            resultHandler.onRefresh()
        }
    }

    object AddAddress : AddressAction() {
        override fun handle(resultHandler: AddressResultHandler) {
            resultHandler.onAddAddress()
        }
    }

    class SelectAddress(private val addressId: String) : AddressAction() {
        override fun handle(resultHandler: AddressResultHandler) {
            resultHandler.onSelect(addressId)
        }
    }

    class SetDefaultAddress(private val addressId: String) : AddressAction() {
        override fun handle(resultHandler: AddressResultHandler) {
            resultHandler.onSetDefault(addressId)
        }
    }

    class DeleteAddress(private val addressId: String) : AddressAction() {
        override fun handle(resultHandler: AddressResultHandler) {
            resultHandler.onDelete(addressId)
        }
    }

    object Dismiss : AddressAction() {
        override fun handle(resultHandler: AddressResultHandler) {
            resultHandler.onDismiss()
        }
    }

    class SaveAddress(
        private val address: Address,
        private val userDetails: UserDetails
    ) : AddressAction() {
        override fun handle(resultHandler: AddressResultHandler) {
            // onSaving runs first so the handler can enter its saving state before onSave is
            // invoked; swapping these lines would signal saving only after the save call has been
            // made.
            resultHandler.onSaving()
            resultHandler.onSave(address, userDetails)
        }
    }

}
