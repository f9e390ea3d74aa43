/*
 * Sets a flag per customer ID and exposes it as a Flow of Boolean.
 */
package app.customer4

import kotlinx.coroutines.flow.Flow

interface CustomerFlagStore {
    suspend fun setCustomerFlag(customerId: String)
    fun observeCustomer(customerId: String): Flow<Boolean>
}
