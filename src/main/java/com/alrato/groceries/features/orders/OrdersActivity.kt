/*
 * Shows a paged list of the user's orders and turns taps on order cards, context-menu items and
 * alert buttons into cancelling, amending, reordering, checkout, slot booking or navigation to
 * other screens. onCreate sets up a RecyclerView. Its scroll listener asks the view model for the
 * next page, and its reload listener asks for a retry. setupUiBindings observes the view model's
 * orders, screen state and cancel state, and switches the screen between empty, content and error
 * views. Cancelling and amending both go through a confirmation alert, then onAlertAction, then a
 * view model call, with a non-cancelable loading dialog shown while the request runs. Each loading
 * dialog is found again by its LoadingState name, which is used as its fragment tag.
 */
package com.alrato.groceries.features.orders

import alerts.OrderAlerts
import melbelio.MelbeLioState
import melbelio.MelbeLioStep
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cardactions.OrderCardAction
import cardactions.OrderCardActionType
import cardmenu.ContextMenuCallback
import com.alrato.commons.analytics.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.features.bookslot.card.viewmodel.BookedSlot
import com.alrato.groceries.features.orders.adapters.OrdersAdapter
import com.alrato.groceries.features.orders.dialogs.OrderAction
import com.alrato.groceries.shared.deeplinks.annotations.AppDeepLink
import com.alrato.groceries.shared.views.orders.card.OrderCardView
import com.alrato.sdk.services.orders.error.OrderServiceException
import com.alrato.ui.alertbottomsheet.model.AlertAction
import common.ScreenNavigator
import connectivity.NetworkState
import contextmenu.OrderContextMenuBottomSheet
import databinding.OrdersBinding
import decoration.DecoratorRuleSet
import decoration.DividerDecoration
import dialogs.LoadingDialog
import errors.OrderErrorType
import extensions.dismissFragment
import extensions.getDrawableCompat
import extensions.isFragmentShowing
import extensions.showAlert
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import navigation.MelbeLioNavigation
import navigation.CallCustomerCareNavigation
import navigation.OrderDetailsNavigation
import navigation.ShopFromOrderNavigation
import orderactions.OrderActionsHandler
import pagination.EndlessScrollListener
import pagination.Resettable
import rx.clicks
import shopping.ContinueShoppingNavigation
import transitions.OrderCardViews
import viewmodel.OrdersViewModel
import viewmodel.OrdersViewModelProviderFactory
import viewstate.CategoryErrorType
import viewstate.ViewState
import visibility.gone
import visibility.visible

@AppDeepLink
class OrdersActivity : BindingActivity<OrdersBinding>(), OrderCardView.Callback, ContextMenuCallback,
    OrderActionsHandler, Resettable {

    /**
     * Read only inside the viewModels block, so it must be injected before viewModel is first
     * accessed.
     */
    @Inject
    lateinit var viewModelAssistedFactory: OrdersViewModel.Factory

    /**
     * Created lazily on first access, from the injected factory, the booked-slot update stream of
     * bookSlotViewModel and ordersScreen. The property is typed as OrdersView although the
     * instance is an OrdersViewModel.
     */
    private val viewModel: OrdersView by viewModels<OrdersViewModel> {
        OrdersViewModelProviderFactory(viewModelAssistedFactory, bookSlotViewModel.bookedSlotUpdates, ordersScreen)
    }

    /**
     * Kept so that the orders observer and reset() can clear the paging state. It stays null until
     * onCreate assigns it.
     */
    private var scrollListener: EndlessScrollListener? = null
    /**
     * Holds the same reload listener that onCreate hands to the adapter.
     */
    private var reloadListener: ReloadListener? = null

    override val analyticsScreen: FirebaseScreen
        get() = FirebaseScreen.MyOrders

    override val screenName: String
        get() = "OrdersActivity"

    /**
     * No shared views are passed, so the details screen opens without card transition views.
     */
    override fun onOrderSelected(orderId: String) {
        showOrderDetails(orderId = orderId, views = null)
    }

    override val ordersScreen: FirebaseScreen.MyOrders
        get() = FirebaseScreen.MyOrders

    /**
     * Maps each card action type to one screen action. TRACK_ON_MAP does nothing here, and
     * CHECKOUT passes ordersScreen as the screen it starts from.
     */
    override fun onOrderCardAction(orderCardActionType: OrderCardActionType, orderId: String) {
        when (orderCardActionType) {
            OrderCardActionType.CANCEL_ORDER -> this.showCancelOrderDialog(orderId)
            OrderCardActionType.TRACK_ON_MAP -> Unit
            OrderCardActionType.SHOP_FROM_THIS_ORDER -> this.startShopFromOrder(orderId)
            OrderCardActionType.DISCARD_CHANGES -> this.discardChanges(orderId)
            OrderCardActionType.CHECKOUT -> this.checkout(this.ordersScreen)
            OrderCardActionType.CHANGE_SLOT -> openSlotBooking()
            OrderCardActionType.CALL_CUSTOMER_CARE -> CallCustomerCareNavigation(this).navigate()
            OrderCardActionType.AMEND_ORDER -> this.showMelbeLioDialog(orderId)
        }
    }

    override fun showContextMenu(orderId: String, orderDate: String, actionList: List<OrderCardActionType>) {
        // The bottom sheet's tag doubles as a guard, so repeated taps never stack a second context
        // menu.
        if (supportFragmentManager.isFragmentShowing("CONTEXT_MENU_BOTTOM_SHEET")) {
            return
        }
        OrderContextMenuBottomSheet.newInstance(orderId, orderDate, actionList)
            .show(supportFragmentManager, "CONTEXT_MENU_BOTTOM_SHEET")
    }

    override fun inflateBinding(): OrdersBinding = OrdersBinding.inflate(layoutInflater)

    /**
     * The binding gets its view model and the recycler is fully wired before setContentView
     * attaches binding.root.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.setBookSlotViewModel(bookSlotViewModel)

        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Paging is driven by this listener: every onLoadMore call becomes a loadNextPage request
        // on the view model.
        val onScrollListener = object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore() = this@OrdersActivity.viewModel.loadNextPage()
        }

        val onReloadListener = object : ReloadListener {
            // retryIndex is ignored; every retry becomes the same viewModel.retry() call.
            override fun onRetry(retryIndex: Int) = this@OrdersActivity.viewModel.retry()
        }
        scrollListener = onScrollListener
        reloadListener = onReloadListener

        // The adapter receives the same reload listener that is stored in reloadListener.
        val adapter = OrdersAdapter(this, this, onReloadListener)

        binding.also {
            it.ordersRecycler.adapter = adapter
            it.ordersRecycler.layoutManager = layoutManager
            it.ordersRecycler.addOnScrollListener(onScrollListener)
            // If the divider drawable cannot be loaded, createItemDecoration returns null and the
            // list gets no dividers.
            createItemDecoration(layoutManager.orientation, adapter.decoratorRuleSet)?.also { decoration ->
                it.ordersRecycler.addItemDecoration(decoration)
            }
        }

        setupToolbar()
        setContentView(binding.root)
    }

    /**
     * Runs on every return to the screen, so the order list is refreshed each time the activity
     * resumes while the user is logged in.
     */
    override fun onResume() {
        super.onResume()
        if (!viewModel.isLoggedIn()) {
            finish()
            return
        }
        // finish() only schedules the close, so the return above keeps refresh() from running when
        // the user is logged out.
        viewModel.refresh()
    }

    override fun setupUiBindings() {
        super.setupUiBindings()
        with(viewModel) {
            // Each emission replaces the whole list: paging state is reset and the adapter cleared
            // before the new orders are added. An empty list leaves the adapter empty without
            // changing the screen state, so the empty view then depends on screenState.
            orders.observe(this@OrdersActivity) { orders ->
                scrollListener?.resetState()
                adapter.clear()
                if (orders.isNotEmpty()) {
                    updateScreenState(CategoryErrorType.HAS_CONTENT)
                    adapter.addOrders(orders)
                }
            }
            // An amend failure closes the loading dialog that startMelbeLio opened.
            melbeLioViewModel.melbeLioError.observe(this@OrdersActivity) {
                dismissOrdersLoadingDialog()
            }
            screenState.observe(this@OrdersActivity) { screenState -> updateScreenState(screenState) }
            // Loading shows the blocking cancel dialog, Error dismisses it and maps the failure to
            // an alert, Success only dismisses it, and Idle does nothing.
            cancelOrderState.observe(this@OrdersActivity) { state ->
                when (state) {
                    is ViewState.Loading -> this@OrdersActivity.showCancellingOrderDialog()
                    is ViewState.Finished.Error -> this@OrdersActivity.handleCancelOrderResult(state)
                    is ViewState.Finished.Success -> this@OrdersActivity.dismissCancelOrderLoading()
                    is ViewState.Idle -> Unit
                }
            }

            // Both subscriptions go into disposables. Tapping continue shopping hides the bottom
            // sheet before navigating away.
            binding.bottomSheetLayout.bottomSheetContent.continueShoppingTextview
                .clicks()
                .subscribe {
                    hideBottomSheet()
                    ContinueShoppingNavigation(this@OrdersActivity).navigate()
                }
                .addTo(disposables)
            // Tapping the dimmed area outside the bottom sheet closes the sheet.
            binding.melbeLioBottomSheetDimEffect.dimEffect.clicks()
                .subscribe { hideBottomSheet() }
                .addTo(disposables)
        }
    }

    override fun observeOrderState(state: MelbeLioState) {
        super.observeOrderState(state)

        // The loading dialog from startMelbeLio is closed for every step, but only INITIATE
        // leads to navigation or an error dialog.
        dismissOrdersLoadingDialog()
        // Example: an INITIATE state with isSuccessful true opens the amend screen, while false
        // shows the alert tagged AMEND_ORDER_ERROR. Every other step is ignored.
        when (state.step) {
            MelbeLioStep.INITIATE -> {
                if (state.isSuccessful) {
                    MelbeLioNavigation(this).navigate()
                } else {
                    showMelbeLioErrorDialog()
                }
            }

            else -> return
        }
    }

    override fun showOrderDetails(orderId: String, views: OrderCardViews?) {
        OrderDetailsNavigation(this, orderId, views).start()
    }

    /**
     * The same slot updates both the binding and the bottom sheet header.
     */
    override fun bindBookedSlot(bookedSlot: BookedSlot) {
        binding.setBookedSlot(bookedSlot)
        bindBottomSheetHeader(bookedSlot, binding.bottomSheetLayout.melbeLioBottomSheetHeader)
    }

    override fun getBottomSheetView(): ConstraintLayout = binding.bottomSheetLayout.bottomSheet

    override fun getDimEffectView(): View = binding.melbeLioBottomSheetDimEffect.dimEffect

    /**
     * Only the paging state is reset; the adapter's current items stay in place.
     */
    override fun reset() {
        scrollListener?.resetState()
    }

    /**
     * SyteLor and Reorder both start shopping from the order. Actions that are not matched here
     * are ignored.
     */
    override fun onOrderCardActionSelected(orderId: String, orderCardAction: OrderCardAction, views: OrderCardViews?) {
        when (orderCardAction) {
            is OrderCardAction.Checkout -> checkout(this.ordersScreen)
            is OrderCardAction.MelbeLio -> this.showMelbeLioDialog(orderId)
            is OrderCardAction.SyteLor, is OrderCardAction.Reorder -> this.startShopFromOrder(orderId)
            is OrderCardAction.ChangeSlot -> openSlotBooking()
            is OrderCardAction.SimultaneousAmendError -> supportFragmentManager.showAlert(
                OrderAlerts.simultaneousMelbeLioError(),
                "SIMULTANEOUS_AMEND_ORDER_ERROR"
            )
            is OrderCardAction.CallCustomerCare -> CallCustomerCareNavigation(this).navigate()
            else -> Unit
        }
    }

    /**
     * Handles confirmation buttons from the alerts. A cancel confirmation carries the orderId to
     * cancelOrder, and an amend confirmation carries it to startMelbeLio. Any other action reaches
     * only super.
     */
    override fun onAlertAction(action: AlertAction, tag: String?) {
        super.onAlertAction(action, tag)
        if (action is OrderAction.CancelOrder) {
            this.cancelOrder(action.orderId)
        } else if (action is OrderAction.MelbeLio) {
            this.startMelbeLio(action.orderId)
        }
    }

    /**
     * The content background is toggled with the same visibility flag.
     */
    override fun setContentVisible(visible: Boolean) {
        super.setContentVisible(visible)
        toggleBottomSheetBackground(binding.content, visible)
    }

    /**
     * The dialog is shown before the request starts, so the dismissal in observeOrderState or in
     * the error observer has a dialog to close.
     */
    private fun startMelbeLio(orderId: String) {
        showLoadingOrdersDialog()
        melbeLioViewModel.melbeLio(orderId)
    }

    private fun showMelbeLioDialog(orderId: String) {
        supportFragmentManager.showAlert(OrderAlerts.melbeLio(orderId), "AMEND_ORDER")
    }

    private fun showMelbeLioErrorDialog() {
        supportFragmentManager.showAlert(OrderAlerts.melbeLioError(), "AMEND_ORDER_ERROR")
    }

    // Without a connection the network error is shown instead of the cancel confirmation.
    private fun showCancelOrderDialog(orderId: String) {
        if (!NetworkState.isConnected()) {
            showNetworkError()
            return
        }
        supportFragmentManager.showAlert(OrderAlerts.cancelOrder(orderId), "CANCEL_ORDER")
    }

    private fun cancelOrder(orderId: String) {
        viewModel.cancelOrder(orderId)
    }

    private fun showCancellingOrderDialog() {
        // Not cancelable, so the user cannot close it while the cancellation is running. Its
        // request code is LOADING_CANCEL_ORDER's ordinal 1 plus 200, which is 201.
        val dialog = LoadingDialog.newInstance(this.getString(R.string.cancelling_order), cancelable = false).also {
            it.setRequestCode(LoadingState.LOADING_CANCEL_ORDER())
        }
        dialog.show(supportFragmentManager, LoadingState.LOADING_CANCEL_ORDER.toString())
    }

    private fun showLoadingOrdersDialog() {
        val fm = supportFragmentManager
        // Skips the call if the dialog is already showing, so repeated amend confirmations never
        // stack dialogs. A new dialog gets request code 0 + 200 = 200.
        if (fm.isFragmentShowing(LoadingState.LOADING_ORDERS.toString())) {
            return
        }
        val dialog = LoadingDialog.newInstance(
            this.getString(R.string.dialog_retrieving_order_message),
            cancelable = false
        )
        dialog.setRequestCode(LoadingState.LOADING_ORDERS())
        dialog.show(fm, LoadingState.LOADING_ORDERS.toString())
    }

    private fun dismissCancelOrderLoading() {
        supportFragmentManager.dismissFragment(LoadingState.LOADING_CANCEL_ORDER.toString())
    }

    private fun dismissOrdersLoadingDialog() {
        supportFragmentManager.dismissFragment(LoadingState.LOADING_ORDERS.toString())
    }

    /**
     * Errors that are not an OrderServiceException give a null errorType, which
     * showCancelOrderError turns into the generic error.
     */
    private fun handleCancelOrderResult(orderResponse: ViewState.Finished.Error<Unit>) {
        dismissCancelOrderLoading()
        val orderServiceException = orderResponse.error as? OrderServiceException
        showCancelOrderError(orderServiceException?.errorType)
    }

    /**
     * EMPTY and HAS_CONTENT only switch views. Any other type counts as an error: the empty view
     * is shown only when the adapter has no items, so a failure on a later page keeps the loaded
     * orders visible. A network error alert or a generic error then follows.
     */
    private fun updateScreenState(screenState: CategoryErrorType) {
        when (screenState) {
            CategoryErrorType.EMPTY -> showEmptyState()
            CategoryErrorType.HAS_CONTENT -> showContentState()
            else -> {
                if (adapter.itemCount <= 0) {
                    showEmptyState()
                }

                when (screenState) {
                    CategoryErrorType.NETWORK_ERROR -> this@OrdersActivity.showNetworkError()
                    else -> this@OrdersActivity.showGenericError()
                }
            }
        }
    }

    /**
     * Hides the loading view too, so the empty state fully replaces it.
     */
    private fun showEmptyState() {
        binding.also {
            it.ordersRecycler.gone()
            it.emptyOrdersGroup.visible()
            it.ordersLoadingView.loadingView.gone()
        }
    }

    /**
     * Hides the loading view as well, so the list replaces the first-load indicator.
     */
    private fun showContentState() {
        binding.also {
            it.emptyOrdersGroup.gone()
            it.ordersRecycler.visible()
            it.ordersLoadingView.loadingView.gone()
        }
    }

    private fun showCancelOrderError(errorType: OrderErrorType?) {
        when (errorType) {
            OrderErrorType.CUTOFF_EXPIRED -> showCutOffExpiredDialog()
            // CUTOFF_CONFLICT and LEAD_TIME share one dialog, while a null or unlisted type falls
            // to the generic error.
            OrderErrorType.CUTOFF_CONFLICT, OrderErrorType.LEAD_TIME -> showCutOffConflictsDialog()
            else -> showGenericError()
        }
    }

    private fun showCutOffConflictsDialog() {
        supportFragmentManager.showAlert(OrderAlerts.cutOffConflicts(), "CUT_OFF_CONFLICTS")
    }

    private fun showCutOffExpiredDialog() {
        supportFragmentManager.showAlert(OrderAlerts.cutOffExpired(), "CUT_OFF_EXPIRED")
    }

    private fun setupToolbar() {
        binding.toolbarLayout.apply {
            title.text = resources.getText(R.string.orders_title)
            // The navigation button goes through ScreenNavigator instead of calling finish
            // directly.
            toolbar.setNavigationOnClickListener { ScreenNavigator(this@OrdersActivity).navigate() }
        }
    }

    /**
     * Reads the adapter back from the recycler, so it is valid only after onCreate has assigned an
     * OrdersAdapter.
     */
    private val adapter: OrdersAdapter
        get() = binding.ordersRecycler.adapter as OrdersAdapter

    /**
     * Returns null when the divider drawable cannot be resolved.
     */
    private fun createItemDecoration(orientation: Int, decoratorRuleSet: DecoratorRuleSet): DividerDecoration? {
        val dividerDrawable = getDrawableCompat(R.drawable.item_divider)
        return dividerDrawable?.let {
            DividerDecoration(this, orientation, it, decoratorRuleSet = decoratorRuleSet)
        }
    }

    private fun startShopFromOrder(orderId: String) = ShopFromOrderNavigation(this, orderId).navigate()

    /**
     * The activity's own implementation ignores the index.
     */
    interface ReloadListener {
        fun onRetry(retryIndex: Int)
    }

    companion object {
        /**
         * toString gives each constant's name, which serves as the loading dialog's fragment tag,
         * so show and dismiss must use the same constant.
         */
        private enum class LoadingState {
            LOADING_ORDERS,
            LOADING_CANCEL_ORDER,
            ;

            // Request code given to the loading dialog of this state.
            operator fun invoke() = ordinal + 200
        }
    }
}
