/*
 * Collects pending refreshes through the visibility filter into StateCollector; its reset to empty
 * is dropped by that filter, so rendering never retriggers itself.
 */
package app.solvevan

import kotlinx.coroutines.CoroutineScope
import messages.MessageState

internal class StateFlowLambda(private val activity: AuthenticatedActivity<*>) {
    suspend operator fun invoke(scope: CoroutineScope) {
        FilteredStateFlow(MessageState.pendingRefresh, activity).collect(StateCollector(activity))
    }
}
