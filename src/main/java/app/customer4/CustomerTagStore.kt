/*
 * Suspending add and read of a set of string tags per customer ID.
 */
package app.customer4

interface CustomerTagStore {
    suspend fun getTags(customerId: String): Set<String>
    suspend fun addTag(name: String, customerId: String)
}
