/*
 * Shows the user's orders in a vertical list and turns taps on order cards, card footers and
 * header menus into alerts, navigation, phone calls and view-model calls. uiState sets the
 * loading, empty or list views, and events show alerts or the fullscreen loading; both flows are
 * collected only while the view is resumed. Amending an order is a three-step chain: an alert,
 * then handleDialogAction starts the request on the activity-scoped view model, then its
 * stateSubject or errorState clears the loading. Two paging triggers exist: the vertical scroll
 * listener loads previous orders, and the carousel listener loads pending orders.
 */
package com.alrato.groceries.features.orders.myorders

import app.navigation.ActivityFinisher
import melbelio.MelbeLioActions
import melbelio.MelbeLioViewModel
import android.content.Context
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bookslot.BookedSlotViewModel
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.core.fragments.viewLifecycleScope
import com.alrato.groceries.R
import app.orders.list.HorizontalLoadMoreListener
import app.orders.list.OrderListAdapter as MyOrdersAdapter
import com.alrato.groceries.features.orders.myorders.adapter.model.OrderListItem
import com.alrato.groceries.features.orders.myorders.model.MyOrdersEffect
import orders.state.MyOrdersState
import com.alrato.groceries.features.orders.shared.dialogs.OrderAction
import app.order.model.OperationResult as MelbeLioState
import app.order.model.SlotOperation
import com.alrato.groceries.shared.routing.OpenDialNumberCommand
import com.alrato.groceries.shared.views.orders.card.OrderCardView
import com.alrato.groceries.shared.views.orders.card.state.OrderCardActionType
import com.alrato.groceries.shared.views.orders.card.state.OrderCardState
import com.alrato.ui.alertbottomsheet.model.AlertAction
import app.ordermenu.OrderContextMenuFragment
import app.solvevan.BookSlotNavigator as AmendOrderNavigator
import app.databinding.MyOrdersFragmentBinding
import decoration.DividerRuleSet
import decoration.InsetDividerDecoration
import app.snackbar.helpers.applyStatusBarPadding
import app.snackbar.helpers.FragmentDialogs.dismissByTag
import app.snackbar.helpers.getDrawableCompat
import app.view.gone
import app.snackbar.helpers.FragmentDialogs.isShowingByTag
import app.snackbar.helpers.setStatusBarMode
import app.snackbar.helpers.FragmentDialogs.showAlertOnce
import app.view.visible
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.loading.FullscreenLoadingDialog
import app.extensions2.navigateWithSelectedTab
import app.navigation3.CartNavigator
import app.navigation3.OrderDetailsNavigator
import app.navigation3.SelfServePaymentNavigator
import app.order.OrderActionListener
import app.calnoza.OrderAlertFactory
import app.orders3.OrderCardActionListener
import app.productlist.adapter.EndlessScrollListener
import app.productlist.adapter.Resettable
import disposableextensions.addTo
import order.transition.SharedElements
import app.formatting.createNavigatorExtras
import app.orders.myorders.MyOrdersViewModel
import app.orders.myorders.MyOrdersViewModelFactoryProvider

/**
 * The adapter receives this instance for two of its listener parameters, and it also handles
 * dialog actions and Resettable resets.
 */
class MyOrdersFragment : MyOrdersFragmentBase<MyOrdersFragmentBinding>(), OrderCardView.OrderCardListener,
    OrderActionListener, OrderCardActionListener, Resettable {

    /**
     * Used lazily by the viewModels delegate below, so injection must be done before
     * myOrdersViewModel is first read.
     */
    @Inject lateinit var viewModelAssistedFactory: MyOrdersViewModel.Factory
    /**
     * Activity-scoped, so its slotData is the same instance other fragments of this activity see;
     * it is handed to the orders view-model factory.
     */
    private val sharedViewModel by activityViewModels<BookedSlotViewModel>()
    /**
     * Activity-scoped and typed as MelbeLioActions; this fragment uses only melbeLio, errorState
     * and stateSubject from it.
     */
    private val melbeLioViewModel: MelbeLioActions by activityViewModels<MelbeLioViewModel>()
    /**
     * Fragment-scoped and built on first access, reading sharedViewModel.slotData and screenName
     * at that moment.
     */
    private val myOrdersViewModel: MyOrdersViewModel by viewModels {
        MyOrdersViewModelFactoryProvider(
            viewModelAssistedFactory,
            sharedViewModel.slotData,
            screenName
        )
    }

    /**
     * Set in onFragAttach and cleared in onFragDetach; every use goes through ?. so card actions
     * arriving while detached do nothing.
     */
    private var orderView: AmendOrderNavigator? = null
    /**
     * Both listeners are created in setupOrdersList and kept here so reset and resetScrollState
     * can reach them; they stay null before that.
     */
    private var adapterListener: HorizontalLoadMoreListener? = null
    private var scrollListener: EndlessScrollListener? = null

    /**
     * Clears the fullscreen loading shown by startMelbeLio before reacting. Only the INITIATE
     * result is acted on: success opens the cart, failure shows the amend error alert. Other
     * operations are ignored here.
     */
    private fun handleMelbeLioState(state: MelbeLioState) {
        hideFullscreenLoading()
        when (state.operation) {
            SlotOperation.INITIATE -> if (state.success) {
                CartNavigator(requireContext()).open()
            } else {
                showMelbeLioErrorDialog()
            }
            else -> { /* ignore */
            }
        }
    }

    /**
     * Runs on every uiState emission via handleState, so after the list changes both the carousel
     * and the endless-scroll listener can trigger loading again.
     */
    private fun resetScrollState() {
        ordersAdapter.resetCarousel()
        scrollListener?.reset()
    }

    private fun setupOrdersList() {
        val recyclerLayoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // Gets the fragment so its onLoadMore can reach the private orders view model.
        val scrollListener = LoadMoreScrollListener(recyclerLayoutManager, this)
        val adapterListener = object : HorizontalLoadMoreListener {
            // The position is ignored: any load-more signal from the carousel requests the next
            // page of pending orders.
            override fun onLoadMore(reverseAdapterPosition: Int) {
                myOrdersViewModel.loadMorePendingOrders()
            }
        }
        this.scrollListener = scrollListener
        this.adapterListener = adapterListener
        // The fourth argument comes from the view model's feature check at setup time; a later
        // change is not picked up until the list is set up again.
        val orderListAdapter = MyOrdersAdapter(
            this, this, adapterListener,
            myOrdersViewModel.isFeatureEnabled(), false
        )
        binding.ordersRecycler.apply {
            adapter = orderListAdapter
            layoutManager = recyclerLayoutManager
            addOnScrollListener(scrollListener)
            // The decoration is added only when the divider drawable resolves; if it is null the
            // list has no dividers.
            createItemDecoration(
                recyclerLayoutManager.orientation,
                orderListAdapter.spanSizeLookup(),
            )?.let {
                addItemDecoration(it)
            }
        }
    }

    override fun setupBinding() = MyOrdersFragmentBinding.inflate(layoutInflater)

    private fun handleEffect(effect: MyOrdersEffect) {
        // The inline loading view is hidden before any effect, so an effect arriving during a
        // loading state removes it even when the effect is only HideLoading.
        binding.loadingView.root.gone()
        when (effect) {
            MyOrdersEffect.ShowRequestFailedDialog -> showRequestFailedDialog()
            MyOrdersEffect.ShowCutOffExpiredDialog -> showCutOffExpiredDialog()
            MyOrdersEffect.ShowCutOffConflictsDialog -> showCutOffConflictsDialog()
            MyOrdersEffect.ShowLoading -> showFullscreenLoading()
            MyOrdersEffect.HideLoading -> hideFullscreenLoading()
            MyOrdersEffect.ShowNoNetworkDialog -> showNoNetworkErrorDialog()
        }
    }

    private fun handleState(state: MyOrdersState) {
        resetScrollState()
        // Branch order matters: isLoading wins over an empty list, so a loading state with no
        // orders shows only the loading view; showLoading leaves the list and empty group as they
        // were.
        when {
            state.isLoading -> showLoading()
            state.orders.isEmpty() -> showEmptyState()
            else -> showOrders(state.orders)
        }
    }

    override fun onOrderSelected(orderId: String) {
        navigateToOrderDetails(orderId, null)
    }

    /**
     * The base handler runs first; then only CancelOrder and MelbeLio actions are acted on, and
     * any other action stops here.
     */
    override fun handleDialogAction(action: AlertAction, tag: String?) {
        super.handleDialogAction(action, tag)
        when (action) {
            is OrderAction.CancelOrder -> cancelOrder(action.orderId)
            is OrderAction.MelbeLio -> startMelbeLio(action.orderId)
            else -> Unit
        }
    }

    /**
     * The view model is told only for a failed payment, but the number is dialled in both cases.
     */
    private fun handleCallCustomerCare(isPaymentFailed: Boolean, number: Int) {
        if (isPaymentFailed) myOrdersViewModel.callCustomerCare()
        dialNumber(number)
    }

    /**
     * number is a string resource id; getString turns it into the text the dial command opens.
     */
    private fun dialNumber(number: Int) = OpenDialNumberCommand(
        requireContext(), getString(number)
    ).dial()

    private fun navigateToShopFromOrder(orderId: String) {
        // The order id travels under the "order_id" key in the bundle for the shop destination.
        findNavController().navigateWithSelectedTab(
            R.id.my_orders_screen,
            R.id.navigate_from_orders_to_shop_from_this_order,
            bundleOf("order_id" to orderId)
        )
    }

    /**
     * The view model records the click before the self-serve payment screen is started.
     */
    private fun payNow(orderId: String, orderValue: String) {
        myOrdersViewModel.clickPayNow(orderId, orderValue)
        SelfServePaymentNavigator(requireContext(), orderId).start()
    }

    private fun showLoading() {
        binding.loadingView.root.visible()
    }

    /**
     * Unlike showLoading, this hides the list so the empty group is the only content.
     */
    private fun showEmptyState() {
        binding.ordersRecycler.gone()
        binding.emptyOrdersGroup.visible()
        binding.loadingView.root.gone()
    }

    private fun showOrders(orders: List<OrderListItem>) {
        binding.emptyOrdersGroup.gone()
        binding.ordersRecycler.visible()
        binding.loadingView.root.gone()
        // Visibility is switched before the list is submitted, so the recycler is shown while the
        // new items are diffed in.
        ordersAdapter.submitList(orders)
    }

    private fun showFullscreenLoading() {
        // The tag check stops a second dialog from stacking when ShowLoading arrives while one is
        // already showing, for example right after startMelbeLio.
        if (isShowingByTag(childFragmentManager, FULLSCREEN_LOADING_TAG)) {
            return
        }
        val dialog = FullscreenLoadingDialog()
        dialog.show(childFragmentManager, FULLSCREEN_LOADING_TAG)
    }

    /**
     * Each alert has its own tag, so showAlertOnce keys each kind of alert apart from the others.
     */
    private fun showCutOffExpiredDialog() = showAlertOnce(
        childFragmentManager, OrderAlertFactory.cutoffExpiredAlert(), CUT_OFF_EXPIRED_TAG
    )

    private fun showCutOffConflictsDialog() = showAlertOnce(
        childFragmentManager, OrderAlertFactory.cancelOrderErrorAlert(), CUT_OFF_CONFLICTS_TAG
    )

    private fun showSimultaneousAmendErrorDialog() = showAlertOnce(
        childFragmentManager, OrderAlertFactory.simultaneousAmendAlert(),
        SIMULTANEOUS_AMEND_ERROR_TAG
    )

    private fun showMelbeLioErrorDialog() = showAlertOnce(
        childFragmentManager, OrderAlertFactory.amendErrorAlert(), AMEND_ORDER_ERROR_TAG
    )

    /**
     * Reached from the HideLoading effect, from handleMelbeLioState and from the errorState
     * observer, so any one of them can end the loading.
     */
    private fun hideFullscreenLoading() = dismissByTag(childFragmentManager, FULLSCREEN_LOADING_TAG)

    /**
     * The loading is shown before the request starts. It is dismissed by handleMelbeLioState or
     * by the errorState observer.
     */
    private fun startMelbeLio(orderId: String) {
        showFullscreenLoading()
        melbeLioViewModel.melbeLio(orderId)
    }

    private fun showMelbeLioDialog(orderId: String) = showAlertOnce(
        childFragmentManager, OrderAlertFactory.melbeLioAlert(orderId), AMEND_ORDER_TAG
    )

    private fun showCancelOrderDialog(orderId: String) = showAlertOnce(
        childFragmentManager, OrderAlertFactory.cancelOrderAlert(orderId), CANCEL_ORDER_TAG
    )

    private fun cancelOrder(orderId: String) = myOrdersViewModel.reorder(orderId)

    /**
     * Tag name this screen reports through the base class.
     */
    override val logTag = "MyOrders"

    /**
     * Valid only after setupOrdersList has set the adapter; before that the cast fails.
     */
    private val ordersAdapter: MyOrdersAdapter get() = binding.ordersRecycler.adapter as MyOrdersAdapter

    /**
     * Returns null when the divider drawable cannot be loaded; the margin override is passed as 0.
     */
    private fun createItemDecoration(orientation: Int, decoratorRuleSet: DividerRuleSet)
    = requireContext().getDrawableCompat(R.drawable.item_divider)?.let {
        InsetDividerDecoration(requireContext(), orientation, it, ruleSet = decoratorRuleSet, overrideMarginRes = 0)
    }

    override val screenName: FirebaseScreen = FirebaseScreen.MyOrders

    /**
     * require throws IllegalArgumentException when the host does not implement the navigator, so
     * this fragment can only be hosted by such an activity.
     */
    override fun onFragAttach(context: Context) {
        super.onFragAttach(context)
        require(context is AmendOrderNavigator) { "context must implement BaseServiceActivityContract.OrderView" }
        orderView = context
    }

    /**
     * The reference is dropped before the base detach runs.
     */
    override fun onFragDetach() {
        orderView = null
        super.onFragDetach()
    }

    /**
     * On each resume, an unauthenticated user has the activity finished with a transition; the
     * method then goes on to set the status bar and request the orders.
     */
    override fun onResume() {
        super.onResume()

        if (!myOrdersViewModel.isUserAuthenticated()) {
            ActivityFinisher(requireActivity()).finishWithTransition()
        }
        setupStatusBar()
        // Orders are requested again each time the screen returns to the foreground.
        myOrdersViewModel.refreshOrders()
    }

    /**
     * Only the endless-scroll listener is reset here; the carousel is reset by resetScrollState.
     */
    override fun reset() {
        scrollListener?.reset()
    }

    /**
     * The list must be set up here before uiState is handled, because handleState reaches the
     * adapter through ordersAdapter.
     */
    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        setupInsets()
        setupOrdersList()
        setupToolbar()
    }

    override fun setupUiBindings() {
        super.setupUiBindings()
        // Any amend error clears the fullscreen loading so it cannot stay on screen after a failed
        // melbeLio call.
        melbeLioViewModel.errorState.observe(this) { hideFullscreenLoading() }
        // The two collectors run in separate launches so each flow is collected at the same time;
        // both are cancelled when the view leaves RESUMED and started again on the next resume.
        viewLifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    myOrdersViewModel.uiState.collect { state ->
                        handleState(state)
                    }
                }
                launch {
                    myOrdersViewModel.events.collect { event ->
                        handleEffect(event)
                    }
                }
            }
        }
        // This Rx subscription is tied to the disposables container, not to the RESUMED window
        // used for the flows above.
        melbeLioViewModel.stateSubject
            .subscribe { handleMelbeLioState(it) }
            .addTo(disposables)
    }

    private fun setupInsets() {
        binding.root.applyStatusBarPadding()
    }

    private fun setupStatusBar() {
        requireActivity().window.setStatusBarMode(true, -1)
    }

    private fun setupToolbar() {
        binding.toolbarContainer.titleView.text = resources.getText(R.string.orders_title)
        binding.toolbarContainer.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        binding.toolbarContainer.toolbar.setNavigationOnClickListener {
            // Falls back to the activity's back handling when there is nothing to pop
            if (!runCatching { findNavController().navigateUp() }.getOrDefault(false)) {
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * Footer taps on an order card. The shared views matter only for the order-details transition,
     * and the carousel index and compact flag are not used. Checkout only logs a screen view
     * through the host, and an unlisted state does nothing.
     */
    override fun onFooterActionSelected(orderId: String, action: OrderCardState, orderCarouselIndex: Int, compactCompletedOrder: Boolean, views: SharedElements) {
        when (action) {
            is OrderCardState.ViewOrderDetailsState -> navigateToOrderDetails(orderId, views)
            is OrderCardState.MelbeLioState -> showMelbeLioDialog(orderId)
            is OrderCardState.DisabledAmendState -> showSimultaneousAmendErrorDialog()
            is OrderCardState.CallCustomerCareState -> handleCallCustomerCare(action.isPaymentFailed, action.code)
            is OrderCardState.CheckoutState -> orderView?.let { it.logScreenView(screenName) }
            is OrderCardState.PayNowState -> payNow(orderId, action.orderValue)
            is OrderCardState.ReOrderItemsState, is OrderCardState.SyteLorState, is OrderCardState.ShopOrderState -> navigateToShopFromOrder(orderId)
            is OrderCardState.ChangeSlotState -> orderView?.goToBookSlot()
            else -> Unit
        }
    }

    /**
     * A change to an order's views leads to the same details navigation as a footer tap with
     * views.
     */
    override fun onOrderViewsChanged(orderId: String, views: SharedElements) = navigateToOrderDetails(orderId, views)

    /**
     * Navigator extras are built only when shared views are given; with null, as from
     * onOrderSelected, navigation runs without a shared-element transition. OrderDetailsNavigator
     * is used only to build the arguments.
     */
    private fun navigateToOrderDetails(orderId: String, views: SharedElements?) {
        val extras = views?.let { createNavigatorExtras(it) }
        val arguments = OrderDetailsNavigator(requireActivity(), orderId, views, false).arguments
        findNavController().navigateWithSelectedTab(
            R.id.my_orders_screen,
            R.id.navigate_from_orders_to_order_details,
            arguments,
            null,
            extras
        )
    }

    /**
     * The tag check stops a second context menu from opening over one already shown, for example
     * after a quick double tap.
     */
    override fun onHeaderOptionsSelected(orderId: String, orderDate: String, orderCarouselIndex: Int, compactCompletedOrder: Boolean, actionList: List<OrderCardActionType>) {
        if (isShowingByTag(childFragmentManager, CONTEXT_MENU_TAG)) return

        OrderContextMenuFragment.newInstance(orderId, orderDate, orderCarouselIndex, compactCompletedOrder, actionList)
            .show(childFragmentManager, CONTEXT_MENU_TAG)
    }

    /**
     * Card actions, such as those from the header menu. Cancelling and amending only open a
     * confirmation alert; the actual request starts in handleDialogAction. DiscardChanges opens
     * details through the host navigator, and ViewAllPreviousOrders does nothing here.
     */
    override fun onOrderCardAction(actionType: OrderCardActionType, orderId: String, orderCarouselIndex: Int, compactCompletedOrder: Boolean) {
        when (actionType) {
            is OrderCardActionType.ViewOrderDetails -> onOrderSelected(orderId)
            is OrderCardActionType.MelbeLio -> showMelbeLioDialog(orderId)
            is OrderCardActionType.DiscardChanges -> orderView?.openOrderDetails(orderId)
            is OrderCardActionType.CallCustomerCare -> handleCallCustomerCare(actionType.isPaymentFailed, actionType.code)
            is OrderCardActionType.CancelOrder -> showCancelOrderDialog(orderId)
            is OrderCardActionType.Checkout -> orderView?.let { it.logScreenView(screenName) }
            is OrderCardActionType.PayNow -> payNow(orderId, actionType.orderValue)
            is OrderCardActionType.SyteLor, is OrderCardActionType.ReOrderItems -> navigateToShopFromOrder(orderId)
            is OrderCardActionType.ViewAllPreviousOrders -> {}
            is OrderCardActionType.ChangeSlot -> orderView?.goToBookSlot()
        }
    }

    /**
     * A nested class, not inner, so it holds the fragment explicitly; being nested still lets it
     * read the private myOrdersViewModel.
     */
    class LoadMoreScrollListener(layoutManager: LinearLayoutManager, private val fragment: MyOrdersFragment)
        : EndlessScrollListener(layoutManager) {

        override fun onLoadMore() = fragment.myOrdersViewModel.loadMorePreviousOrders()
    }

    /**
     * Tags by which dialogs are found, kept single and dismissed in childFragmentManager.
     */
    private companion object {
        private const val FULLSCREEN_LOADING_TAG = "fullscreen_loading"
        private const val CANCEL_ORDER_TAG = "cancel_order"
        private const val SIMULTANEOUS_AMEND_ERROR_TAG = "simultaneous_amend_order_error"
        private const val CUT_OFF_EXPIRED_TAG = "cut_off_expired"
        private const val CUT_OFF_CONFLICTS_TAG = "cut_off_conflicts"
        private const val AMEND_ORDER_TAG = "amend_order"
        private const val AMEND_ORDER_ERROR_TAG = "amend_order_error"
        private const val CONTEXT_MENU_TAG = "CONTEXT_MENU_BOTTOM_SHEET"
    }
}
