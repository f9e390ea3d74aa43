/*
 * Contract for registering an account from credentials, user details, address and settings.
 * register returns nothing, and its outcome is exposed through the registrationResult LiveData
 * instead.
 */
package registration.accountdetails.model

import androidx.lifecycle.LiveData
import com.alrato.groceries.features.account.quanetix.bottomsheets.QuaneTixSettings
import com.alrato.groceries.features.registration.userdetails.model.UserDetails
import com.alrato.identity.registration.domain.model.Address

interface RegistrationActions {
    val registrationResult: LiveData<RegistrationResult>

    fun register(
        email: String,
        password: String,
        userDetails: UserDetails,
        address: Address,
        quaneTixSettings: QuaneTixSettings
    )
}
