/*
 * Shows one saved payment card and lets the user delete it. The view model's state and event flows
 * are collected only while the fragment is resumed. Each emitted item dispatches itself into this
 * fragment's ViewStateRenderer callbacks, which switch between the content, placeholder, error and
 * empty-state views. Deletion starts from a confirmation sheet, or from Retry on the error sheet,
 * and then needs a connectivity check before the button shows loading and the view model removes
 * the card. Callbacks such as showNoNetworkError and showDialogErrorMessage put the button back
 * into its enabled state.
 */
package com.alrato.groceries.features.account.payments

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.colors.resolveColor
import app.connectivity.ConnectivityHandler2 as ConnectivityHandler
import app.databinding.ManagePaymentCardBinding
import app.payment5.PaymentCardViewModel
import app.caldetia.errors.CaldeTiaError
import app.screen3.BaseBindingFragment
import app.screen3.ScreenLifecycle
import app.screen3.ViewStateRenderer
import app.snackbar.helpers.applyStatusBarPadding
import app.snackbar.helpers.showAlertOnce
import disposableextensions.addTo
import app.snackbar.messages.AppSnackbar
import app.snackbar.messages.SnackbarContent
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.features.account.payments.dialogs.ManagePaymentAction
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.alertbottomsheet.model.AlertConfig
import com.alrato.ui.utils.StringContent
import javax.inject.Inject
import kotlinx.coroutines.launch
import ui.payment.PaymentCardStyle

class ManagePaymentCardFragment :
    BaseBindingFragment<ManagePaymentCardBinding>(),
    ViewStateRenderer,
    ScreenLifecycle {

    /**
     * Scoped to this fragment by the viewModels delegate, so it outlives configuration changes and
     * is shared by every collector below.
     */
    private val viewModel by viewModels<PaymentCardViewModel>()

    /**
     * Injected lateinit, so reading it in deletePaymentCard before injection has run throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    internal lateinit var connectivityHandler: ConnectivityHandler

    override val screenName: FirebaseScreen
        get() = FirebaseScreen.ManagePaymentCard

    override fun setupBinding() = ManagePaymentCardBinding.inflate(layoutInflater)

    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        binding.setupInsets()
        setupToolbar()
    }

    override fun setupUiBindings() {
        lifecycleScope.launch {
            // Collection is cancelled when the fragment leaves RESUMED and restarts on return.
            // Each flow gets its own child launch because collect suspends, and a second collect
            // placed after the first in one coroutine would never start.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    viewModel.state.collect { it.dispatch(this@ManagePaymentCardFragment) }
                }
                launch {
                    viewModel.events.collect { it.dispatch(this@ManagePaymentCardFragment) }
                }
            }
        }
        // Ties the click subscription to the base class's disposables container.
        binding.deleteCardButton.bindClickListener { showDeleteConfirmation() }.addTo(disposables)
    }

    /**
     * Re-enables the delete button, so a card rendered after a deletion attempt leaves it usable.
     * Shows the card on white with a flat app bar and hides every other view.
     */
    override fun render(viewState: PaymentCardStyle) {
        binding.deleteCardButton.enable()
        binding.paymentCardView.setupState(viewState)
        binding.setContentBackground(R.color.white)
        binding.setContentVisibility(true)
        binding.setLoadingVisibility(false)
        binding.setAppBarElevated(false)
        binding.setPlaceholderVisibility(false)
        binding.setErrorVisibility(false)
    }

    override fun showEmpty() {
        binding.showError(CaldeTiaError.NO_NETWORK)
    }

    /**
     * Shows the placeholder view, hides the content, error and empty-state views, and raises the
     * app bar.
     */
    override fun showLoading() {
        binding.setPlaceholderVisibility(true)
        binding.setAppBarElevated(true)
        binding.setContentVisibility(false)
        binding.setLoadingVisibility(false)
        binding.setErrorVisibility(false)
    }

    override fun showContent() {
        binding.showError(CaldeTiaError.REQUEST_FAILED)
    }

    /**
     * Shows the empty-state view on an eggshell background and hides the content, error and
     * placeholder views.
     */
    override fun hideLoading() {
        binding.setLoadingVisibility(true)
        binding.setAppBarElevated(true)
        binding.setErrorVisibility(false)
        binding.setContentVisibility(false)
        binding.setPlaceholderVisibility(false)
        binding.setContentBackground(R.color.wEggshell)
    }

    override fun showNoNetworkError() {
        // Offline when the deletion was sent: the button works again and the no-network dialog shows.
        binding.deleteCardButton.enable()
        showNoNetworkErrorDialog()
    }

    override val logTag: String
        get() = "ManagePaymentCardFragment"

    private fun showDeleteConfirmation() {
        childFragmentManager.showAlertOnce(
            AlertConfig(
                title = StringContent.Resources(R.string.manage_payment_card_delete_confirmation_title),
                message = StringContent.Resources(R.string.manage_payment_card_delete_confirmation_message),
                actions = listOf(
                    ManagePaymentAction.Delete,
                    AlertAction.Defaults.Dismiss(R.string.cancel_button),
                ),
            ),
            "delete_payment_card_confirmation_dialog",
        )
    }

    override fun handleDialogAction(
        action: AlertAction,
        tag: String?,
    ) {
        // The base handler runs first for every action. Dismiss and any other action then fall to
        // the else branch and do nothing more here.
        super.handleDialogAction(action, tag)
        // Both confirming the deletion and retrying after a failure run the deletion
        when (action) {
            ManagePaymentAction.Retry,
            ManagePaymentAction.Delete,
            -> deletePaymentCard()
            else -> Unit
        }
    }

    private fun deletePaymentCard() {
        // The check runs before the button switches to loading, so an offline tap leaves the
        // button untouched and shows only the dialog.
        if (!connectivityHandler.isConnected()) {
            showNoNetworkErrorDialog()
            return
        }

        // The button stays in loading state until render, showNoNetworkError or
        // showDialogErrorMessage calls enable.
        binding.deleteCardButton.showLoading()
        viewModel.removeCard()
    }

    override fun showCardDeletedMessage() {
        AppSnackbar.create(
            SnackbarContent.SnackbarContentSuccess(
                parentView = binding.root,
                title = StringContent.Resources(R.string.manage_payment_card_deleted_confirmation),
            ),
        ).show()
    }

    override fun showDialogErrorMessage() {
        // The button is enabled before the sheet appears, so choosing Cancel leaves a working
        // button.
        binding.deleteCardButton.enable()
        childFragmentManager.showAlertOnce(
            AlertConfig(
                title = StringContent.Resources(R.string.bad_request_title),
                message = StringContent.Resources(R.string.error_dialog_request_failed_message),
                actions = listOf(
                    ManagePaymentAction.Retry,
                    AlertAction.Defaults.Dismiss(R.string.cancel_button),
                ),
            ),
            "delete_payment_card_error_dialog",
        )
    }

    private fun setupToolbar() = binding.apply {
        toolbarBinding.titleView.text = getString(R.string.manage_payment_card_title)
        toolbarBinding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbarBinding.toolbar.setNavigationOnClickListener {
            // Routes through the dispatcher, so any registered back callbacks run just as they do
            // for the system back gesture.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun ManagePaymentCardBinding.showError(errorType: CaldeTiaError) {
        setContentVisibility(false)
        setLoadingVisibility(false)
        setPlaceholderVisibility(false)
        setErrorVisibility(true)
        // The error view's retry reloads the card through a reference to the view model's
        // loadPaymentCard.
        errorViewBinding.errorView.showError(errorType, viewModel::loadPaymentCard)
    }

    private fun ManagePaymentCardBinding.setAppBarElevated(isVisible: Boolean) {
        // getDimension converts the dimension resource to pixels for the current density. Passing
        // false removes the shadow with a zero elevation.
        appBar.elevation = if (isVisible) {
            resources.getDimension(R.dimen.default_two_dp)
        } else {
            0f
        }
    }

    private fun ManagePaymentCardBinding.setContentVisibility(isVisible: Boolean) {
        paymentCardContent.isVisible = isVisible
    }

    /**
     * Toggles the loading placeholder layout.
     */
    private fun ManagePaymentCardBinding.setPlaceholderVisibility(isVisible: Boolean) {
        loadingViewBinding.root.isVisible = isVisible
    }

    private fun ManagePaymentCardBinding.setErrorVisibility(isVisible: Boolean) {
        errorViewBinding.root.isVisible = isVisible
    }

    /**
     * Toggles the empty-state layout rather than the placeholder.
     */
    private fun ManagePaymentCardBinding.setLoadingVisibility(isVisible: Boolean) {
        emptyStateBinding.root.isVisible = isVisible
    }

    private fun ManagePaymentCardBinding.setupInsets() {
        root.applyStatusBarPadding()
    }

    private fun ManagePaymentCardBinding.setContentBackground(color: Int) {
        // setBackgroundColor needs a color value, so the resource id is resolved against the
        // current context first.
        paymentCardContainer.setBackgroundColor(resolveColor(requireContext(), color))
    }

    companion object
}
