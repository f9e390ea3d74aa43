/*
 * Holds the addressee and address shown on confirmation; both stay null until set.
 */
package account.registration

import app.checkout.address.Addressee
import com.alrato.identity.registration.domain.model.Address

data class RegistrationConfirmationViewState (
    val addressee : Addressee? = null,
    val address: Address? = null
)
