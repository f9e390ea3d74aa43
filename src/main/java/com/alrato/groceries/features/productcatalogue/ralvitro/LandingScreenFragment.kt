/*
 * Hosts the Compose landing screen for an event or category page and turns its callbacks into
 * navigation, dialogs and view-model calls. LandingScreenViewModel supplies the view state that
 * drives EventLandingScreen and a stream of one-off effects, which onViewEffect sends to product
 * pages, the personalised-message screen, the unit-of-measure sheet, an alert or the back action.
 * Order card taps go through the card listener callbacks to amend, pay, cancel, call or reorder
 * actions. An amend first shows a fullscreen loading dialog and then calls the activity-scoped
 * order view model, whose results and errors hide that dialog again. Several routes check
 * isFeatureEnabled to choose between the navigation graph or deep links and the standalone
 * navigator classes.
 */
package com.alrato.groceries.features.productcatalogue.ralvitro

import app.mapping.toQuantity
import app.databinding.common.ComposeViewBinding
import Bc.CloseScreenCommand
import app.loading.FullscreenLoadingDialog
import app.snackbar.helpers.FragmentDialogs
import app.snackbar.helpers.setDisposeOnLifecycleDestroyed
import app.snackbar.helpers.setStatusBarMode
import app.snackbar.helpers.showAlertOnce
import order.transition.SharedElements
import app.order.model.OperationResult
import app.order.model.SlotOperation
import app.navigation3.CartNavigator
import app.navigation3.DeepLinkNavigator
import app.navigation3.MyOrdersNavigator2
import app.navigation3.OrderDetailsNavigator
import app.navigation3.PersonaliseMessageNavigator
import app.navigation3.ProductNavigator
import app.navigation3.SelfServePaymentNavigator
import navigation.NavigationDestination
import app.orders3.OrderCardActionListener
import app.ordermenu.OrderContextMenuFragment as OrderOptionsMenuDialog
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.getValue
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withResumed
import androidx.navigation.fragment.findNavController
import melbelio.MelbeLioViewModel
import melbelio.MelbeLioActions
import app.navigation4.OptInNavigator
import app.navigation4.XmlNavUris
import com.alrato.groceries.R
import com.alrato.groceries.features.home.activities.Navigator
import com.alrato.groceries.features.orders.shared.dialogs.OrderAction
import com.alrato.groceries.features.personalisedmessage.MessageMode
import com.alrato.groceries.shared.models.product.Product
import com.alrato.groceries.shared.routing.OpenDialNumberCommand
import com.alrato.groceries.shared.viewmodels.order.OrderCardData
import com.alrato.groceries.shared.views.AlertConfigFactory
import com.alrato.groceries.shared.views.orders.card.OrderCardView.OrderCardListener
import com.alrato.groceries.shared.views.orders.card.state.OrderCardActionType
import com.alrato.groceries.shared.views.orders.card.state.OrderCardState
import com.alrato.sdk.domain.core.product.Quantity
import com.alrato.sdk.domain.core.product.UnitsOfMeasure
import com.alrato.ui.alertbottomsheet.model.AlertAction
import app.promotion.navigation.PromotionData
import app.promotion.navigation.PromotionNavigator
import app.promotion.navigation.promotionNavigatorLazy
import disposableextensions.addTo
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.solvevan.AuthenticatedActivity.Dialogs.DialogType
import app.calnoza.OrderAlertFactory
import app.trolley.uom.TrolleyQuantityUomDialog
import ralvitro.ui.EventLandingCallbacks
import ralvitro.ui.EventLandingScreen
import app.connectivity.ConnectivityHandler2
import landing.LandingNavigation as LandingScreenEffect
import landing.LandingScreenViewState
import app.order.cancel.confirmAndCancelOrder as cancelOrderWithConfirmation
import landingscreen.LandingScreenViewModel
import androidx.lifecycle.lifecycleScope
import extensions.navigateToAction as navigate

/**
 * Implements the screen, order card and order action callback interfaces, so the Compose screen
 * and the order cards call straight back into this fragment.
 */
class LandingScreenFragment : BaseBindingFragment<ComposeViewBinding>(),
    EventLandingCallbacks,
    OrderCardListener,
    OrderCardActionListener {

    /**
     * Injected, and lateinit, so reading it before injection throws; it is checked before an amend
     * and handed to the cancel flow.
     */
    @Inject
    lateinit var connectivityHandler: ConnectivityHandler2

    /**
     * Maps each promotion destination id to a graph action that starts from landing_screen; built
     * lazily on first use, after the fragment has its arguments and navigation.
     */
    private val promotionNavigator: PromotionNavigator by promotionNavigatorLazy {
        mapOf(
            R.id.promotion_screen to NavigationDestination.Action(
                R.id.landing_screen,
                R.id.navigate_to_promotion
            ),
            R.id.meal_deal_screen to NavigationDestination.Action(
                R.id.landing_screen,
                R.id.navigate_to_meal_deal
            ),
            R.id.meal_deals_landing_screen to NavigationDestination.Action(
                R.id.landing_screen,
                R.id.navigate_to_meal_deals_landing
            )
        )
    }

    /**
     * Registered as a field initializer, so it exists before the fragment is created, which the
     * Activity Result API requires; results from the personalised-message screen arrive in
     * handleActivityResult.
     */
    private val intentLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> handleActivityResult(result) }

    /**
     * Read from the fragment arguments once; missing arguments or a missing key both give false,
     * and the value is only passed on by onCategoryViewed.
     */
    private val categoryHasOffers: Boolean by lazy {
        arguments?.getBoolean("category_has_offers", false) ?: false
    }

    /**
     * Fragment-scoped, unlike orderViewModel, so its state lasts only as long as this fragment.
     */
    private val landingViewModel: LandingScreenViewModel by viewModels()
    /**
     * This view model is activity-scoped, so its amend state is shared with the activity and other
     * fragments. It is created as MelbeLioViewModel but used through the MelbeLioActions type.
     */
    private val orderViewModel: MelbeLioActions by activityViewModels<MelbeLioViewModel>()

    override val logTag: String
        get() = "LandingScreenFragment"

    override fun setupBinding() = ComposeViewBinding.inflate(layoutInflater)

    /**
     * Sets the status bar mode and ties disposal of the composition to the lifecycle before
     * setting content, so the Compose tree is released together with the fragment view.
     */
    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        requireActivity().window.setStatusBarMode(false, 0)
        binding.composeView.setDisposeOnLifecycleDestroyed()
        binding.composeView.setContent {
            // Collection is lifecycle-aware: it pauses below STARTED, and the latest state is
            // picked up again on return.
            val state: LandingScreenViewState by landingViewModel.getViewState().collectAsStateWithLifecycle()

            // This fragment is passed as both callback sets, and the view model itself handles
            // carousel actions; guarded actions go through the login check below.
            EventLandingScreen(
                state = state,
                backCallbacks = this,
                landingCallbacks = this,
                doIfLoggedIn = { callback -> doIfLoggedInAndNetworkAvailable(callback) },
                trackPage = { screen -> trackPageHit(screen) },
                carouselActionListener = landingViewModel,
            )
        }
    }

    override fun setupUiBindings() {
        // Loads the event's setup and content once; a fragment view made again keeps what loaded.
        landingViewModel.fetchLandingScreen()

        // Every result hides the loading dialog that melbeLio showed. The subscription is
        // released through disposables.
        orderViewModel.stateSubject
            .subscribe { operationResult ->
                hideFullscreenLoadingDialog()
                // Only INITIATE results lead to anything beyond hiding the dialog.
                handleInitiateState(operationResult)
            }
            .addTo(disposables)

        // Bound to viewLifecycleOwner, so this observer ends when the view is destroyed; it only
        // removes the loading dialog and shows nothing itself.
        orderViewModel.errorState.observe(viewLifecycleOwner) {
            hideFullscreenLoadingDialog()
        }

        // Collects effects only while the view is at least STARTED; the collector is cancelled on
        // stop and starts again on the next start.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                landingViewModel.viewEvents.collect(::onViewEffect)
            }
        }
    }

    /**
     * Opens the cart rather than reloading this screen; a successful amend INITIATE also ends up
     * here.
     */
    override fun onRefresh() {
        CartNavigator(requireContext()).open()
    }

    override fun onBackClick() {
        // findNavController throws when no NavController is found; runCatching turns that, and an
        // empty back stack, into false.
        val success = runCatching { findNavController().popBackStack() }.getOrDefault(false)
        if (!success) {
            // With nothing to pop, the whole activity is closed instead.
            CloseScreenCommand(requireActivity()).execute()
        }
    }

    override fun onOptInClick() {
        OptInNavigator(requireActivity()).open()
    }

    override fun handleDialogAction(action: AlertAction, tag: String?) {
        // The base handling runs first; after it, a MelbeLio action, which carries the order id
        // from the amend alert, starts the amend, and Retry loads the landing screen again.
        super.handleDialogAction(action, tag)
        when (action) {
            is OrderAction.MelbeLio -> melbeLio(action.orderId)
            is AlertAction.Defaults.Retry -> landingViewModel.fetchLandingScreen()
            else -> Unit
        }
    }

    override fun onCategoryClick(
        index: Int,
        categoryId: String,
        name: String,
        hasOffer: Boolean
    ) {
        // The category's own offer flag chooses the route, for example hasOffer true goes to
        // navigate_to_offer with category_has_offers set to true.
        val destinationId = if (hasOffer) {
            R.id.navigate_to_offer
        } else {
            R.id.navigate_to_category
        }

        findNavController().navigate(
            R.id.landing_screen,
            destinationId,
            bundleOf(
                "category_id" to categoryId,
                "category_has_offers" to hasOffer
            )
        )
    }

    override fun onCategoryViewed(categoryId: String) {
        // Unlike onCategoryClick, this always goes to the categories route and passes this
        // fragment's own categoryHasOffers, not a flag for the viewed category.
        findNavController().navigate(
            R.id.landing_screen,
            R.id.navigate_to_categories,
            bundleOf(
                "category_id" to categoryId,
                "category_has_offers" to categoryHasOffers,
            )
        )
    }

    override fun onItemSelected(item: PromotionData) {
        promotionNavigator.navigate(item)
    }

    override fun onDeepLinkClick(deepLink: String) {
        // A deep link that fails to open is only logged; the user sees no error.
        runCatching {
            DeepLinkNavigator(requireContext(), deepLink).navigate()
        }.onFailure { tr ->
            this.logger.logError(LANDING_FRAGMENT, tr, "Could not open $deepLink")
        }
    }

    override fun onHeaderOptionsSelected(
        orderId: String,
        orderDate: String,
        orderCarouselIndex: Int,
        compactCompletedOrder: Boolean,
        actionList: List<OrderCardActionType>
    ) {
        // Returns early when the menu is already shown under its tag, so a double tap opens one
        // menu.
        if (FragmentDialogs.isShowingByTag(childFragmentManager, "order_options_menu")) {
            return
        }
        OrderOptionsMenuDialog.newInstance(orderId, orderDate, orderCarouselIndex, compactCompletedOrder, actionList)
            .show(childFragmentManager, "order_options_menu")
    }

    override fun onOrderCardAction(
        actionType: OrderCardActionType,
        orderId: String,
        orderCarouselIndex: Int,
        compactCompletedOrder: Boolean
    ) {
        // ReOrderItems and SyteLor both open the orders screen; any action type not listed is
        // ignored.
        when (actionType) {
            is OrderCardActionType.MelbeLio -> showMelbeLioDialog(orderId = orderId)
            is OrderCardActionType.CallCustomerCare -> {
                callCustomerCare(
                    isPaymentFailed = actionType.isPaymentFailed,
                    code = actionType.code
                )
            }

            is OrderCardActionType.PayNow -> payNow(orderId, actionType.orderValue)
            is OrderCardActionType.CancelOrder -> cancelOrder(orderId)
            is OrderCardActionType.ReOrderItems,
            is OrderCardActionType.SyteLor -> openOrderAgain(orderId)

            else -> Unit
        }
    }

    override fun onFooterActionSelected(
        orderId: String,
        action: OrderCardState,
        orderCarouselIndex: Int,
        compactCompletedOrder: Boolean,
        sharedElements: SharedElements
    ) {
        // DisabledAmendState shows the simultaneous-amend alert instead of starting an amend;
        // types not listed are ignored.
        when (action) {
            is OrderCardState.MelbeLioState ->
                showMelbeLioDialog(orderId = orderId)

            is OrderCardState.CallCustomerCareState -> {
                callCustomerCare(
                    isPaymentFailed = action.isPaymentFailed,
                    code = action.code
                )
            }

            is OrderCardState.PayNowState -> payNow(orderId, action.orderValue)
            is OrderCardState.DisabledAmendState -> showSimultaneousAmendError()
            is OrderCardState.SyteLorState,
            is OrderCardState.ReOrderItemsState,
            is OrderCardState.ShopOrderState -> openOrderAgain(orderId)

            is OrderCardState.ViewOrderDetailsState ->
                onOrderViewsChanged(orderId, sharedElements)

            else -> Unit
        }
    }

    override fun onOrderCardSelected(
        data: OrderCardData,
        index: Int
    ) {
        // Falls through to OrderCardListener's default.
        super<OrderCardListener>.onOrderCardSelected(data, index)
    }

    override fun onOrderViewsChanged(orderId: String, sharedViews: SharedElements) {
        when {
            // With the flag on, the order page deep link only opens when the host activity is a
            // Navigator; otherwise nothing happens. With the flag off, the shared views are passed
            // for the transition.
            landingViewModel.isFeatureEnabled() -> {
                (requireActivity() as? Navigator)?.navigateToDeepLink(XmlNavUris().orderPage(orderId))
            }

            else -> OrderDetailsNavigator(
                activity = requireActivity(),
                orderId = orderId,
                transitionViews = sharedViews
            ).openOrderDetails()
        }
    }

    /*
        ---------------------- Private helpers
     */

    // region Show dialogs
    private fun showFullscreenLoadingDialog() {
        val loadingDialog = DialogType.FULLSCREEN_LOADING

        when {
            // Shows nothing when the fragment is detached or its activity is finishing, and only
            // logs that case.
            activity != null && activity?.isFinishing != true -> {
                val loadingDialogTag = loadingDialog.toString()
                // The enum name is the tag, so repeated calls while a dialog is up still leave one
                // dialog; the enum ordinal is used as the target request code.
                if (!FragmentDialogs.isShowingByTag(parentFragmentManager, loadingDialogTag)) {
                    FullscreenLoadingDialog()
                        .apply { setTargetFragment(this@LandingScreenFragment, loadingDialog.ordinal) }
                        .show(parentFragmentManager, loadingDialogTag)
                }
            }

            else -> {
                logger.logDebug(
                    LANDING_FRAGMENT,
                    message = "Unable to showFullscreenLoadingDialog, Fragment not attached"
                )
            }
        }
    }

    private fun handleActivityResult(result: ActivityResult) {
        // Ignores every result except RESULT_OK, which must carry the product, quantity and
        // message extras; with any of them missing the double-bang throws.
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data!!
            // API 33 and above use the typed getParcelableExtra; older versions read an untyped
            // Parcelable and cast it, and a wrong type becomes null.
            val product = if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra("product", Product::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>("product") as? Product
            }!!
            val quantity = if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra("quantity", Quantity::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>("quantity") as? Quantity
            }!!
            val message = intent.getStringExtra("message")!!
            // The index defaults to -1 when the extra is absent.
            val index = intent.getIntExtra("index", -1)

            landingViewModel.onQuantityUpdated(
                lineNumber = product.lineNumber,
                quantity = quantity,
                message = message,
                index = index
            )
        }
    }

    private fun hideFullscreenLoadingDialog() {
        when {
            // Dismisses by the same tag that showFullscreenLoadingDialog uses, and is skipped when
            // detached or finishing.
            activity != null && activity?.isFinishing != true ->
                FragmentDialogs.dismissByTag(parentFragmentManager, DialogType.FULLSCREEN_LOADING.toString())

            else -> {
                this.logger.logDebug(
                    LANDING_FRAGMENT,
                    message = "Unable to hideFullscreenLoadingDialog, Fragment not attached"
                )
            }
        }
    }
    // endregion

    private fun showMelbeLioDialog(orderId: String) {
        val dialogConfig = OrderAlertFactory.melbeLioAlert(orderId)
        // showAlertOnce is keyed by tag, and each alert here has its own tag, so different alerts
        // do not block each other.
        childFragmentManager.showAlertOnce(dialogConfig, "amend_order")
    }

    private fun showMelbeLioError() {
        val dialogConfig = OrderAlertFactory.amendErrorAlert()
        childFragmentManager.showAlertOnce(dialogConfig, "amend_order_error")
    }

    private fun showSimultaneousAmendError() {
        val dialogConfig = OrderAlertFactory.simultaneousAmendAlert()
        childFragmentManager.showAlertOnce(dialogConfig, "simultaneous_amend_order_error")
    }

    private fun onViewEffect(effect: LandingScreenEffect) {
        // Each effect type maps to one action; NavigateToDefault reuses the back behaviour, which
        // pops or closes the activity.
        when (effect) {
            is LandingScreenEffect.NavigateToProduct -> navigateToProduct(effect)
            is LandingScreenEffect.NavigateToPersonalisedMessage -> showAddToTrolleyDialog(effect)
            is LandingScreenEffect.DisplayUnitsOfMeasureBottomSheet -> showChangeQuantityUnitDialog(effect)
            is LandingScreenEffect.NavigateToFallback ->
                childFragmentManager.showAlertOnce(AlertConfigFactory.buildConfig(), "request_failed")
            is LandingScreenEffect.NavigateToDefault -> onBackClick()
        }
    }

    private fun navigateToProduct(effect: LandingScreenEffect.NavigateToProduct) {
        // The navigator is built in both branches; with the flag on only its arguments bundle is
        // used, for the graph action.
        val navigator = ProductNavigator(
            context = requireContext(),
            findingMethod = effect.findingMethod,
            lineNumber = effect.lineNumber,
            productId = effect.productId,
            hasPromotion = effect.hasPromotion,
            promotionDescription = effect.promotionDescription,
            position = effect.index,
            screenName = effect.screenName
        )

        if (landingViewModel.isFeatureEnabled()) {
            findNavController().navigate(
                R.id.landing_screen,
                R.id.navigate_to_product_screen,
                navigator.arguments
            )
        } else {
            navigator.openProduct()
        }
    }

    private fun showAddToTrolleyDialog(effect: LandingScreenEffect.NavigateToPersonalisedMessage) {
        val product = effect.product
        // A product that already has a quantity opens in EDIT mode, otherwise in ADD_TO_TROLLEY;
        // the screen is started through intentLauncher so its result comes back to
        // handleActivityResult.
        val messageMode = if (product.hasQuantity) MessageMode.EDIT else MessageMode.ADD_TO_TROLLEY
        PersonaliseMessageNavigator(
            activity = requireActivity(),
            launcher = intentLauncher,
            product = product,
            quantity = effect.quantity.toQuantity(),
            state = messageMode,
            index = effect.index
        ).openPersonaliseMessage()
    }

    private fun showChangeQuantityUnitDialog(effect: LandingScreenEffect.DisplayUnitsOfMeasureBottomSheet) {
        // set up the result listener
        parentFragmentManager.setFragmentResultListener(
            UOM_RESULT_REQUEST_KEY,
            viewLifecycleOwner,
        ) { _, bundle ->
            val selectedUom = (if (Build.VERSION.SDK_INT >= 33) {
                bundle.getSerializable("selected_item", UnitsOfMeasure::class.java)
            } else {
                // A missing or non-UnitsOfMeasure result is dropped and no product is added.
                bundle.getSerializable("selected_item") as? UnitsOfMeasure
            }) ?: return@setFragmentResultListener
            landingViewModel.addProductWithUom(
                carouselId = effect.carouselId,
                lineNumber = effect.lineNumber,
                selectedUom = selectedUom,
                index = effect.index
            )
        }

        // The dialog uses the request key as its tag, and the effect's unit is converted to
        // UnitsOfMeasure by its name.
        TrolleyQuantityUomDialog(
            UnitsOfMeasure.safeValueOf(effect.uom.name)
        ).show(parentFragmentManager, UOM_RESULT_REQUEST_KEY)
    }

    private fun cancelOrder(orderId: String) {
        // withResumed waits until the fragment is RESUMED before running; its block is not
        // suspending, so the suspending cancel flow is started with launch inside the
        // lifecycleScope coroutine.
        lifecycleScope.launch {
            lifecycle.withResumed {
                launch {
                    val loadingDialog = DialogType.FULLSCREEN_LOADING
                    // The loading dialog's tag and ordinal are passed as a pair, matching the
                    // values this fragment uses for its own loading dialog.
                    cancelOrderWithConfirmation(
                        childFragmentManager,
                        errorHandler,
                        connectivityHandler,
                        orderId,
                        alertActionAsFlow,
                        landingViewModel,
                        loadingDialog.toString() to loadingDialog.ordinal
                    )
                }
            }
        }
    }

    private fun melbeLio(orderId: String) {
        // Offline, only the no-network dialog is shown and no request is made; online, the loading
        // dialog is shown before the request, and stateSubject or errorState hides it.
        if (connectivityHandler.isConnected()) {
            showFullscreenLoadingDialog()
            orderViewModel.melbeLio(orderId)
        } else {
            showNoNetworkErrorDialog()
        }
    }

    private fun payNow(orderId: String, orderValue: String) {
        // The view model is told about the click before the payment screen starts.
        landingViewModel.onPaymentResolutionClicked(orderId, orderValue)
        SelfServePaymentNavigator(requireContext(), orderId).start()
    }

    private fun handleInitiateState(operationResult: OperationResult) {
        // Results for other slot operations are ignored here; failure shows the amend error alert,
        // and success opens the cart.
        if (operationResult.operation == SlotOperation.INITIATE) {
            when {
                operationResult.success -> onRefresh()
                else -> showMelbeLioError()
            }
        }
    }

    private fun callCustomerCare(isPaymentFailed: Boolean, code: Int) {
        // The view model is only told about payment-failed calls, but the number is dialled in
        // either case.
        if (isPaymentFailed) {
            landingViewModel.callCustomerCare()
        }

        dialNumber(code)
    }

    private fun dialNumber(code: Int) = try {
        // The code is used as a string resource id, and the resolved string is the number that is
        // dialled.
        OpenDialNumberCommand(
            context = requireContext(),
            number = getString(code)
        ).dial()
    } catch (tr: Throwable) {
        throw tr
    }

    private fun openOrderAgain(orderId: String) {
        when {
            // With the flag on, the orders list deep link is opened without the order id, and only
            // when the activity is a Navigator; with it off, the id goes to MyOrdersNavigator2.
            landingViewModel.isFeatureEnabled() -> {
                (requireActivity() as? Navigator)?.navigateToDeepLink(XmlNavUris().orders())
            }

            else -> MyOrdersNavigator2(requireContext(), orderId).start()
        }
    }

    private fun doIfLoggedInAndNetworkAvailable(block: () -> Unit) {
        // Only the login flag from landingViewModel is passed; whether block runs, or a login
        // prompt appears instead, is decided inside showLoginRequiredDialog.
        errorHandler.showLoginRequiredDialog(
            view = binding.root,
            activity = requireActivity(),
            isUserLoggedIn = landingViewModel.isLoggedIn(),
            action = block
        )
    }

    companion object {
        private const val LANDING_FRAGMENT = "LandingScreenHubFragment"
        /**
         * Serves as both the fragment result request key and the tag of the unit-of-measure
         * dialog.
         */
        private const val UOM_RESULT_REQUEST_KEY = "change_quantity_unit_type"
    }
}
