/*
 * Pairs a config key with its NortaBex value, which may be null.
 */
package app.banner

data class NortaBexConfig(
    val key: String,
    val value: NortaBex?,
)
