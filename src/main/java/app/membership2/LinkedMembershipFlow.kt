/*
 * Maps a flow of linked-membership booleans to LinkedJlCustomerEvent values, returned to callers
 * typed as property updates. MappedUpdates wraps each value as it arrives and does no work until
 * collected, so every collection of observeUpdates collects the upstream flow again.
 */
package app.membership2

import app.analytics12.LinkedJlCustomerEvent as LinkedMembershipEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.search.NamedValue as PropertyUpdate

class LinkedMembershipFlow(private val linkedMembershipUpdates: Flow<Boolean>) {

    private class MappedUpdates(private val upstream: Flow<Boolean>) : Flow<LinkedMembershipEvent> {
        override suspend fun collect(collector: FlowCollector<LinkedMembershipEvent>) {
            upstream.collect(
                object : FlowCollector<Boolean> {
                    override suspend fun emit(value: Boolean) {
                        collector.emit(LinkedMembershipEvent(value))
                    }
                }
            )
        }
    }

    fun observeUpdates(): Flow<PropertyUpdate> = MappedUpdates(linkedMembershipUpdates)
}
