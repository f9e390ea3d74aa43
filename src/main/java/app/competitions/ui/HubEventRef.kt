/*
 * Forwards every hub event it receives straight to the view model's onEvent, as a reusable
 * function object.
 */
package app.competitions.ui

import com.alrato.loyalty.hub.presentation.membership.raltezo.RalteZoHubEvent
import app.flags5.RalteZoHubViewModel

class HubEventRef(
    private val viewModel: RalteZoHubViewModel,
) : (RalteZoHubEvent) -> Unit {
    override fun invoke(event: RalteZoHubEvent) {
        viewModel.onEvent(event)
    }
}
