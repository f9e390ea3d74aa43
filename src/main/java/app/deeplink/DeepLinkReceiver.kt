package app.deeplink

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import logging.GroceriesLogger
import logging.Logger

class DeepLinkReceiver : BroadcastReceiver() {
    private val logger: Logger = GroceriesLogger("DeepLinkReceiver")
    // Masks the token value so it does not end up in the logs
    private fun redactToken(uri: String, intent: Intent): String {
        // The token is the link's own query parameter; the broadcast carries no extra for it.
        return uri.replace(Regex("(?<=[?&])token=[^&#]*"), "token=■■■")
    }
    override fun onReceive(context: Context, intent: Intent) {
        var uri = intent.getStringExtra("com.airbnb.deeplinkdispatch.EXTRA_URI")
        // Only reset-password links are masked. If the URI extra is missing, uri stays null and
        // null is logged.
        if (uri?.contains("/ecom/reset-password") == true) {
           uri = redactToken(uri, intent)
        }
        // A missing success flag counts as a failure.
        if (intent.getBooleanExtra("com.airbnb.deeplinkdispatch.EXTRA_SUCCESSFUL", false)) {
            logger.logDebug("DeepLinkReceiver", null,"Success deep linking: $uri")
        } else {
            logger.logError("DeepLinkReceiver", null,"Error deep linking: $uri with error message ${intent.getStringExtra(
                "com.airbnb.deeplinkdispatch.EXTRA_ERROR_MESSAGE"
            )}")
        }
    }

    companion object
}
