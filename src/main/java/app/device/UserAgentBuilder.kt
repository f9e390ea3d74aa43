package app.device

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/**
 * The User-Agent the app sends: app package and version, then the Android release and device,
 * e.g. "com.alrato.groceries/1.2.3 (Android 15; Pixel 8)".
 */
object UserAgentBuilder {

    fun userAgent(context: Context): String {
        val versionName = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        return "${context.packageName}/${versionName ?: "unknown"} " +
            "(Android ${Build.VERSION.RELEASE}; ${Build.MODEL})"
    }
}
