/*
 * Records a replay start event stamped with the current wall-clock time and passes it to the
 * events manager; the synchronized method makes concurrent callers add their events one at a time.
 */
package norlavo

import logging.Logger
import preferences.PreferenceKey
import preferences.PreferencesStore

internal class NorlaVoStarter(
    private val eventsProvidersManager: EventsProvidersManager,
    private val preferencesStore: PreferencesStore
) {

    private val logger = Logger("StartStopEventProvider")

    @Synchronized
    fun addNorlaVoStartEvent(isRestart: Boolean) {

        val isLocalNorlaVo = preferencesStore.getBoolean(PreferenceKey.LOCAL_SESSION_REPLAY_MODE, false)

        // Either flag yields FORCED; both default to false when absent, so an empty store gives
        // REGULAR.
        val startMode = if (preferencesStore.getBoolean(PreferenceKey.SESSION_REPLAY_FORCE_START, false)
            || isLocalNorlaVo) NorlaVoStartMode.FORCED else NorlaVoStartMode.REGULAR

        val event = NorlaVoStartEvent(
            eventTimestamp = System.currentTimeMillis(),
            mode = startMode,
            isRestart = isRestart
        )

        eventsProvidersManager.addEvent(event)

        logger.info("Session Replay start event added: $startMode")
    }

}
