/*
 * Reacts to each refresh signal by clearing the pending flag and redrawing the activity.
 */
package app.solvevan

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import messages.MessageState
import app.utils.Optional

internal class StateCollector(private val activity: AuthenticatedActivity<*>) : FlowCollector<Optional<Unit>> {
    override suspend fun emit(value: Optional<Unit>) {
        // Consume the pending refresh before re-rendering
        MessageState.pendingRefresh.update { Optional.empty() }
        // The signal carries no data, so the state that is drawn comes from the activity itself.
        activity.renderState(activity.currentState())
    }
}
