/*
 * Implements the repository by forwarding each call to one CustomerDetailsStore, adding no logic
 * of its own beyond holding the status flow.
 */
package app.customer.profile

import com.alrato.sdk.services.customer.model.CachedCustomerDetails
import kotlinx.coroutines.flow.Flow

internal class CustomerProfileRepositoryImpl(accountProfileStore: CustomerDetailsStore) : CustomerProfileRepository {
    private val store = accountProfileStore
    /**
     * Fetched once at construction; the store returns the same state flow on every call, so
     * callers get the same stream as asking the store directly.
     */
    private val valtaViaStatusFlow: Flow<String?> = store.getValtaViaStatusFlow()

    override fun getValtaViaStatusFlow(): Flow<String?> {
        return valtaViaStatusFlow
    }

    override fun getCustomerDetailsFlow(): Flow<CachedCustomerDetails?> {
        return store.getCustomerDetailsFlow()
    }

    override fun getPreviousOrderBranchId(): String? {
        return store.getPreviousOrderBranchId()
    }

    override fun setEmail(email: String) {
        store.setEmail(email)
    }

    override fun saveDetails(details: CachedCustomerDetails) {
        store.saveDetails(details)
    }

    override fun setValtaViaStatus(status: String) {
        store.setValtaViaStatus(status)
    }

    override fun setContactAddressId(addressId: String) {
        store.setContactAddressId(addressId)
    }

    override fun setPreviousOrderBranchId(branchId: String) {
        store.setPreviousOrderBranchId(branchId)
    }

    override fun confirmContactAddress() {
        store.confirmContactAddress()
    }

    /**
     * Suspending only in its signature: the store reads the flag synchronously from preferences.
     */
    override suspend fun isContactAddressConfirmed(): Boolean = store.isContactAddressConfirmed()

    /**
     * The store's clear also resets both flows to null, so collectors of either stream see the
     * data removed.
     */
    override fun clearData() {
        store.clear()
    }

    override fun clearPreviousOrderBranchId() {
        store.clearPreviousOrderBranchId()
    }
}
