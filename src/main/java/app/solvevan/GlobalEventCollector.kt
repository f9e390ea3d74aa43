/*
 * Hands each emitted list of UI messages, empty or not, to GlobalEventLambda.forwardEvents with
 * the held activity.
 */
package app.solvevan

import kotlinx.coroutines.flow.FlowCollector
import messages.UiMessage

internal class GlobalEventCollector(private val activity: AuthenticatedActivity<*>) : FlowCollector<List<UiMessage>> {
    override suspend fun emit(value: List<UiMessage>) {
        GlobalEventLambda.forwardEvents(activity, value)
    }
}
