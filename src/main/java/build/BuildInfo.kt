package build

/**
 * What the app knows of its own build: its type and its version name.
 */
interface BuildInfo {
    fun isNonReleaseBuild(): Boolean

    fun isInternalBuild(): Boolean

    fun isDebugBuild(): Boolean

    fun isReleaseBuild(): Boolean

    fun isTestBuild(): Boolean

    fun buildType(): BuildType

    /** The version name, with the version code as its last dot-separated segment when asked. */
    fun versionName(includeVersionCode: Boolean): String

    /** The app id the Facebook SDK starts with. */
    fun getFacebookAppId(): String
}
