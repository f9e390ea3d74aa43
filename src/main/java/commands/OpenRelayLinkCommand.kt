package commands

import android.content.Context
import app.navigation3.DeepLinkNavigator2
import com.alrato.groceries.shared.analytics.models.RelayParams

/**
 * Opens a deep link inside the app and passes the product analytics of where it was tapped.
 */
class OpenRelayLinkCommand(
    private val context: Context,
    private val deepLink: String,
    private val params: RelayParams?,
) {
    fun execute() {
        DeepLinkNavigator2(context, deepLink, params).openDeepLink()
    }
}
