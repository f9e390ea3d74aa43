/*
 * Creates ItemTracker instances typed Unit or ContentEvent on the given dispatcher provider; each
 * call returns a new tracker, so sharing depends on callers.
 */
package app.di2

import app.analytics.content.ContentEvent
import app.dispatch.DispatcherProvider
import app.state.ItemTracker

abstract class FlowStoreModule {

    companion object {

        fun createUnitStore(
            dispatcherProvider: DispatcherProvider,
        ) = ItemTracker<Unit>(dispatcherProvider)

        fun createContentEventStore(
            dispatcherProvider: DispatcherProvider,
        ) = ItemTracker<ContentEvent>(dispatcherProvider)
    }
}
