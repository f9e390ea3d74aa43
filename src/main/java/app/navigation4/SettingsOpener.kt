/*
 * Opens the system details screen for this app, found by a package: URI built from the context's
 * package name.
 */
package app.navigation4

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

public class SettingsOpener(
    private val context: Context,
) {

    public fun openAppSettings() {
        val appSettings = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", context.packageName, null),
        ).apply {
            // NEW_TASK lets a non-Activity context start the screen.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(appSettings)
    }
}
