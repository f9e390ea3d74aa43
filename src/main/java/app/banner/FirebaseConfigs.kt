/*
 * Groups five config entries: a NortaBex config, three nudge configs and the landing-screen event
 * setup.
 */
package app.banner

data class FirebaseConfigs(
    val nortaBex: NortaBexConfig,
    val bookSlotNudge: NudgeConfig,
    val getStartedOnboarding: NudgeConfig,
    val landingScreenEventsSetup: LandingScreenEventConfig,
    val addItemNortaBexVariant: NudgeConfig
)
