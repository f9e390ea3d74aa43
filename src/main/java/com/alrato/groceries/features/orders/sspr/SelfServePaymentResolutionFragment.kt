/*
 * Resolves a payment in a web view. The page URL is a saved one or one from the view model, and
 * checkout cookies are stored for it before loading. A JavaScript bridge named Android gets this
 * fragment as its PaymentListener, and payment success refreshes the order. View-model states are
 * collected while started; a state with email and confirmation data opens the order confirmation
 * and closes this screen.
 */
package com.alrato.groceries.features.orders.sspr

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.navigation3.OrderConfirmationNavigator
import app.payment.confirmation.PaymentConfirmationBridge
import app.payment.confirmation.PaymentListener
import com.alrato.core.fragments.getViewLifecycleScope
import com.alrato.groceries.R
import app.confirmation.OrderConfirmationState as SelfServedPaymentViewState
import com.alrato.ui.utils.StringContent
import kotlinx.coroutines.launch

class SelfServePaymentResolutionFragment() : SelfServePaymentResolutionFragmentBase<SsprViewModel>(), PaymentListener {
    override val viewModel : SsprViewModel by viewModels()

    /**
     * Hands the launching intent's extras over as arguments, while the no-argument constructor
     * stays available to the framework.
     */
    constructor(bundle: Bundle?) : this() {
        arguments = bundle
    }

    override fun getEmptyStringContent(): StringContent.Resources {
        return StringContent.Resources(R.string.self_serve_payment_resolution_title)
    }

    override fun setupToolbar(startIcon: Int?) {
        super.setupToolbar(R.drawable.ic_close)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Page script reaches PaymentConfirmationBridge as the object named Android.
        webView.addJavascriptInterface(PaymentConfirmationBridge(this, logger), "Android")
    }

    override fun loadSavedUrl(savedUrl: String?) {
        getViewLifecycleScope().launch {
            // A non-null saved URL is used unchanged; only otherwise is one fetched. Cookies are
            // stored before loadUrl so the first request can carry them.
            val initialUrl = savedUrl ?: viewModel.getSsprUrl()
            loadPageList(initialUrl)
            webView.loadUrl(initialUrl)
        }
    }

    override fun setupUiBindings() {
        getViewLifecycleScope().launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect {
                    handleViewState(it)
                }
            }
        }
    }

    private fun handleViewState(viewState: SelfServedPaymentViewState) {
        // Order matters: loading beats error and error beats navigation, so an error state with
        // confirmation data only shows the dialog.
        when {
            viewState.isLoading -> showLoadingView()
            viewState.hasError -> {
                showWebView()
                showRequestFailedDialog()
            }
            viewState.email != null && viewState.orderConfirmationData != null -> {
                OrderConfirmationNavigator.createForPayment(requireContext(), viewState.email, viewState.orderConfirmationData).open()
                closeScreen()
            }
            else -> {}
        }
    }

    // Stores the checkout cookies for the URL before the page is loaded.
    private suspend fun loadPageList(url: String) {
        val cookies = viewModel.getCheckoutCookies()
        cookieJar.setCookies(url, cookies)
    }

    override fun onPaymentSuccess() {
        // The new order state then arrives through the collected state flow.
        viewModel.refreshOrder()
    }

    companion object
}
