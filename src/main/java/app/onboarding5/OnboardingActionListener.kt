package app.onboarding5

/**
 * A simple callback for the view to report its actions to the framework.
 */
interface OnboardingActionListener {

    /**
     * analyticsName is non-null here, while a step's analyticsName may be null.
     */
    fun onActionClicked(action: StepAction, analyticsName: String)
}
