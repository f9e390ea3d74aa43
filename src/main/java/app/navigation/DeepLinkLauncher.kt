package app.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Launches a deep link that is handled internally within the app.
 *
 * @property context Used for launching the intent
 */
class DeepLinkLauncher(
    private val context: Context,
    private val deepLink: String,
) {

    /**
     * Builds an implicit VIEW intent from deepLink. Uri.parse does not validate the string.
     */
    fun launch() {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(deepLink)
            // Flags the launch as in-app navigation for the screen that receives it.
            putExtra("IS_INTERNAL_APP_NAVIGATION_EXTRA", true)
        }

        context.startActivity(intent)
    }

    companion object
}
