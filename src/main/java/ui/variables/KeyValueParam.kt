package ui.variables

/**
 * One named value reported to the session-replay tool as a custom variable (campaign, source,
 * medium, gclid); VariableReporter passes key and value on unchanged.
 */
open class KeyValueParam(
    val key: String,
    val value: String
)
