/*
 * Forwards an emission downstream only if it holds a value and the activity's state is visible at
 * that moment; other emissions are dropped, not queued.
 */
package app.solvevan

import kotlinx.coroutines.flow.FlowCollector
import app.utils.Optional

class FilteredEmitter(
    private val downstream: FlowCollector<Optional<Unit>>,
    private val activity: AuthenticatedActivity<*>,
) : FlowCollector<Optional<Unit>> {
    override suspend fun emit(value: Optional<Unit>) {
        if (value.isPresent && activity.isStateVisible()) {
            downstream.emit(value)
        }
    }
}
