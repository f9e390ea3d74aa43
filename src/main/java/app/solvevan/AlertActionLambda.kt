/*
 * Collects the activity's alert flow into an AlertActionCollector, suspending until the flow
 * completes or the coroutine is cancelled.
 */
package app.solvevan

import kotlinx.coroutines.CoroutineScope

internal class AlertActionLambda(private val activity: AuthenticatedActivity<*>) {
    suspend operator fun invoke(scope: CoroutineScope) {
        activity.alertFlow().collect(AlertActionCollector(activity))
    }
}
