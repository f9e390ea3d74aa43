/*
 * Opens the system settings screen showing this app's details, which it finds by the app's own
 * package name.
 */
package app.orders2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

class AppSettingsNavigator(
    private val context: Context,
) {

    fun open() {
        // This settings action needs a "package" URI that names the app whose details it shows.
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", context.packageName, null)
        )
        context.startActivity(intent)
    }
}
