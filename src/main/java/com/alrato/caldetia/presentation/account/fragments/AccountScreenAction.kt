/*
 * A closed set of actions the account screen reports, each handled by the fragment's exhaustive
 * when.
 */
package com.alrato.caldetia.presentation.account.fragments

sealed class AccountScreenAction {
    object VouchersAction : AccountScreenAction()

    object CloseAction : AccountScreenAction()

    object DismissAction : AccountScreenAction()

    object FeedbackFlowAction : AccountScreenAction()
}
