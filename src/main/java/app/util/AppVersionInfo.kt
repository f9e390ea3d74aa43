package app.util

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.util.Log
import androidx.core.content.pm.PackageInfoCompat

object AppVersionInfo {
    @JvmField
    var versionCode: Long = -1

    /**
     * A version counter used to distinguish among versions numerically. The value is looked up
     * once and cached afterwards.
     *
     * @return A number for the version indicating if the version is new or older.
     */
    @JvmStatic
    fun getVersionCode(context: Context): Long {
        // A negative value means the lookup has not succeeded yet. A failed lookup leaves -1 in
        // place, so the next call tries again.
        if (versionCode < 0) {
            try {
                versionCode =
                    PackageInfoCompat.getLongVersionCode(
                        context
                            .packageManager
                            .getPackageInfo(context.packageName, PackageManager.GET_META_DATA)
                    )
            } catch (e: Exception) {
                // The exception is logged and not rethrown, so the caller receives -1.
                Log.e(AppVersionInfo::class.java.simpleName, "getApplicationVersionCode", e)
            }
        }
        return versionCode
    }

    private var cachedVersionName: String? = null

    /**
     * The version name is the string that the humans see. It's the string that's typically used when
     * communicating with people, like "2.0.0345_A".
     *
     * @return The string that's used to show the version to people.
     */
    @JvmStatic
    fun getVersionName(context: Context): String? {
        // Null means the name is not cached. If the lookup fails or versionName is null, the cache
        // stays null and every later call queries the package manager again.
        if (cachedVersionName == null) {
            cachedVersionName = null
            try {
                cachedVersionName = getPackageInfo2(context).versionName
            } catch (e: PackageManager.NameNotFoundException) {
                Log.e(AppVersionInfo::class.java.simpleName, "getApplicationVersionName", e)
            }
        }
        return cachedVersionName
    }

    /**
     * A null targetPackage falls back to this app's own package name.
     */
    @JvmStatic
    private fun getPackageInfo2(
        context: Context,
        targetPackage: String? = null
    ): PackageInfo = context
        .packageManager
        .getPackageInfo(
            if (targetPackage == null) context.packageName else targetPackage,
            PackageManager.GET_META_DATA
        )
}
