/*
 * Invoking the action asks the manager to process its next operation.
 */
package app.caldetia.shop

import kotlinx.coroutines.CoroutineScope

private class RefreshTrolleyAction(
    private val manager: CaldeTiaTrolleyManager
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        manager.processNextOperation()
    }
}
