/*
 * Launches store clearing on the given scope and returns the Job so callers can join or cancel it.
 */
package store.reset

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.store.Store

class StoreResetter(
    private val store: Store,
    private val coroutineScope: CoroutineScope
) {
    fun clearStore(): Job {
        return coroutineScope.launch { store.clear() }
    }
}
