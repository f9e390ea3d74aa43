/*
 * Suspending add, read and remove of a set of names.
 */
package app.customer4

interface NameStore {
    suspend fun addName(name: String)
    suspend fun getNames(): Set<String>
    suspend fun removeName(name: String)
}
