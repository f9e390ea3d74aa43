/*
 * Shows the confirmation screen for a placed order and lets the user add it to or remove it from
 * the device calendar. The activity renders data from the view model and reports user actions back
 * to it. Each emitted view state redraws the header, summary and totals cards, the eventExists
 * value relabels the calendar button, and one-off actions are performed against this activity.
 * Calendar taps either go straight to the view model or first request the runtime permissions,
 * whose result comes back through onRequestPermissionsResult. Leaving the screen runs an
 * app-rating check and then opens the order-complete navigation before the activity closes.
 */
package com.alrato.groceries.features.checkout.orderconfirmation

import android.os.Bundle
import android.text.SpannableStringBuilder
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import calendar.CalendarPermissions
import calendar.hasCalendarPermissions
import calendar.shouldExplainCalendarPermissions
import clicks.setSafeOnClickListener
import com.google.android.material.snackbar.Snackbar
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.features.checkout.orderconfirmation.view.OrderConfirmationViewState
import com.alrato.groceries.features.checkout.orderconfirmation.viewmodel.OrderConfirmationViewModel
import com.alrato.ui.utils.StringContent
import databinding.ActivityOrderConfirmationBinding
import databinding.OrderConfirmationSummaryCardBinding
import databinding.OrderConfirmationTotalsCardBinding
import kotlinx.coroutines.launch
import messages.showMessageSnackbar
import navigation.OrderCompleteNavigator
import navigation.ViewOrderNavigator
import rating.AppRatingDisplayChecker
import spans.FontSpanFormatter
import strings.formatOrderType

class OrderConfirmationActivity :
    BaseOrderConfirmationActivity<ActivityOrderConfirmationBinding>(),
    OrderConfirmationView {

    /**
     * Typed as the contract but created by the viewModels delegate as OrderConfirmationViewModel,
     * so the same instance survives configuration changes.
     */
    private val viewModel: OrderConfirmationViewModelContract by viewModels<OrderConfirmationViewModel>()

    override val logTag: String
        get() = "OrderConfirmationActivity"

    override val firebaseScreen: FirebaseScreen.OrderConfirmation
        get() = FirebaseScreen.OrderConfirmation

    override fun createBinding(): ActivityOrderConfirmationBinding {
        return ActivityOrderConfirmationBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar()
    }

    override fun setupListeners() {
        with(binding) {
            doneAction.setSafeOnClickListener { finish() }
            orderConfirmationHeaderCard.cardAddToCalendarAction.setSafeOnClickListener {
                addToCalendarOrRequestPermission()
            }
            orderConfirmationHeaderCard.cardViewOrder.setSafeOnClickListener {
                ViewOrderNavigator(this@OrderConfirmationActivity, viewModel.orderData.orderId).navigate()
            }
        }
        // The label flips between the add and remove wording whenever the view model reports
        // whether the order's event is already in the calendar.
        viewModel.eventExists.observe(this, ::setupAddToCalendarButton)
        lifecycleScope.launch {
            // One-off actions are collected only while resumed, so they are performed only when
            // the screen is in the foreground. repeatOnLifecycle cancels collection when the
            // activity drops below that state and restarts it on return.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.actions.collect { it.perform(this@OrderConfirmationActivity) }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // View state is collected from STARTED, so the cards are redrawn while the
                // activity is visible even if it is not resumed.
                viewModel.viewState.collect(::setupUi)
            }
        }
    }

    // Gives the view model a chance to prompt for an app rating before leaving the confirmation screen.
    override fun finish() {
        // The Done button also ends up here. Navigation and super.finish run only after
        // checkAppRating returns, so the activity stays open until that call completes. The rating
        // check receives the configured order-count thresholds and a callback that decides whether
        // a rating prompt may be shown now.
        lifecycleScope.launch {
            val minOrderCounts = resources.getIntArray(R.array.min_order_counts_to_display)
            viewModel.checkAppRating(minOrderCounts, ::appRatingDisplay)
            OrderCompleteNavigator(this@OrderConfirmationActivity).navigate()
            super.finish()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only results for the calendar request are handled. Results for any other request code
        // are passed to super and otherwise ignored.
        if (requestCode == CALENDAR_PERMISSION_REQUEST_CODE) {
            // A value of 0 is PERMISSION_GRANTED, so every requested permission must be granted.
            // An empty array, as for a cancelled request, counts as a denial. When the denial
            // needs no explanation, nothing is shown.
            if (grantResults.isNotEmpty() && grantResults.all { it == 0 }) {
                viewModel.addOrderToCalendar()
            } else if (shouldExplainCalendarPermissions(this)) {
                val message = getString(R.string.need_permissions_for_calendar)
                showMessageSnackbar(message, binding.root)
            }
        }
    }

    override fun showMessage(messageId: Int) {
        Snackbar.make(binding.root, messageId, Snackbar.LENGTH_LONG).show()
    }

    override fun setToolbarTitle(titleText: String) {
        binding.toolbarLayout.toolbarTitle.text = titleText
    }

    fun setupToolbar() {
        // Removing the navigation icon leaves no back arrow in the toolbar.
        binding.toolbarLayout.toolbar.navigationIcon = null
        setToolbarTitle(getString(R.string.checkout))
        setupToolbarAccessibility()
    }

    private fun appRatingDisplay(): Boolean {
        return AppRatingDisplayChecker.canDisplay(this)
    }

    private fun formatCutOffText(cutOffText: String): SpannableStringBuilder {
        return FontSpanFormatter.applyFont(cutOffText, this, R.font.gill_sans_nova_medium)
    }

    /**
     * With permissions already held, the view model is called directly. Otherwise the request's
     * outcome continues in onRequestPermissionsResult under CALENDAR_PERMISSION_REQUEST_CODE.
     */
    private fun addToCalendarOrRequestPermission() {
        if (hasCalendarPermissions(this)) {
            viewModel.addOrderToCalendar()
        } else {
            requestPermissions(
                CalendarPermissions.requiredPermissions().toTypedArray(),
                CALENDAR_PERMISSION_REQUEST_CODE
            )
        }
    }

    private fun setupAddToCalendarButton(isInCalendar: Boolean) {
        // The order-type text comes from the order's fulfilment type: a collection order gets the
        // collection summary string and any other type gets the delivery one. This text is then
        // passed as the format argument of the add or remove label.
        val orderType = formatOrderType(
            getString(
                if (viewModel.orderData.fulfilmentType.isCollection()) {
                    R.string.order_confirmation_summary_collection
                } else {
                    R.string.order_confirmation_summary_delivery
                }
            )
        )
        binding.orderConfirmationHeaderCard.cardAddToCalendarLabel.text = getString(
            if (isInCalendar) R.string.remove_from_calendar_with_type else R.string.add_to_calendar_with_type,
            orderType
        )
    }

    private fun setupUi(viewState: OrderConfirmationViewState) {
        setupHeaderCard(viewState)
        setupSummaryCard(viewState)
        setupTotalsCard(viewState)
    }

    private fun setupHeaderCard(viewState: OrderConfirmationViewState) {
        binding.orderConfirmationHeaderCard.cardTitle.text = viewState.headerTitle.resolve(resources)
    }

    private fun setupSummaryCard(viewState: OrderConfirmationViewState) {
        with(binding.summaryCard) {
            setupSummaryDetails(viewState.summaryTitle, viewState.summarySchedule, viewState.summaryAddress)
            setupCutOffMessage(viewState.cutOffText)
            setupOrderNumber(viewState.orderId)
        }
    }

    private fun OrderConfirmationSummaryCardBinding.setupSummaryDetails(
        title: StringContent,
        schedule: StringContent,
        address: String
    ) {
        summaryTitle.text = title.resolve(resources)
        summarySchedule.text = schedule.resolve(resources)
        summaryAddress.text = address
    }

    private fun OrderConfirmationSummaryCardBinding.setupCutOffMessage(cutOffText: StringContent?) {
        // A null cut-off text clears the message and hides it together with its title and divider.
        // A non-null text is resolved and styled with the medium font before display.
        val hasCutOffText = cutOffText != null
        summaryCutOffMessage.text = cutOffText?.let { formatCutOffText(it.resolve(resources)) }
        summaryCutOffMessage.isVisible = hasCutOffText
        summaryMelbeLioTitle.isVisible = hasCutOffText
        summaryCutOffMessageDivider.isVisible = hasCutOffText
    }

    private fun OrderConfirmationSummaryCardBinding.setupOrderNumber(id: String) {
        summaryOrderNumber.text = id
    }

    private fun setupTotalsCard(viewState: OrderConfirmationViewState) {
        // Each total row sets its price text and shows or hides its container and separator
        // together, so a hidden row leaves no stray divider.
        with(binding.totalsCard) {
            setupEstimatedTotal(viewState.estimatedTotal, viewState.isEstimatedTotalVisible)
            setupGiftVouchersTotal(viewState.giftVouchersTotal, viewState.isGiftVouchersTotalVisible)
            setupGiftCardsTotal(viewState.giftCardsTotal, viewState.isGiftCardsTotalVisible)
            setupEstimatedBalance(viewState.estimatedBalance, viewState.isEstimatedBalanceVisible)
        }
    }

    private fun OrderConfirmationTotalsCardBinding.setupEstimatedTotal(price: String, isVisible: Boolean) {
        estimatedTotalValue.text = price
        estimatedTotalContainer.isVisible = isVisible
        estimatedTotalSeparator.isVisible = isVisible
    }

    private fun OrderConfirmationTotalsCardBinding.setupGiftVouchersTotal(price: String, isVisible: Boolean) {
        giftVouchersTotalValue.text = price
        giftVouchersTotalContainer.isVisible = isVisible
        giftVouchersTotalSeparator.isVisible = isVisible
    }

    private fun OrderConfirmationTotalsCardBinding.setupGiftCardsTotal(price: String, isVisible: Boolean) {
        giftCardsTotalValue.text = price
        giftCardsTotalContainer.isVisible = isVisible
        giftCardsTotalSeparator.isVisible = isVisible
    }

    private fun OrderConfirmationTotalsCardBinding.setupEstimatedBalance(price: String, isVisible: Boolean) {
        estimatedBalanceValue.text = price
        estimatedBalanceContainer.isVisible = isVisible
        estimatedBalanceSeparator.isVisible = isVisible
    }

    private fun setupToolbarAccessibility() {
        binding.toolbarLayout.toolbar.apply {
            // The content description gives screen readers a label for the toolbar, and making it
            // focusable lets accessibility focus land on it.
            contentDescription = getString(R.string.instant_checkout_order_confirmation)
            isFocusable = true
        }
    }

    companion object {
        /**
         * The request code is passed with the permission request and compared when the result
         * arrives, so it must not collide with other request codes used by this activity.
         */
        private const val CALENDAR_PERMISSION_REQUEST_CODE = 1001
    }
}
