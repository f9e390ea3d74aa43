package app.solvevan

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.utils.Optional

// Passes on only present values while the activity's state is visible
class FilteredStateFlow(
    private val source: Flow<Optional<Unit>>,
    private val activity: AuthenticatedActivity<*>,
) : Flow<Optional<Unit>> {
    /**
     * Every collect call subscribes to the source afresh, wrapped in its own filtering emitter.
     */
    override suspend fun collect(collector: FlowCollector<Optional<Unit>>) = source.collect(FilteredEmitter(collector, activity))
}
