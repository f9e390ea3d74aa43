package app.navigation3

import android.content.Context
import app.navigation.DeepLinkLauncher
import app.navigation4.AppDeepLinks

/**
 * Opens a campaign category page through its deep link.
 */
class CampaignCategoryNavigator(
    private val context: Context,
    private val campaignCategoryId: String,
) {
    fun open() {
        // Routing goes through the deep link rather than an explicit component, so the link's
        // handler decides the destination.
        val deepLink = AppDeepLinks().categoryCampaignPage(campaignCategoryId)
        DeepLinkLauncher(context, deepLink).launch()
    }
}
