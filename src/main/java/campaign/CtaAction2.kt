package campaign

/**
 * App user interaction with specific element
 */
enum class CtaAction2(val action: String) {
    /**
     * This string is the value sent as cta_action by CtaTracking.
     */
    CTA_ACTION_CLICK(action = "click")
}
