package tooltip

/**
 * Whether the account icon's onboarding tooltip shows, and which of its steps.
 */
data class AccountIconTooltipState(
    val isVisible: Boolean = false,
    val stepIndex: Int = 0,
    val stepCount: Int = 0,
)
