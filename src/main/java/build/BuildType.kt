package build

/**
 * The kinds of build the app is made in.
 */
enum class BuildType {
    DEBUG,
    INTERNAL,
    TEST,
    RELEASE,
}
