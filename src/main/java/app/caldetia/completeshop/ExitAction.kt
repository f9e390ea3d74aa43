package app.caldetia.completeshop

/**
 * A sealed set of four singleton actions, so a when over them can be exhaustive.
 */
sealed class ExitAction {
    object GoHome : ExitAction()
    object ViewReceipt : ExitAction()
    object SubmitFeedback : ExitAction()
    object SkipFeedback : ExitAction()
}
