/*
 * Starts the system Wi-Fi settings screen from the held context with a plain intent.
 */
package app.navigation4

import android.content.Context
import android.content.Intent
import android.provider.Settings

public class WifiSettingsOpener(
    private val context: Context,
) {

    public fun openWifiSettings() {
        context.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }
}
