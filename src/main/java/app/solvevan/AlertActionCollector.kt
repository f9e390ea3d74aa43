/*
 * Collector that shows each emitted alert on the held activity, passing the pair's action first
 * and its string second.
 */
package app.solvevan

import com.alrato.ui.alertbottomsheet.model.AlertAction
import kotlinx.coroutines.flow.FlowCollector

internal class AlertActionCollector(private val activity: AuthenticatedActivity<*>) : FlowCollector<Pair<AlertAction, String>> {
    override suspend fun emit(value: Pair<AlertAction, String>) {
        activity.showAlert(value.first, value.second)
    }
}
