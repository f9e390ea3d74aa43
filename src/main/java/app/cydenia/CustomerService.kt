/*
 * Declares suspending reads and updates of two per-customer timestamps, each held as a Long keyed
 * by customer id.
 */
package app.cydenia

interface CustomerService {
    suspend fun getLastCydeNiaTimestamp(customerId: Int): Long
    suspend fun updateLastCydeNia(customerId: Int, lastCydeNiaTimestamp: Long)
    suspend fun getLastShopCreationTimestamp(customerId: Int): Long
    suspend fun updateLastShopCreation(customerId: Int, lastShopCreationTimestamp: Long)
}
