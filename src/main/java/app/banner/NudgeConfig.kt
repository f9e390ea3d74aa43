package app.banner

/**
 * A Remote Config key with its string value, e.g. a nudge variant.
 */
data class NudgeConfig(
    val key: String,
    val value: String,
)
