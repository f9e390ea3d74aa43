package commands

import android.content.Context
import app.navigation3.DeepLinkNavigator
import app.navigation3.DeepLinkNavigator2
import com.alrato.analytics.firebase.models.FindingMethod
import com.alrato.groceries.shared.analytics.models.RelayParams

/**
 * Opens a deep link from the Christmas advert inside the app. The link carries the product
 * analytics when [relayParams] are given, and otherwise only how it was found.
 */
class OpenChristmasLinkCommand(
    private val context: Context,
    private val deepLink: String,
    private val findingMethod: FindingMethod?,
    private val relayParams: RelayParams?,
) {
    fun execute() {
        if (relayParams != null) {
            DeepLinkNavigator2(context, deepLink, relayParams).openDeepLink()
        } else {
            DeepLinkNavigator(context, deepLink, findingMethod).navigate()
        }
    }
}
