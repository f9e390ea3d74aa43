/*
 * Passes lists from a source flow on to the collector only while the repository's updates flag is
 * set; lists that arrive while it is clear are dropped, not held back.
 */
package app.service

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.trolley.update.UpdatedItem

internal class FilteredFlow(
    private val source: Flow<List<UpdatedItem>>,
    private val repo: TrolleyRepository2,
) : Flow<List<UpdatedItem>> {
    override suspend fun collect(collector: FlowCollector<List<UpdatedItem>>) {
        source.collect(FilteringCollector(collector, repo))
    }

    /**
     * The flag is read again for every list, so switching it on or off takes effect during a
     * collection.
     */
    class FilteringCollector(
        private val downstream: FlowCollector<List<UpdatedItem>>,
        private val repo: TrolleyRepository2
    ) : FlowCollector<List<UpdatedItem>> {
        override suspend fun emit(value: List<UpdatedItem>) {
            // Only forward values while the repository flag is set
            if (repo.getUpdatesEnabled().get()) {
                downstream.emit(value)
            }
        }
    }
}
