/*
 * A no-argument callback that forwards the card click to the rewards hub view, then dismisses the
 * navigator.
 */
package app.competitions.ui

import app.rewards.hub.RewardsHubView
import pellazo.AddressNavigator

class LoyaltyHubActionHandler(
    private val rewardsHubView: RewardsHubView,
    private val navigator: AddressNavigator
) : () -> Unit {
    override fun invoke() {
        rewardsHubView.onRalteZoCardFabClicked()
        navigator.dismiss()
    }
}
