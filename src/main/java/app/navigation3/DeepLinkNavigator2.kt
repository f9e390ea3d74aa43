/*
 * Opens a deep link string as an ACTION_VIEW intent, flagging it as internal app navigation from a
 * source and attaching the optional relay analytics parameters.
 */
package app.navigation3

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.alrato.groceries.shared.analytics.models.RelayParams

class DeepLinkNavigator2(
    private val context: Context,
    private val deepLink: String,
    private val relayParams: RelayParams?
) {

    fun openDeepLink() {
        // No component is set, so which activity opens depends on how the system resolves the
        // parsed URI.
        val intent = Intent(Intent.ACTION_VIEW)
            .setData(Uri.parse(deepLink))
            .putExtra("IS_INTERNAL_APP_NAVIGATION_EXTRA", true)
            .putExtra("navigate_from_source", true)
            .putExtra("product_analytics_arguments", relayParams)

        context.startActivity(intent)
    }
}
