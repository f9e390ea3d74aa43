package app.onboarding5

/** Action a user can take on a step */
sealed class StepAction {
    /** Go to the next step */
    object Next : StepAction()

    /** End the onboarding */
    object Dismiss : StepAction()
}
