/*
 * Hosts the Christmas hub screen as Compose content and acts as the bridge between that content,
 * the screen-scoped ChristmasHubViewModel and the activity-scoped MelbeLioViewModel. UI events
 * from the content arrive in onUiEvent. Each one is either forwarded to the view model, usually
 * with this screen's name as the tracking source, or turned into a navigation command, a
 * permission request or a bottom sheet. Activity-result launchers bring back the outcome of the
 * notification permission request, the system notification settings and the personalised message
 * screen. Order-card callbacks can start a MelbeLio request whose progress comes back through the
 * shared view model's state stream, and that stream also controls the fullscreen loading dialog.
 * onCreate starts the content load, and setupLayout and setupUiBindings wire up rendering and the
 * observers.
 */
package com.alrato.groceries.features.productcatalogue.christmashub

import activitycommands.CloseActivityCommand
import melbelio.MelbeLioViewModel
import melbelio.MelbeLioViewModelImpl
import amendstate.MelbeLioState
import amendstate.MelbeLioStep
import android.Manifest
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withResumed
import androidx.navigation.fragment.findNavController
import basefragment.BaseFragment
import cancelorder.cancelOrder
import categories.CategoryType
import christmashubscreen.ChristmasHubContent
import christmashubui.ChristmasHubEffect
import christmashubui.ChristmasHubUiEvent
import christmashubviewmodel.ChristmasHubViewModel
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.features.orders.shared.dialogs.OrderAction
import com.alrato.groceries.features.personalisedmessage.PersonalisedMessageMode
import com.alrato.groceries.shared.models.product.Product
import com.alrato.groceries.shared.models.product.Quantity
import com.alrato.groceries.shared.models.product.UnitType
import com.alrato.groceries.shared.routing.OpenDialNumberCommand
import com.alrato.groceries.shared.views.CommonAlerts
import com.alrato.groceries.shared.views.orders.card.OrderCardView
import com.alrato.groceries.shared.views.orders.card.state.OrderCardAction
import com.alrato.groceries.shared.views.orders.card.state.OrderCardActionType
import com.alrato.ui.alertbottomsheet.model.AlertAction
import commands.OpenDeepLinkCommand
import commands.OpenNotificationSettingsCommand
import commands.OpenOrderDetailsCommand
import commands.OpenPayNowCommand
import commands.OpenPersonalisedMessageCommand
import commands.OpenProductDetailsCommand
import commands.OpenRatingPromptCommand
import commands.OpenShopFromOrderCommand
import connectivity.ConnectivityHandler
import databinding.FragmentChristmasHubBinding
import devicesettings.DeviceSettingsManager
import dialogrouting.DialogRouter
import fragmentext.fragmentScope
import fragmentext.navigateBack
import fragmentext.navigateSafely
import fragmentext.requiresNotificationPermission
import impressions.ProductImpressionListener
import impressions.ViewedProduct
import io.reactivex.rxjava3.kotlin.addTo
import kotlinx.coroutines.launch
import loading.FullscreenLoadingDialog
import navigation.NavigationDestination
import calnoza.CalnoZa
import orderoptions.OrderOptionsMenuListener
import orderoptionsui.OrderOptionsBottomSheet
import ordertransitions.OrderCardViews
import platform.configureWindow
import platform.requestPermission
import promotions.PromotionNavigationAction
import promotions.promotionNavigator
import quantityext.toQuantity
import unittype.UnitTypeBottomSheet
import viewutils.applyComposeViewStrategy
import viewutils.applySystemBarStyle
import viewutils.dismissFragment
import viewutils.isFragmentShown
import viewutils.showAlertBottomSheet

/**
 * Implements the order card, order options menu and product impression listener interfaces, and
 * passes itself into ChristmasHubContent so the content can call these callbacks.
 */
class ChristmasHubFragment :
    BaseFragment<FragmentChristmasHubBinding>(),
    OrderCardView.Listener,
    OrderOptionsMenuListener,
    ProductImpressionListener {

    /**
     * Must be assigned before setupLayout runs, because that method reads the notification setting
     * from it straight away. The permission and settings callbacks also read it.
     */
    lateinit var deviceSettingsManager: DeviceSettingsManager
    /**
     * Read by retryMelbeLio to skip the request when offline, and handed to cancelOrder for the
     * same purpose.
     */
    lateinit var connectivityHandler: ConnectivityHandler

    /**
     * Registered as a property initialiser so registration happens while the fragment is being
     * constructed, as the Activity Result API requires. The Boolean result goes to
     * onPermissionResult.
     */
    private val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            ::onPermissionResult,
        )

    /**
     * The result code is ignored on purpose. Returning from system settings gives no useful code,
     * so onSettingsResult re-reads the live notification setting instead.
     */
    private val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Runs for every return from settings, whether or not the user changed anything.
        onSettingsResult()
    }

    /**
     * Maps a promotion destination id to the navigation action that reaches it from
     * christmas_hub_screen. dispatchOrderAction hands each PromotionNavigationAction to this map's
     * navigate.
     */
    private val screenNavigationMap by promotionNavigator {
        mapOf(
            R.id.promotion_screen to NavigationDestination.Action(
                R.id.christmas_hub_screen,
                R.id.navigate_to_promotion,
            ),
            R.id.meal_deal_screen to NavigationDestination.Action(
                R.id.christmas_hub_screen,
                R.id.navigate_to_meal_deal,
            ),
            R.id.meal_deals_landing_screen to NavigationDestination.Action(
                R.id.christmas_hub_screen,
                R.id.navigate_to_meal_deals_landing,
            ),
        )
    }

    // Result of the personalised message screen
    private val productLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult

        // A RESULT_OK return is treated as carrying product, quantity and message extras. The
        // early return above leaves cancelled results unprocessed.
        val result = result.data!!
        // From API 33 the typed getParcelableExtra(name, Class) overload is used. Older releases
        // use the untyped overload followed by a cast.
        val product = if (Build.VERSION.SDK_INT >= 33) {
            result.getParcelableExtra("product", Product::class.java)!!
        } else {
            (result.getParcelableExtra<Parcelable>("product") as? Product)!!
        }
        val quantity = if (Build.VERSION.SDK_INT >= 33) {
            result.getParcelableExtra("quantity", Quantity::class.java)!!
        } else {
            (result.getParcelableExtra<Parcelable>("quantity") as? Quantity)!!
        }
        val message = result.getStringExtra("message")!!
        // The default is -1 when no "index" extra was returned, and the value is passed through
        // unchanged.
        val index = result.getIntExtra("index", -1)

        // Only the product's lineNumber is forwarded, so the view model identifies the line by
        // number rather than by the returned Product object.
        forwardProductUpdate(
            product.lineNumber,
            quantity,
            message,
            index,
        )
    }

    /**
     * Read once from the fragment arguments. It falls back to false when there are no arguments or
     * the key is missing, and it is passed on unchanged when opening the full categories list.
     */
    private val hasOffers by lazy {
        arguments?.getBoolean("category_has_offers", false) ?: false
    }

    /**
     * Scoped to this fragment, so its content state lives only as long as the fragment.
     */
    private val viewModel: ChristmasHubViewModel by viewModels()
    /**
     * Scoped to the activity, so its state is shared with other fragments of the same activity. It
     * is created as MelbeLioViewModelImpl but used only through the MelbeLioViewModel interface.
     */
    private val ordersViewModel: MelbeLioViewModel by activityViewModels<MelbeLioViewModelImpl>()

    override val logTag: String
        get() = "ChristmasHubFragment"

    override val screenName: FirebaseScreen
        get() = FirebaseScreen.ChristmasHub

    /**
     * Inflates with the fragment's own layoutInflater and no parent. The Compose view inside this
     * binding hosts the whole screen.
     */
    override fun setupBinding() = FragmentChristmasHubBinding.inflate(layoutInflater)

    /**
     * Sets up window styling, installs the Compose tree and pushes the current notification
     * setting into the view model.
     */
    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)

        val window = requireActivity().window
        applySystemBarStyle(window, false, 0)
        configureWindow(this)
        binding.composeView.apply {
            applyComposeViewStrategy(this)
            setContent {
                // Collects uiState only while the lifecycle is at least STARTED, so recomposition
                // pauses in the background and resumes with the latest state.
                val viewState by viewModel.uiState.collectAsStateWithLifecycle()
                // The Unit key makes this effect run once each time the content enters
                // composition, not on every recomposition.
                LaunchedEffect(Unit) {
                    onScreenVisible()
                }
                // The three view model function references let the content ask for images lazily.
                // Passing the fragment supplies the listener callbacks implemented below.
                ChristmasHubContent(
                    viewState,
                    ::onUiEvent,
                    viewModel::getToolbarBackgroundImage,
                    viewModel::getCategoryImageSetup,
                    viewModel::getContentCardImage,
                    this@ChristmasHubFragment,
                )
            }
        }
        // Seeds the opt-in UI with the real system state. onPermissionResult and onSettingsResult
        // later keep it current.
        viewModel.updateNotificationsEnabled(deviceSettingsManager.areNotificationsEnabled())
    }

    /**
     * Loading starts in onCreate, so it runs once per fragment instance rather than once per view
     * recreation. Later reloads come from RetryClick.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists; the Compose content later reads whatever uiState holds by
        // then.
        viewModel.loadContent()
    }

    override fun setupUiBindings() {
        // Every MelbeLio state emission first hides the loading dialog that retryMelbeLio showed,
        // then reacts to the step. The subscription is added to disposables.
        ordersViewModel
            .melbeLioState()
            .subscribe { newResult ->
                hideFullscreenLoadingDialog()
                handleInitiateState(newResult)
            }
            .addTo(disposables)

        // Observed with viewLifecycleOwner, so it stops with the view. On error it only takes down
        // the loading dialog.
        ordersViewModel.melbeLioErrors().observe(viewLifecycleOwner) {
            hideFullscreenLoadingDialog()
        }
        // repeatOnLifecycle(STARTED) cancels collection on stop and restarts it on start, so
        // effects are shown only while the screen is visible.
        fragmentScope().launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effects.collect(::onViewEffect)
            }
        }
    }

    /**
     * Only RequestFailed produces UI here, a generic error sheet tagged "request_failed". Any
     * other effect is ignored.
     */
    private fun onViewEffect(effect: ChristmasHubEffect) {
        if (effect == ChristmasHubEffect.RequestFailed) {
            showAlertBottomSheet(
                childFragmentManager,
                CommonAlerts.genericErrorAlert(),
                "request_failed",
            )
        }
    }

    /**
     * Because the block re-runs every time the view lifecycle reaches RESUMED, a screen view is
     * tracked on each resume, for example after returning from product details.
     */
    override fun onScreenVisible() {
        fragmentScope().launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch {
                    viewModel.trackScreenView(screenName)
                }
            }
        }
    }

    /**
     * Also reached from handleViewedProduct once a viewed item has been resolved. The nullable
     * value is passed through as is.
     */
    override fun onProductViewed(viewedProduct: ViewedProduct?) {
        viewModel.trackProductViewed(viewedProduct)
    }

    private fun onUiEvent(event: ChristmasHubUiEvent) {
        // Most branches call a private helper that records tracking first and then navigates. A
        // few, such as RetryClick and LineSelectionChanged, go straight to the view model.
        when (event) {
            is ChristmasHubUiEvent.NotificationPromptShown -> trackNotificationsEnabled()
            is ChristmasHubUiEvent.NotificationOptIn -> handleNotificationOptIn(event)
            is ChristmasHubUiEvent.ViewAllCategoriesClick -> navigateToCategories()
            is ChristmasHubUiEvent.CloseClick -> close()
            is ChristmasHubUiEvent.DeepLinkClick -> handleDeepLinkAction(event.deepLink)
            is ChristmasHubUiEvent.CategoryClick -> navigateToCategory(event)
            is ChristmasHubUiEvent.PromotionClick -> dispatchOrderAction(event.action)
            is ChristmasHubUiEvent.ProductViewed -> handleViewedProduct(event)
            is ChristmasHubUiEvent.ShowRatingPrompt -> showRatingPrompt()
            is ChristmasHubUiEvent.EnableNotificationsClick -> requestPostNotificationsPermission()
            is ChristmasHubUiEvent.NotificationSettingsClick -> openNotificationSettings()
            is ChristmasHubUiEvent.RetryClick -> viewModel.loadContent()
            is ChristmasHubUiEvent.ContentCardClick -> handleDeepLinkEvent(event)
            is ChristmasHubUiEvent.ContentCardViewed -> onProductAction(event)
            is ChristmasHubUiEvent.BackClick -> navigateBack()
            is ChristmasHubUiEvent.ProductClick -> showProductInfoDialog(event)
            is ChristmasHubUiEvent.PersonalisedProductClick -> addProductToTrolley(event)
            is ChristmasHubUiEvent.LineSelectionChanged -> viewModel.toggleLineSelection(
                event.lineNumber,
                event.isSelected,
                screenName,
            )
            is ChristmasHubUiEvent.IncreaseQuantityClick -> handleProductQuantityEvent(event)
            is ChristmasHubUiEvent.DecreaseQuantityClick -> handleProductRemoval(event)
            is ChristmasHubUiEvent.ChangeUnitClick -> showUnitTypeDialog(event)
        }
    }

    /**
     * Despite its name, this only records a content-card impression with the card's title, id,
     * position and section.
     */
    private fun onProductAction(event: ChristmasHubUiEvent.ContentCardViewed) {
        viewModel.trackContentCardImpression(
            event.title,
            event.cardId,
            event.position,
            event.section,
        )
    }

    /**
     * Tracks the click, then opens the categories list for the Christmas category, carrying over
     * this screen's own hasOffers flag.
     */
    private fun navigateToCategories() {
        viewModel.trackViewAllCategories()
        findNavController().navigateSafely(
            R.id.christmas_hub_screen,
            R.id.navigate_to_categories,
            bundleOf(
                "category_id" to CategoryType.CHRISTMAS.id,
                "category_has_offers" to hasOffers,
            ),
        )
    }

    /**
     * The decrease goes through runWithErrorHandling so the errorHandler deals with any failure.
     * screenName is passed as the source.
     */
    private fun handleProductRemoval(event: ChristmasHubUiEvent.DecreaseQuantityClick) {
        runWithErrorHandling {
            viewModel.decreaseQuantity(
                event.lineNumber,
                event.quantity,
                event.position,
                screenName,
            )
        }
    }

    /**
     * Mirrors handleProductRemoval for increases, with the same error handling and source.
     */
    private fun handleProductQuantityEvent(event: ChristmasHubUiEvent.IncreaseQuantityClick) {
        runWithErrorHandling {
            viewModel.increaseQuantity(
                event.lineNumber,
                event.quantity,
                event.position,
                screenName,
            )
        }
    }

    /**
     * Tracking is recorded before the details screen opens. Both calls use the same lineNumber and
     * position, and screenName is the source.
     */
    private fun showProductInfoDialog(event: ChristmasHubUiEvent.ProductClick) {
        val lineNumber = event.lineNumber
        val index = event.position

        viewModel.trackProductClick(
            event.trackingId,
            lineNumber,
            index,
            screenName,
        )

        val context = requireContext()
        val productName = event.productName
        val isOnOffer = event.isOnOffer
        val imageUrl = event.imageUrl
        val source = screenName
        OpenProductDetailsCommand(
            context,
            lineNumber,
            productName,
            isOnOffer,
            imageUrl,
            index,
            source,
        ).execute()
    }

    /**
     * When the prompt is shown, the page hit is EnableNotifications; when it is hidden, the hub's
     * own screen is reported again. Visibility in the view model follows the same flag.
     */
    private fun handleNotificationOptIn(event: ChristmasHubUiEvent.NotificationOptIn) {
        trackPageHit(
            if (event.isShown) {
                FirebaseScreen.EnableNotifications
            } else {
                screenName
            },
        )
        viewModel.setNotificationOptInVisible(event.isShown)
    }

    /**
     * When requiresNotificationPermission() returns false, the in-app opt-in is shown without a
     * system request. Otherwise requestPermission gets three callbacks.
     */
    private fun requestPostNotificationsPermission() {
        viewModel.trackEnableNotificationsClick()
        if (!requiresNotificationPermission()) {
            showNotificationOptIn()
            return
        }
        requireActivity().requestPermission(
            Manifest.permission.POST_NOTIFICATIONS,
            {
                // A permission grant is not enough on its own. The system setting is checked
                // again, and if notifications are still off the opt-in is shown instead.
                if (deviceSettingsManager.areNotificationsEnabled()) {
                    viewModel.updateNotificationsEnabled(true)
                } else {
                    showNotificationOptIn()
                }
            },
            {
                showNotificationOptIn()
            },
            {
                // Launches the system dialog; the answer comes back through permissionLauncher to
                // onPermissionResult.
                permissionLauncher.launch(
                    Manifest.permission.POST_NOTIFICATIONS,
                )
            },
        )
    }

    /**
     * A denial stores false, so the opt-in state matches the answer either way.
     */
    private fun onPermissionResult(isEnabled: Boolean) {
        viewModel.trackPermissionResult(isEnabled)
        viewModel.updateNotificationsEnabled(isEnabled)
    }

    /**
     * Passing settingsLauncher ensures that returning from system settings triggers
     * onSettingsResult.
     */
    private fun openNotificationSettings() {
        viewModel.trackNotificationSettingsClick(FirebaseScreen.EnableNotifications)
        OpenNotificationSettingsCommand(requireActivity(), settingsLauncher).execute()
    }

    private fun onSettingsResult() {
        val isEnabled = deviceSettingsManager.areNotificationsEnabled()
        viewModel.updateNotificationsEnabled(isEnabled)
    }

    /**
     * Despite its name, this records that the prompt was shown, reported under the
     * EnableNotifications screen.
     */
    private fun trackNotificationsEnabled() {
        viewModel.trackNotificationPromptShown(FirebaseScreen.EnableNotifications)
    }

    /**
     * Routes through onUiEvent so the same page-hit tracking and visibility update run as for an
     * opt-in event raised by the content.
     */
    private fun showNotificationOptIn() {
        onUiEvent(ChristmasHubUiEvent.NotificationOptIn(true))
    }

    /**
     * The item is resolved from index, lineNumber and section. If nothing matches, the view model
     * returns null and no impression is tracked.
     */
    private fun handleViewedProduct(product: ChristmasHubUiEvent.ProductViewed) {
        val index = product.index
        val resolvedProduct = viewModel.getViewedProduct(
            index,
            product.lineNumber,
            product.section,
        ) ?: return
        onProductViewed(resolvedProduct)
    }

    /**
     * Generic deep links record a plain deep-link click. Content-card clicks use
     * handleDeepLinkEvent, which records card details instead. Both share openDeepLink.
     */
    private fun handleDeepLinkAction(deepLink: String) {
        viewModel.trackDeepLinkClick()
        openDeepLink(deepLink)
    }

    private fun handleDeepLinkEvent(event: ChristmasHubUiEvent.ContentCardClick) {
        viewModel.trackContentCardClick(
            event.title,
            event.cardId,
            event.position,
            event.section,
        )
        openDeepLink(event.deepLink)
    }

    /**
     * Any exception from executing the command is caught and logged with the link, so a link that
     * cannot be opened leaves the screen as it is.
     */
    private fun openDeepLink(deepLink: String) {
        runCatching {
            OpenDeepLinkCommand(requireContext(), deepLink).execute()
        }.onFailure { error ->
            logger.e(logTag, error, "Could not open $deepLink")
        }
    }

    /**
     * Returns silently if the view model cannot find the personalised product for this line and
     * source.
     */
    private fun addProductToTrolley(action: ChristmasHubUiEvent.PersonalisedProductClick) {
        val resolvedProduct = viewModel.findPersonalisedProduct(
            action.lineNumber,
            action.source,
        ) ?: return

        // Products that already carry a personalised message open in EDIT mode, and all others
        // open in ADD_TO_TROLLEY mode.
        val isEditProduct = resolvedProduct.hasPersonalisedMessage
        val productState = when (isEditProduct) {
            true -> PersonalisedMessageMode.EDIT
            false -> PersonalisedMessageMode.ADD_TO_TROLLEY
        }

        // productLauncher delivers this screen's result to its callback above, which ends in
        // forwardProductUpdate.
        runWithErrorHandling {
            OpenPersonalisedMessageCommand(
                requireActivity(),
                productLauncher,
                resolvedProduct,
                toQuantity(action.quantity),
                productState,
                action.index,
            ).execute()
        }
    }

    /**
     * Adds screenName as the source before handing the edited message to the view model.
     */
    private fun forwardProductUpdate(lineNumber: String, quantity: Quantity, message: String, index: Int) {
        viewModel.updatePersonalisedMessage(lineNumber, quantity, message, index, screenName)
    }

    private fun onUnitTypeSelected(selectedType: UnitType?, event: ChristmasHubUiEvent.ChangeUnitClick) {
        // A null selection, whether missing or not a UnitType, leaves the line unchanged.
        selectedType ?: return
        viewModel.changeUnitType(
            event.lineNumber,
            event.quantity,
            selectedType,
            event.position,
            screenName,
        )
    }

    /**
     * The listener is registered before the sheet is shown, with a request key equal to the sheet
     * tag. Because it is tied to viewLifecycleOwner, it is removed when the view is destroyed. A
     * later click registers again under the same key, so the selection applies to the event
     * captured by the latest click.
     */
    private fun showUnitTypeDialog(event: ChristmasHubUiEvent.ChangeUnitClick) {
        parentFragmentManager.setFragmentResultListener(
            "change_quantity_unit_type",
            viewLifecycleOwner,
        ) { _, bundle ->
            val selectedType = if (Build.VERSION.SDK_INT >= 33) {
                bundle.getSerializable("selected_item", UnitType::class.java)
            } else {
                bundle.getSerializable("selected_item") as? UnitType
            }
            onUnitTypeSelected(selectedType, event)
        }

        UnitTypeBottomSheet(event.unitOptions).show(
            parentFragmentManager,
            "change_quantity_unit_type",
        )
    }

    /**
     * Records the order id and value, then opens payment for that order.
     */
    private fun showPayNowFlow(orderId: String, orderValue: String) {
        viewModel.trackPayNow(orderId, orderValue)
        OpenPayNowCommand(requireContext(), orderId).execute()
    }

    /**
     * The payment-failed call is tracked only when the flag is set, but the number is always
     * dialled. contactRes is a string resource id resolved through getString.
     */
    private fun handlePaymentCall(isPaymentFailed: Boolean, contactRes: Int) {
        if (isPaymentFailed) {
            viewModel.trackPaymentFailedCall()
        }
        dialNumber(contactRes)
    }

    private fun dialNumber(contactRes: Int) {
        OpenDialNumberCommand(
            requireContext(),
            getString(contactRes),
        ).execute()
    }

    /**
     * The mapping itself is defined in screenNavigationMap above.
     */
    private fun dispatchOrderAction(action: PromotionNavigationAction) {
        screenNavigationMap.navigate(action)
    }

    /**
     * Records the click, then chooses the action. For example, hasOffers = true leads to
     * navigate_to_offer and false leads to navigate_to_category. Both carry the same category id
     * and flag.
     */
    private fun navigateToCategory(event: ChristmasHubUiEvent.CategoryClick) {
        viewModel.trackCategoryClick(
            event.categoryName,
            event.categoryId,
            event.position,
        )
        val graph = if (event.hasOffers) {
            R.id.navigate_to_offer
        } else {
            R.id.navigate_to_category
        }
        findNavController().navigateSafely(
            R.id.christmas_hub_screen,
            graph,
            bundleOf(
                "category_id" to event.categoryId,
                "category_has_offers" to event.hasOffers,
            ),
        )
    }

    private fun showRatingPrompt() {
        OpenRatingPromptCommand(requireContext()).execute()
    }

    private fun close() {
        CloseActivityCommand(requireActivity()).execute()
    }

    /**
     * The optional views are passed to the details command. Unlike the other commands here, this
     * one is started with start() rather than execute().
     */
    override fun onOrderCardClick(orderId: String, views: OrderCardViews?) {
        OpenOrderDetailsCommand(requireActivity(), orderId, views).start()
    }

    /**
     * ReOrderItems and SyteLor both open shop-from-order. Types without a branch fall into else
     * and do nothing.
     */
    override fun onOrderOptionSelected(actionType: OrderCardActionType, orderId: String) {
        when (actionType) {
            is OrderCardActionType.MelbeLio -> showMelbeLioDialog(orderId)
            is OrderCardActionType.CallCustomerCare -> handlePaymentCall(actionType.isPaymentFailed, actionType.phoneNumberRes)

            is OrderCardActionType.CancelOrder -> showCancelOrderDialog(orderId)
            is OrderCardActionType.PayNow -> showPayNowFlow(orderId, actionType.orderValue)
            is OrderCardActionType.ReOrderItems -> openShopFromOrder(orderId)
            is OrderCardActionType.SyteLor -> openShopFromOrder(orderId)

            else -> {}
        }
    }

    override fun onOrderMoreOptionsClick(orderId: String, orderDate: String, actionList: List<OrderCardActionType>) {
        // Returns early if a sheet tagged "order_options_menu" is already showing, so a rapid
        // second tap cannot stack a duplicate.
        if (isFragmentShown(childFragmentManager, "order_options_menu")) return
        OrderOptionsBottomSheet.newInstance(
            orderId,
            orderDate,
            actionList,
        ).show(
            childFragmentManager,
            "order_options_menu",
        )
    }

    /**
     * ShopFromOrder, BuyAgain and Reorder all lead to the same shop-from-order command. ViewOrder
     * reuses onOrderCardClick so the views still reach the details screen. Unlisted actions are
     * ignored.
     */
    override fun onOrderCardAction(
        orderId: String,
        action: OrderCardAction,
        views: OrderCardViews?,
    ) {
        when (action) {
            is OrderCardAction.SimultaneousAmend -> showSimultaneousAmendError()
            is OrderCardAction.ShopFromOrder -> openShopFromOrder(orderId)
            is OrderCardAction.BuyAgain -> openShopFromOrder(orderId)
            is OrderCardAction.Reorder -> openShopFromOrder(orderId)
            is OrderCardAction.CallCustomerCare -> handlePaymentCall(action.isPaymentFailed, action.phoneNumberRes)
            is OrderCardAction.PayNow -> showPayNowFlow(orderId, action.orderValue)
            is OrderCardAction.ViewOrder -> onOrderCardClick(orderId, views)
            is OrderCardAction.MelbeLio -> showMelbeLioDialog(orderId)
            else -> {}
        }
    }

    /**
     * Shown as a sheet tagged "simultaneous_amend_order_error" in the child fragment manager.
     */
    private fun showSimultaneousAmendError() {
        showAlertBottomSheet(
            childFragmentManager,
            CalnoZa.simultaneousMelbeLioError(),
            "simultaneous_amend_order_error",
        )
    }

    private fun openShopFromOrder(orderId: String) {
        OpenShopFromOrderCommand(requireContext(), orderId).execute()
    }

    /**
     * Shows a confirmation sheet tagged "amend_order". Choosing its action returns through
     * handleDialogAction.
     */
    private fun showMelbeLioDialog(orderId: String) {
        showAlertBottomSheet(
            childFragmentManager,
            CalnoZa.melbeLio(orderId),
            "amend_order",
        )
    }

    /**
     * Offline, only a no-network dialog appears and no request is sent. Online, the loading dialog
     * is shown before the request so that an immediate state or error emission can hide it.
     */
    private fun retryMelbeLio(orderId: String) {
        if (!connectivityHandler.isConnected()) {
            showNoNetworkErrorDialog()
            return
        }

        showFullscreenLoading()
        ordersViewModel.melbeLio(orderId)
    }

    /**
     * Called from handleInitiateState when the INITIATE step reports failure.
     */
    private fun showMelbeLioError() {
        showAlertBottomSheet(
            childFragmentManager,
            CalnoZa.melbeLioError(),
            "amend_order_error",
        )
    }

    private fun showFullscreenLoading() {
        // Bails out when there is no activity or it is finishing, because showing a dialog through
        // parentFragmentManager needs an attached fragment.
        if (activity == null || activity?.isFinishing == true) {
            logger.d(logTag, message = "Unable to showFullscreenLoadingDialog, Fragment not attached")
            return
        }
        val tag = DialogRouter.Request.Code.FULLSCREEN_LOADING
        // Uses the request code's string form as the tag and skips if a dialog with that tag is
        // already shown, so at most one loading dialog exists per tag.
        if (isFragmentShown(parentFragmentManager, tag.toString())) return
        val fragment = FullscreenLoadingDialog()
        // The target request code comes from invoking the request code.
        fragment.setTargetFragment(this, tag.invoke())
        fragment.show(parentFragmentManager, tag.toString())
    }

    private fun hideFullscreenLoadingDialog() {
        // Same attachment guard as showFullscreenLoading, so late emissions after detach only log.
        if (activity == null || activity?.isFinishing == true) {
            logger.d(logTag, message = "Unable to hideFullscreenLoadingDialog, Fragment not attached")
            return
        }
        val tag = DialogRouter.Request.Code.FULLSCREEN_LOADING
        dismissFragment(parentFragmentManager, tag.toString())
    }

    override fun handleDialogAction(action: AlertAction, tag: String?) {
        // The base handler runs first for every action. The when below adds behaviour only for the
        // two listed cases.
        super.handleDialogAction(action, tag)

        // OrderAction.MelbeLio comes from the amend_order sheet and starts the amend. Retry
        // reloads through the view model. Other actions are handled only by super.
        when (action) {
            is OrderAction.MelbeLio -> retryMelbeLio(action.orderId)
            is AlertAction.Defaults.Retry -> viewModel.retry()
        }
    }

    /**
     * Only the INITIATE step is acted on. Success opens the rating prompt, failure shows the error
     * sheet, and every other step is ignored.
     */
    private fun handleInitiateState(state: MelbeLioState) {
        when (state.step) {
            MelbeLioStep.INITIATE -> {
                if (state.isSuccessful) {
                    showRatingPrompt()
                } else {
                    showMelbeLioError()
                }
            }
            else -> {}
        }
    }

    /**
     * Hands the root view, the activity, the view model's error context and the action to the
     * inherited errorHandler, which runs the action and deals with any error.
     */
    private fun runWithErrorHandling(action: () -> Unit) {
        errorHandler.handle(
            binding.root,
            requireActivity(),
            viewModel.errorContext(),
            action,
        )
    }

    // Waits until the fragment is resumed before starting the cancel order flow
    private fun showCancelOrderDialog(orderId: String) {
        // withResumed suspends until the fragment is resumed, then runs its block. That block is
        // not a suspending lambda, so the cancel flow is started with launch inside it.
        fragmentScope().launch {
            withResumed {
                launch {
                    // The loading dialog is passed as its string tag paired with the enum ordinal.
                    val loadingCode = DialogRouter.Request.Code.FULLSCREEN_LOADING
                    cancelOrder(
                        childFragmentManager,
                        errorHandler,
                        connectivityHandler,
                        orderId,
                        alertActionAsFlow,
                        viewModel,
                        loadingCode.toString() to loadingCode.ordinal,
                    )
                }
            }
        }
    }

    companion object
}
