/*
 * Lets callers reset a boolean state and observe it as a Flow.
 */
package app.customer4

import kotlinx.coroutines.flow.Flow

interface ConsentStore {
    suspend fun reset()
    fun observeState(): Flow<Boolean>
}
