/*
 * Implements BuildInfo by passing build-type queries to BuildTypeHelper; the version name comes
 * from a fixed string and the Facebook app id from the constructor.
 */
package app.buildinfo

import build.BuildInfo
import build.BuildType
import buildtype.BuildTypeHelper

class AppBuildInfo(
    private val buildTypeHelper: BuildTypeHelper,
    private val facebookAppId: String,
) : BuildInfo {

    /**
     * Derived from isReleaseBuild, so it is true for every build the helper doesn't report as
     * release.
     */
    override fun isNonReleaseBuild(): Boolean = !isReleaseBuild()

    override fun isInternalBuild(): Boolean = buildTypeHelper.isInternalBuild()

    override fun isDebugBuild(): Boolean = buildTypeHelper.isDebugBuild()

    override fun isReleaseBuild(): Boolean = buildTypeHelper.isReleaseBuild()

    override fun isTestBuild(): Boolean = buildTypeHelper.isTestBuild()

    override fun buildType(): BuildType = buildTypeHelper.buildType()

    // Without the version code, the last dot-separated segment is dropped.
    override fun versionName(includeVersionCode: Boolean): String =
        when (includeVersionCode) {
            true -> "3.2.1.12749"
            // For example, "3.2.1.12749" becomes "3.2.1" here.
            false -> "3.2.1.12749".substringBeforeLast(".")
        }

    override fun getFacebookAppId(): String = facebookAppId
}
