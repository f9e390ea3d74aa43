package app.appinfo

import android.content.Context

/**
 * Facts about the installed app, read from the package manager.
 */
object AppInfo {
    fun versionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
}
