/*
 * Builds an app's name from its package name via the package manager's application label, passed
 * through toLowerCaseUk. A null package name gives null.
 */
package app.analytics6

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import app.datetime.toLowerCaseUk

class AppName private constructor(val value: String) {

    companion object {
        fun fromPackage(packageName: String?, packageManager: PackageManager): AppName? {
            return if (packageName == null) null else {
                val value = try {
                    packageManager.getApplicationInfo(packageName, 0)
                        .let(packageManager::getApplicationLabel)
                        .toString()
                        .toLowerCaseUk()
                } catch (e: PackageManager.NameNotFoundException) {
                    // An uninstalled or unknown package keeps its raw package name, not passed
                    // through toLowerCaseUk.
                    packageName
                }
                AppName(value = value)
            }
        }
    }
}
