/*
 * Enumerates onboarding slide flow types; SINGLE_FLOW_SLIDES is the only value defined.
 */
package app.onboarding

enum class SingleFlowSlidesType {
    SINGLE_FLOW_SLIDES,
}
