package buildtype

import android.content.Context
import android.content.pm.ApplicationInfo

import app.config2.Environment2
import build.BuildType
import app.resourceids.R

/**
 * Answers which kind of build is running (debug, release, UI test) and which backend environment it
 * talks to. A debuggable package is a debug build; every other build is a release build.
 */
class BuildTypeHelper(
    private val context: Context,
    private val environmentId: Environment2 = Environment2.PROD
) {

    /**
     * The backend environment of this build; [Environment.key] is its short name, as used in paths.
     */
    class Environment(val id: Environment2, private val key: String) {
        fun key(): String = key
    }

    fun isDebugBuild(): Boolean = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    fun isDebug(): Boolean = isDebugBuild()

    fun isReleaseBuild(): Boolean = !isDebugBuild()

    /**
     * UI test builds are debug builds run by the instrumentation test runner.
     */
    fun isUiTestBuild(): Boolean = isDebugBuild() && hasClass("androidx.test.espresso.Espresso")

    /**
     * Debug-only tools (such as the custom browser) are allowed in every build but release.
     */
    fun isBuildTypeAllowed(): Boolean = !isReleaseBuild()

    fun isTestBuild(): Boolean = isUiTestBuild()

    // No internal flavour is built here.
    fun isInternalBuild(): Boolean = false

    fun buildType(): BuildType = when {
        isTestBuild() -> BuildType.TEST
        isDebugBuild() -> BuildType.DEBUG
        isInternalBuild() -> BuildType.INTERNAL
        else -> BuildType.RELEASE
    }

    fun environment(): Environment =
        Environment(environmentId, context.resources.getStringArray(R.array.environment_short_name)[environmentId.ordinal])

    fun versionName(): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()

    private fun hasClass(name: String): Boolean =
        try {
            Class.forName(name)
            true
        } catch (e: ClassNotFoundException) {
            false
        }
}
