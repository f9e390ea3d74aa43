/*
 * Suspending store of string values grouped per customer ID, with membership and emptiness checks,
 * removal of one customer and clearing of everything.
 */
package app.customer4

interface CustomerSessionStore {
    suspend fun clearAll()
    suspend fun containsCustomer(customerId: String): Boolean
    suspend fun getCustomerValues(customerId: String): Set<String>
    suspend fun hasEntries(): Boolean
    suspend fun addCustomerValue(name: String, customerId: String)
    suspend fun removeCustomer(customerId: String)
}
