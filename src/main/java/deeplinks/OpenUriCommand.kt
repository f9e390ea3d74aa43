package deeplinks

import android.content.Context
import app.navigation3.DeepLinkNavigator

/**
 * Opens an app route (a deep link) inside the app. It throws when nothing handles the route.
 */
class OpenUriCommand(
    private val context: Context,
    private val routeString: String,
) {
    fun execute() {
        DeepLinkNavigator(context, routeString).navigate()
    }
}
