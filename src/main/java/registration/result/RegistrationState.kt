/*
 * Models registration progress as idle, pending, or a success carrying the resulting address and
 * user details.
 */
package registration.result

import com.alrato.groceries.features.registration.userdetails.model.UserDetails
import com.alrato.identity.registration.domain.model.Address

sealed class RegistrationState {
    object Idle : RegistrationState()
    object Pending : RegistrationState()
    data class Success(
        val address: Address,
        val userDetails: UserDetails
    ) : RegistrationState()
}
