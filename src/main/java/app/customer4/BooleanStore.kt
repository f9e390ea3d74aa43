/*
 * Suspending read and one-way set of a single dismissed flag.
 */
package app.customer4

interface BooleanStore {
    suspend fun isDismissed(): Boolean
    suspend fun setDismissed()
}
