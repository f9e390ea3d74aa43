/*
 * Collects MessageState message lists until the calling coroutine ends, passing each batch to the
 * activity.
 */
package app.solvevan

import kotlinx.coroutines.CoroutineScope
import messages.MessageState
import messages.UiMessage

internal class GlobalEventLambda(private val activity: AuthenticatedActivity<*>) {
    suspend operator fun invoke(scope: CoroutineScope) {
        MessageState.messages.collect(GlobalEventCollector(activity))
    }

    companion object {
        /**
         * Static entry point used by GlobalEventCollector; the list reaches handleAppGlobalEvent
         * unchanged.
         */
        suspend fun forwardEvents(activity: AuthenticatedActivity<*>, messages: List<UiMessage>) {
            activity.handleAppGlobalEvent(messages)
        }
    }
}
