package app.analytics.profile

/**
 * A contact profile attribute for the marketing SDK, sent as key and text value.
 */
open class ProfileAttribute(
    val key: String,
    val value: String,
)
