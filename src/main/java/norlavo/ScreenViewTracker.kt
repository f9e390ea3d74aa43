/*
 * Drains queued screen-change records into a handler, making one handler call per record, but only
 * while a current activity exists. Construction registers this tracker as the listener of the
 * shared ScreenViewEventsHandler object and builds the handler with this tracker passed in.
 */
package norlavo

import java.util.concurrent.ConcurrentLinkedQueue
import logging.Logger
import preferences.PreferencesStore

internal class ScreenViewTracker(
    pathGenerator: PathGenerator,
    analyticsPipeline: AnalyticsPipeline,
    eventsBuildersFactory: EventsBuildersFactory,
    glassPane: GlassPane,
    liveActivityProvider: LiveActivityProvider,
    preferencesStore: PreferencesStore
) {
    var screenViewEntry: ScreenViewEvents.Entry? = null
    private val analyticsPipeline: AnalyticsPipeline
    private val liveActivityProvider: LiveActivityProvider
    private val preferencesStore: PreferencesStore
    private val screenViewHandler: ScreenViewHandler

    init {
        val screenViewEventsHandler = ScreenViewEventsHandler
        val logger = Logger("ScreenView")
        this.analyticsPipeline = analyticsPipeline

        this.liveActivityProvider = liveActivityProvider
        this.preferencesStore = preferencesStore
        screenViewEventsHandler.listener = this
        screenViewHandler = ScreenViewHandler(pathGenerator, glassPane, eventsBuildersFactory, this, logger)
    }

    fun processQueue(queue: ConcurrentLinkedQueue<ChangedFlags?>) {
        // When no activity is current, the queue is left untouched, so its records wait for a
        // later call.
        val currentActivity = liveActivityProvider.currentActivity.get()
        if (currentActivity != null) {
            var changedFlags: ChangedFlags? = null
            // poll returns null once the queue is empty, which ends the loop; the value it assigns
            // is the record read below.
            while (queue.poll().also { changedFlags = it } != null) {
                screenViewHandler.handleScreenChanged(
                    currentActivity,
                    changedFlags!!.screenTitle,
                    changedFlags!!.customVars,
                    changedFlags!!.isManual,
                    changedFlags!!.timestamp
                )
            }
        }
    }

}
