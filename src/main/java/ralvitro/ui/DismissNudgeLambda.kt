/*
 * A no-argument callback that sends PromptEvent.ShowPrompt to the given event dispatcher each time
 * it is invoked.
 */
package ralvitro.ui

import app.events2.EventDispatcher
import app.events2.PromptEvent

private class DismissNudgeLambda(
    private val eventDispatcher: EventDispatcher,
) : Function0<Unit> {

    override fun invoke() {
        eventDispatcher.onPromptEvent(PromptEvent.ShowPrompt)
    }
}
