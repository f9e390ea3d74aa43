/*
 * Joins eight store interfaces into one type and adds suspending add, read and remove of order
 * IDs, read back as a Set.
 */
package app.customer4

interface CustomerDataStore : BooleanStore, StatusStore, CustomerSessionStore, CustomerTagStore,
    NameStore, SessionStore, ConsentStore, CustomerFlagStore {
    suspend fun addOrderId(orderId: String)
    suspend fun getOrderIds(): Set<String>
    suspend fun removeOrder(orderId: String)
}
