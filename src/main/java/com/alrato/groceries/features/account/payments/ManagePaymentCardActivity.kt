/*
 * Shows one saved payment card and lets the user delete it. The delete button opens a confirmation
 * bottom sheet, and the chosen action comes back through onAlertAction, which checks connectivity,
 * shows a spinner on the button and asks the view model to delete the card. The view model's card
 * and action events are collected while the activity is started, and each event handles itself
 * against this activity through the ManagePaymentCardView methods. A failed request shows a sheet
 * whose Retry action runs the same deletion path again.
 */
package com.alrato.groceries.features.account.payments

import dialogs.AlertBottomSheet
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import colors.resolveColor
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.features.account.payments.dialogs.ManagePaymentAction
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.alertbottomsheet.model.AlertConfig
import com.alrato.ui.utils.StringContent
import databinding.ManagePaymentCardBinding
import errordialogs.showErrorDialog
import errors.ErrorType
import snackbar.SnackbarConfig
import snackbar.SpannableSnackbar
import state.ViewState
import viewmodels.ManagePaymentCardViewModelImpl
import views.hide
import views.show

class ManagePaymentCardActivity :
    BasePaymentCardActivity(),
    ManagePaymentCardView,
    ScreenCallbacks {

    /**
     * Assigned only in setupLayoutBinding when a root view exists; bindObservers and every render
     * method read it, so binding must happen before them.
     */
    private lateinit var stub: ManagePaymentCardBinding

    private val viewModel: ManagePaymentCardViewModel by viewModels<ManagePaymentCardViewModelImpl>()

    companion object {
        private const val DELETE_PAYMENT_CARD_CONFIRMATION_DIALOG_TAG = "DELETE_PAYMENT_CARD_CONFIRMATION_DIALOG_TAG"
        private const val DELETE_PAYMENT_CARD_ERROR_DIALOG_TAG = "DELETE_PAYMENT_CARD_ERROR_DIALOG_TAG"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        resetViews()
        setToolbarTitle(getString(R.string.manage_payment_card_title))
    }

    override fun getLayoutId(): Int = R.layout.manage_payment_card

    override fun setupLayoutBinding(root: View?) {
        if (root != null) {
            stub = ManagePaymentCardBinding.bind(root)
        } else {
            // Without a root view there is nothing to bind, so the screen goes back instead.
            onBackPressed()
        }
    }

    /**
     * The open dialog is dismissed before the view model retries, so it does not stay on top of
     * the new request.
     */
    override fun createRetryCallback(): () -> Unit = {
        onDialogDismissed()
        viewModel.retry()
    }

    override fun bindObservers() {
        // launchWhenStarted pauses collection while the activity is below STARTED, so events are
        // not handled while the screen is stopped.
        lifecycleScope.launchWhenStarted {
            viewModel.cardEvents.collect {
                it.handle(this@ManagePaymentCardActivity)
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.actionEvents.collect {
                it.handle(this@ManagePaymentCardActivity)
            }
        }
        // A tap only asks for confirmation; deletion starts when the user picks Delete in the
        // sheet.
        stub.deleteButton.setOnDeleteClick {
            showDeleteConfirmation()
        }
    }

    private fun showDeleteConfirmation() {
        AlertBottomSheet.show(
            supportFragmentManager,
            AlertConfig(
                StringContent.Resources(R.string.manage_payment_card_delete_confirmation_title),
                StringContent.Resources(R.string.manage_payment_card_delete_confirmation_message),
                listOf(
                    ManagePaymentAction.Delete,
                    AlertAction.Defaults.Dismiss(R.string.cancel_button)
                )
            ),
            DELETE_PAYMENT_CARD_CONFIRMATION_DIALOG_TAG
        )
    }

    override fun showDeletedConfirmation() {
        SpannableSnackbar.from(
            SnackbarConfig.Message(
                containerBinding.root,
                StringContent.Resources(R.string.manage_payment_card_deleted_confirmation)
            )
        ).show()
    }

    /**
     * Puts the screen back into its card layout: no empty state, no button spinner, a white
     * background and a flat app bar, while the state view shows the given state.
     */
    override fun renderViewState(viewState: ViewState) {
        resetViews()
        stub.emptyState.root.hide()
        stub.deleteButton.hideLoading()
        stub.stateView.setupState(viewState)
        stub.paymentCardContent.show()
        stub.backgroundView.setBackgroundColor(resolveColor(this, R.color.white))
        containerBinding.appBar.elevation = 0F
    }

    // Hides the card content and shows the empty state instead.
    override fun showPaymentCardContent() {
        resetViews()
        stub.paymentCardContent.hide()
        stub.emptyState.root.show()
        // The empty state uses the eggshell background and a 2dp app bar shadow, unlike the white,
        // flat card layout.
        stub.backgroundView.setBackgroundColor(resolveColor(this, R.color.wEggshell))
        containerBinding.appBar.elevation = resources.getDimension(R.dimen.default_two_dp)
    }

    override fun showRequestFailedDialog() {
        // The spinner is stopped first, so the button is usable again whether the user retries or
        // cancels.
        stub.deleteButton.hideLoading()
        AlertBottomSheet.show(
            supportFragmentManager,
            AlertConfig(
                StringContent.Resources(R.string.bad_request_title),
                StringContent.Resources(R.string.error_dialog_request_failed_message),
                listOf(
                    ManagePaymentAction.Retry,
                    AlertAction.Defaults.Dismiss(R.string.cancel_button)
                )
            ),
            DELETE_PAYMENT_CARD_ERROR_DIALOG_TAG
        )
    }

    private fun deletePaymentCard() {
        // When offline, the spinner is not shown and no request is made.
        if (!connectivity.isConnected) {
            showNoNetwork()
        } else {
            stub.deleteButton.showLoading()
            viewModel.deleteCard()
        }
    }

    override fun onAlertAction(action: AlertAction, tag: String?) {
        super.onAlertAction(action, tag)

        // Only Delete and Retry are handled here; both run the same deletion. Other actions, such
        // as Dismiss, are left to the superclass call above.
        when (action) {
            ManagePaymentAction.Delete,
            ManagePaymentAction.Retry -> deletePaymentCard()
        }
    }

    override fun getScreen(): FirebaseScreen = FirebaseScreen.ManagePaymentCard

    override fun showNoNetworkError() {
        showErrorDialog(ErrorType.NO_NETWORK)
    }

    override fun onClose() {
        closeScreen()
    }

    override fun getScreenName(): String = "ManagePaymentCardActivity"

    /**
     * Routes the dismissal to the base class's dismissDialog, which the retry callback also uses.
     */
    override fun onDialogDismissed() {
        super.dismissDialog()
    }

    override fun showRequestFailedError() {
        showErrorDialog(ErrorType.REQUEST_FAILED)
    }
}
