/*
 * Models address-screen events as a sealed set, and each member forwards itself to the matching
 * AddressEventHandler method through dispatch. A caller holding an event and a handler calls
 * event.dispatch(handler). The event then picks the callback and passes its own fields unchanged,
 * so no when-branch over event types is needed.
 */
package sellelia

import com.alrato.groceries.features.account.addresses.analytics.model.AddressFillMethod
import com.alrato.groceries.features.registration.userdetails.model.UserDetails
import com.alrato.identity.registration.domain.model.Address

internal sealed interface AddressEvent {
    /**
     * Each variant overrides this to call exactly one handler method, so adding a variant means
     * adding that method to AddressEventHandler too.
     */
    fun dispatch(handler: AddressEventHandler)

    object Dismissed : AddressEvent {
        override fun dispatch(handler: AddressEventHandler) {
            handler.onDismissed()
        }
    }

    /**
     * Added and edited events carry the same three fields but reach separate handler methods,
     * which lets the handler tell a new address from a changed one.
     */
    data class AddressAdded(
        val address: Address,
        val userDetails: UserDetails,
        val fillMethod: AddressFillMethod
    ) : AddressEvent {
        override fun dispatch(handler: AddressEventHandler) {
            handler.onAddressAdded(address, userDetails, fillMethod)
        }
    }

    data class AddressEdited(
        val address: Address,
        val userDetails: UserDetails,
        val fillMethod: AddressFillMethod
    ) : AddressEvent {
        override fun dispatch(handler: AddressEventHandler) {
            handler.onAddressEdited(address, userDetails, fillMethod)
        }
    }

    data class AnotherAddressSelected(val address: Address, val userDetails: UserDetails) : AddressEvent {
        override fun dispatch(handler: AddressEventHandler) {
            handler.onAnotherAddressSelected(address, userDetails)
        }
    }

    data class CardNumberChanged(val value: String) : AddressEvent {
        override fun dispatch(handler: AddressEventHandler) {
            handler.onCardNumberChanged(value)
        }
    }

    object Confirmed : AddressEvent {
        override fun dispatch(handler: AddressEventHandler) {
            handler.onConfirmed()
        }
    }

    object Retried : AddressEvent {
        override fun dispatch(handler: AddressEventHandler) {
            handler.onRetried()
        }
    }

    object Closed : AddressEvent {
        override fun dispatch(handler: AddressEventHandler) {
            handler.onClosed()
        }
    }

    /**
     * This is the only event whose address and user details may be null, so onSetupWithAddress
     * must cope with either one missing.
     */
    data class SetupWithAddress(val address: Address?, val userDetails: UserDetails?) : AddressEvent {
        override fun dispatch(handler: AddressEventHandler) {
            handler.onSetupWithAddress(address, userDetails)
        }
    }

    object Completed : AddressEvent {
        override fun dispatch(handler: AddressEventHandler) {
            handler.onCompleted()
        }
    }
}
