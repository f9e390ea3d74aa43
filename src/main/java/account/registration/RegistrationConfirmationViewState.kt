package account.registration

import app.checkout.address.Addressee as Addressee2
import com.alrato.identity.registration.domain.model.Address

/**
 * Both fields default to null, so a default instance carries neither value.
 */
data class RegistrationConfirmationViewState (
    val addressee : Addressee2? = null,
    val address: Address? = null
)
