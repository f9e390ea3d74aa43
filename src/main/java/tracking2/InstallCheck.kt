/*
 * Reports whether the app has never been updated since it was installed, by comparing the
 * package's first install time with its last update time.
 */
package tracking2

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

@Suppress("DEPRECATION")
fun Context.isNeverUpdated(): Boolean {
    val installInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        packageManager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0L))
    } else {
        packageManager.getPackageInfo(packageName, 0)
    }

    return installInfo.firstInstallTime == installInfo.lastUpdateTime
}
