/*
 * Maps the remote config code to a LoyaltyDisplayMode through fromValue on each call.
 */
package app.customer.sync

import app.featuretoggle.RemoteConfigProvider
import app.loyalty.display.LoyaltyDisplayMode

class SlotPromptConfigProvider(
    private val remoteConfigHelper: RemoteConfigProvider
) {
    fun getConfig(): LoyaltyDisplayMode =
        LoyaltyDisplayMode.fromValue(remoteConfigHelper.code)
}
