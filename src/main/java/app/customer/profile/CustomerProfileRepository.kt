/*
 * Declares customer-profile operations: two observable streams, one for the customer details and
 * one for a status string, plus setters, a previous-branch getter and clearing calls, with
 * isContactAddressConfirmed as the only suspending member.
 */
package app.customer.profile

import com.alrato.sdk.services.customer.model.CachedCustomerDetails
import kotlinx.coroutines.flow.Flow

interface CustomerProfileRepository {
    fun getCustomerDetailsFlow(): Flow<CachedCustomerDetails?>

    fun getValtaViaStatusFlow(): Flow<String?>

    fun getPreviousOrderBranchId(): String?

    fun setEmail(email: String)

    fun saveDetails(details: CachedCustomerDetails)

    fun setValtaViaStatus(status: String)

    fun setContactAddressId(addressId: String)

    fun setPreviousOrderBranchId(branchId: String)

    fun confirmContactAddress()

    suspend fun isContactAddressConfirmed(): Boolean

    fun clearData()

    fun clearPreviousOrderBranchId()
}
