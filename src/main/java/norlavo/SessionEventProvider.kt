/*
 * Implements SessionEventContract. createBuilder gets a builder from the session manager's factory
 * and sets its flag. isFlagged and isScreenViewBuilder test the builder's type and a property.
 * pushEvent hands ComposerUpdateScope events to Heap as screen views on Dispatchers.Default. Other
 * events pass through untouched, and pushEvent always returns its input.
 */
package norlavo

import heap.Heap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import model.SessionEvent
import session.SessionManager
import sessionevents.SessionEventContract

class SessionEventProvider : SessionEventContract {
    private val backgroundDispatcher: CoroutineDispatcher = Dispatchers.Default
    private val logger = Logger("SessionEventProviderImpl")

    override fun createBuilder(isAccessibilityShortcut: Boolean): SessionEvent.Builder<*>? {
        // This is null when SessionManager has no instance or no factory, and then no flag is set.
        val sessions = SessionManager.instance()?.eventsBuilderFactory()?.createBuilder(-2) as FlaggedEvent.Builder?
        return sessions?.apply { flagged = isAccessibilityShortcut }
    }

    override fun isFlagged(builder: SessionEvent.Builder<*>): Boolean = builder is FlaggedEvent.Builder && builder.flagged

    override fun isScreenViewBuilder(builder: SessionEvent.Builder<*>): Boolean {
        return builder is ComposerUpdateScope.Builder && builder.isScreenView
    }

    override suspend fun pushEvent(
        heap: Heap,
        event: SessionEvent,
    ): SessionEvent {
        // The call suspends until the Heap call on the background dispatcher finishes, so the
        // event is returned only after it is recorded.
        if (event is ComposerUpdateScope) {
            withContext(backgroundDispatcher) {
                logger.log("Pushing screen view event: [ $event ] through Heap")
                val screenName = event.screenName
                val timestamp = event.timestamp()
                // Null customVars become an empty map, and associate keeps the last value for
                // duplicate keys.
                val data = event.customVars?.associate { it.key() to it.value() }

                heap.addScreenView(name = screenName ?: "", timestamp = timestamp, data = data ?: emptyMap(), screenFlag = event.screenFlag)
            }
        }
        return event
    }
}
