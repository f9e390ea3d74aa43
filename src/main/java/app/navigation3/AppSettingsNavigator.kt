/*
 * Sends the user to this app's system details settings page through a caller-registered launcher,
 * so the caller's result callback runs when they come back.
 */
package app.navigation3

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher

class AppSettingsNavigator(
    private val context: Context,
    private val launcher: ActivityResultLauncher<Intent>
) {
    fun openSettings() {
        // The package URI built from the app's own package name tells the settings screen which
        // app to show.
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", context.packageName, null)
        )
        launcher.launch(intent)
    }
}
