package app.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import com.alrato.groceries.R

/**
 * Utility class to open an app on the Google Play Store.
 *
 * First tries to open Play Store app if available, or it falls back to open Play Store in
 * a web page.
 */
class PlayStoreOpener(
    private val context: Context,
    @StringRes private val packageName: Int,
) {

    /**
     * packageName is a string resource id. It is resolved and formatted into both the deep link
     * and the web URL.
     */
    fun openPlayStore() {
        val urlBase = context.getString(R.string.play_store_app_deep_link, context.getString(packageName))
        // Any exception from launching the store deep link falls back to the web page. Failures
        // from the fallback launch are not caught and reach the caller.
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlBase))
            context.startActivity(intent)
        } catch (e: Exception) {
            // Store app not present, open web version
            val webUrl = context.getString(R.string.play_store_app_url, context.getString(packageName))
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(webUrl))
            context.startActivity(intent)
        }
    }
}
