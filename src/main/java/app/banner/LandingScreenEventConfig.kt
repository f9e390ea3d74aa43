/*
 * Pairs a config key with its list of landing-screen events, which may be null.
 */
package app.banner

data class LandingScreenEventConfig(
    val key: String,
    val value: List<LandingScreenEvent>?
)
