/*
 * Hosts the home screen: it inflates a view binding, fills each ComposeView slot with a section
 * driven by its own view-model state stream, and routes every tap from those sections to tracking
 * plus an in-app navigation or an open command. Which path a tap takes often depends on
 * `viewModel.isFirstRun`: when true it navigates inside the nav graph, otherwise it executes a
 * command or opens a web URL. A collapsing MotionLayout header is run by
 * `HomeScreenCollapsingHeaderDelegate`, built after the first layout pass; its transition start
 * and completed events toggle the `isRefreshing` flag that gates the refresh in `onResume`. Order
 * cards, slot cards, configurable messages and alert dialogs call back through the listener
 * interfaces the class implements. Work is tied to three lifetimes: collectors restarted by
 * `repeatOnLifecycle`, an RxJava subscription cleared with the view, and a lazily built ExoPlayer
 * released with the fragment.
 */
package com.alrato.groceries.features.home.fragments

import accessibility.isAccessibilityEnabled
import melbelio.MelbeLioActions as MelbeLioContract
import melbelio.MelbeLioViewModel
import app.order.model.OperationResult as MelbeLioState
import app.order.model.SlotOperation as MelbeLioStatus
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.ViewTreeObserver
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withResumed
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.fragment.findNavController
import bookslot.BookedSlotViewModel as BannerViewModel
import app.navigation3.SearchNavigator
import bannertypes.BannerType
import app.nortabex.NortaBexDialog
import cytaria.CyleRenItem
import app.category.image.CategoryImageParams
import homepage.ChristmasAdvertState
import homepage.GetStartedCardState
import app.home.ui.ConfigurableMessageComposeView
import app.home.ui.HelpMeGetStartedCard
import app.home.ui.signedOutView
import app.home.ui.slotCard
import app.home.ui.quickActionsView
import app.home.ui.ContentCardsCarousel
import app.home.ui.CategoriesCarousel
import app.home.ui.ProductPodCarousel
import app.home.ui.InStoreHeader
import app.home.ui.OrdersContainerView
import homepage.OrdersState
import androidx.compose.runtime.mutableStateOf
import app.fennolia.FennoLiaContent
import app.mapping.toColorScheme
import androidx.core.content.ContextCompat.getColor
import com.alrato.analytics.firebase.models.FindingMethod
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.commons.firebase.domain.PrideTro
import com.alrato.groceries.R
import com.alrato.groceries.features.home.activities.HomeActivityViewModelContract
import com.alrato.groceries.features.orders.shared.dialogs.OrderAction
import com.alrato.groceries.features.personalisedmessage.MessageMode as PersonalisedMessageMode
import com.alrato.groceries.shared.analytics.models.RelayParams
import com.alrato.groceries.shared.models.product.Product
import com.alrato.groceries.shared.models.product.UiQuantity as ProductQuantity
import com.alrato.groceries.shared.models.product.UnitOfMeasure as QuantityUnit
import com.alrato.groceries.shared.routing.OpenDialNumberCommand
import com.alrato.groceries.shared.viewmodels.order.OrderCardData
import com.alrato.groceries.shared.views.orders.card.OrderCardView
import com.alrato.groceries.shared.views.orders.card.state.OrderCardState
import app.orders3.OrderCardActionListener
import com.alrato.groceries.shared.views.orders.card.state.OrderCardActionType
import com.alrato.groceries.shared.views.slotcard.SlotCardView
import com.alrato.recipes.presentation.navigation.RecipeRoute
import com.alrato.sdk.domain.core.product.Quantity
import com.alrato.sdk.domain.core.product.UnitsOfMeasure
import com.alrato.sdk.services.branch.model.Branch
import com.alrato.ui.alertbottomsheet.model.AlertAction
import commands.OpenAccountCommand
import commands.OpenBranchDetailsCommand
import commands.OpenChristmasLinkCommand
import commands.OpenLoginCommand
import commands.OpenOrderDetailsCommand
import commands.OpenPayNowCommand
import commands.OpenPersonalisedMessageCommand
import commands.OpenProductDetailsCommand
import commands.OpenRecipesCommand
import commands.OpenRegistrationCommand
import commands.OpenRelayLinkCommand
import commands.OpenReorderCommand
import commands.OpenSearchCommand
import commands.OpenTrolleyCommand
import callbacks.ConfigurableMessageListener
import app.connectivity.ConnectivityHandler2 as ConnectivityHandler
import app.pridetro.sheet.PrideTroBottomSheet as PrideTroDialog
import app.databinding.HomeFragmentBinding as FragmentHomeBinding
import app.databinding.HomeCollapsingToolbarLayoutBinding as HomeHeaderBinding
import deeplinks.OpenUriCommand
import app.extensions2.navigateWithSelectedTab
import feedback.OpenFeedbackCommand
import app.input.touch.FeedbackCardLight
import home.HomeActivityViewModel
import app.home.HomeViewModel
import app.home.HomeViewModelFactory as HomeViewModelProviderFactory
import images.ImageSetup as ImageModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.launchpad2.LaunchpadItem
import app.loading.FullscreenLoadingDialog
import helpers.setTopMargin
import messaging.MessageSource
import app.search.ModuleType
import navigation.NavigationTab as NavigationOrigin
import account.tooltip.AccountTooltipPresenter as HomeOnboarding
import app.calnoza.OrderAlertFactory as OrderAlertConfigs
import order.transition.SharedElements as OrderCardViews
import app.ordermenu.OrderContextMenuFragment as OrderContextMenuDialog
import app.promotion.navigation.PromotionData as PromotionAction
import app.promotion.navigation.promotionNavigatorLazy
import navigation.NavigationDestination as PromotionRoute
import app.banner.NortaBex
import app.mapping.toQuantity
import app.home.ui.HomeRecipeContent
import screens.BaseScreenFragment
import screens.HomeActivityView
import app.button.state.ButtonAction
import app.button.state.ButtonState as SlotCardAction
import app.slot.menu.SlotContextMenuFragment as SlotContextMenuDialog
import app.slotcard.SlotCardActionListener as SlotOptionsListener
import tabs.TabReselectListener
import theme.AppTheme
import app.deeplink.handler.HomeScreenCollapsingHeaderDelegate
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import app.snackbar.helpers.setStatusBarMode
import tooltipstate.TooltipUiState
import tooltip.OnboardingSurface
import account.tooltip.AccountTooltipConfig
import app.navigation5.TransitionAnimations
import app.trolley.uom.TrolleyQuantityUomDialog as UnitTypePickerDialog
import app.melbelio.ViewedProduct
import app.melbelio.ViewedProductListener
import app.snackbar.helpers.FragmentDialogs
import app.view.gone as hide
import app.snackbar.helpers.setDisposeOnLifecycleDestroyed as setDefaultCompositionStrategy
import app.view.visible as show
import app.snackbar.helpers.showAlertOnce as showAlert
import weburls.OpenExternalUrlCommand
import app.navigation4.XmlNavUris
import weburls.WebUrls
import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import lifecycle.AppLifecycleEvents

class HomeFragment :
    BaseScreenFragment<FragmentHomeBinding>(),
    TabReselectListener,
    SlotCardView.Listener,
    OrderCardView.OrderCardListener,
    OrderCardActionListener,
    ConfigurableMessageListener,
    SlotOptionsListener,
    ViewedProductListener {
    /**
     * Assisted factory that `HomeViewModelProviderFactory` uses to build the fragment's view
     * model; it must be injected before `viewModel` is first read.
     */
    @Inject
    internal lateinit var viewModelAssistedFactory: HomeViewModel.Factory

    /**
     * Checked before search, the orders link and the amend flow; when it reports offline, those
     * paths show an error instead of navigating.
     */
    @Inject
    lateinit var connectivityHandler: ConnectivityHandler

    /**
     * Account-icon onboarding; its `state` drives the tooltip surface, and the header is bound to
     * it only while accessibility is off.
     */
    @Inject
    lateinit var onboarding: HomeOnboarding

    /**
     * Set in `onFragAttach` and cleared in `onFragDetach`; every use is null-safe, so a call made
     * while detached does nothing.
     */
    private var activityView: HomeActivityView? = null

    /**
     * Activity-scoped, so this instance is shared with the activity's other fragments and is also
     * handed to the fragment view model as its base service view model.
     */
    private val bannerViewModel: BannerViewModel by activityViewModels()

    /**
     * Built lazily on first access by the custom factory, which combines the injected assisted
     * factory, the shared banner view model and this screen's name; the property is typed as the
     * `HomeFragmentViewModel` contract.
     */
    private val viewModel: HomeFragmentViewModel by viewModels<HomeViewModel> {
        HomeViewModelProviderFactory(
            assistedFactory = viewModelAssistedFactory,
            baseServiceViewModel = bannerViewModel,
            firebaseScreen = screenName,
        )
    }
    /**
     * Activity-scoped; supplies the sign-in and register tracking and the new-login flag used by
     * the signed-out view.
     */
    private val activityViewModel: HomeActivityViewModelContract by activityViewModels<HomeActivityViewModel>()

    /**
     * Activity-scoped; its `melbeLio` call starts the amend flow, and its state stream and error
     * LiveData report the outcome.
     */
    private val launchpadViewModel: MelbeLioContract by activityViewModels<MelbeLioViewModel>()

    /**
     * Created in `setupMotionLayout` once the layout is first drawn, so it stays null until then;
     * every use is null-safe.
     */
    private var tooltipController: HomeScreenCollapsingHeaderDelegate? = null

    /** The amend state comes as an RxJava 3 stream; its subscription ends with the view. */
    private val melbeLioDisposables = CompositeDisposable()

    /**
     * True from the start of a header transition until the delegate reports it completed; while
     * true, `onResume` skips the home refresh.
     */
    private var isRefreshing = false
    /**
     * The advert's scroll listener; it is held so it can be removed before a new one is added and
     * when the view is destroyed.
     */
    private var scrollListener: ViewTreeObserver.OnScrollChangedListener? = null

    /**
     * Top inset height reported by the header delegate, starting at 0; the in-store header reads
     * it as its top offset.
     */
    private val contentHeight = MutableStateFlow(0)

    /** Whether the collapsing header last settled collapsed; the in-store header shrinks with it. */
    private val isHeaderCollapsed = mutableStateOf(false)
    /**
     * Fed each header state the delegate emits, through `observeTooltipEvents`.
     */
    private val onHeaderStateChanged = InStoreHeaderStateLambda(isHeaderCollapsed)
    /**
     * Replay of one lets a collector that starts late still receive the most recent header state.
     */
    private val eventFlow = MutableSharedFlow<HomeScreenCollapsingHeaderDelegate.HeaderState>(replay = 1)

    /**
     * Registered when the fragment is constructed, since activity-result launchers have to be
     * registered before the fragment is created; the personalised-message screen returns its
     * result here.
     */
    private val productLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleProductResult(result)
        }

    /**
     * Gets its destination map from `getPromotionRoutes`, which is empty unless `isFirstRun` is
     * true.
     */
    private val promotionNavigator by promotionNavigatorLazy {
        getPromotionRoutes()
    }

    /**
     * Held as a `Lazy` so `onDestroy` can check `isInitialized()` and release the player only if
     * an advert actually created it.
     */
    private val exoPlayerLazy = lazy {
        // DefaultLoadControl's buffer arguments are min buffer, max buffer, buffer needed to start
        // playback, and buffer needed after a rebuffer. Playback here starts once 2.5 s are
        // buffered and keeps about 5 s ahead.
        val loadControl =
            DefaultLoadControl
                .Builder()
                .setBufferDurationsMs(5000, 5000, 2500, 5000)
                .build()
        ExoPlayer
            .Builder(requireContext())
            .setLoadControl(loadControl)
            .build()
    }
    private val exoPlayer: ExoPlayer by exoPlayerLazy

    override val logTag: String get() = "HomeFragment"

    override val screenName: FirebaseScreen.Home get() = FirebaseScreen.Home

    /**
     * Builds the binding and puts content in every Compose slot before the base class uses the
     * root. Each slot uses the dispose-on-lifecycle-destroyed strategy so its composition lives as
     * long as the binding. Tooltip event collection starts first so no header state is missed.
     */
    override fun setupBinding(): FragmentHomeBinding {
        // Collects header states into `onHeaderStateChanged` and releases the refresh gate once a
        // transition completes.
        observeTooltipEvents()
        val binding = FragmentHomeBinding.inflate(layoutInflater)

        binding.signedOutViewCompose.setDefaultCompositionStrategy()
        binding.signedOutViewCompose.setContent {
            AppTheme {
                signedOutView(
                    onSignInClick = ::onSignInClicked,
                    onCreateAccountClick = ::onRegisterClicked,
                )
            }
        }

        binding.slotCardContainer.setDefaultCompositionStrategy()
        binding.slotCardContainer.setContent {
            AppTheme {
                // The card's own actions reach this fragment through SlotCardView.Listener.
                val slotCardState by viewModel.slotCardState().collectAsStateWithLifecycle()
                // Visibility is switched inside the composition, so the container follows each new
                // slot-card state with no separate observer.
                if (slotCardState.isVisible) {
                    binding.slotCardContainer.show()
                    slotCard(slotCardState, this@HomeFragment)
                } else {
                    binding.slotCardContainer.hide()
                }
            }
        }

        binding.quickActionsView.setDefaultCompositionStrategy()
        binding.quickActionsView.setContent {
            AppTheme {
                val quickActionsState by viewModel.quickActionsState().collectAsStateWithLifecycle()
                // Quick-action taps are tracked by the view model and then dispatched by this
                // fragment.
                quickActionsView(
                    state = quickActionsState,
                    onBookSlotClick = {
                        viewModel.onBookSlotNudgeClicked()
                        setSlotSelected(false)
                    },
                    onLaunchpadItemClick = ::onLaunchpadItemClick,
                    // Impressions are tracked per item, below; the launchpad as a whole is not.
                    onLaunchpadViewed = {},
                    onLaunchpadItemViewed = ::onLaunchpadItemViewed,
                )
            }
        }

        binding.configurableMessageComposeView.setDefaultCompositionStrategy()
        binding.configurableMessageComposeView.setContent {
            AppTheme {
                // A null message composes nothing; `onClose` hides the view once the user
                // dismisses it.
                val message by viewModel.configurableMessage().collectAsStateWithLifecycle()
                message?.let { ConfigurableMessageComposeView(it, this@HomeFragment) }
            }
        }

        binding.ordersContentView.setDefaultCompositionStrategy()
        binding.ordersContentView.setContent {
            AppTheme {
                val ordersState by viewModel.ordersState().collectAsStateWithLifecycle()
                // The section shows only while there are order cards.
                LaunchedEffect(ordersState.isVisible) { binding.ordersContentView.isVisible = ordersState.isVisible }
                // Cards are rebuilt into `OrdersState` on each emission; card and footer taps come
                // back through the order-card listener methods below.
                OrdersContainerView(
                    ordersState = OrdersState(ordersState.isVisible, ordersState.cards),
                    listener = this@HomeFragment,
                    compactCompletedOrder = false,
                    wismoEnabled = viewModel.isWismoEnabled(),
                    onGoToMyOrders = ::openAllOrders,
                )
            }
        }

        binding.helpMeGetStartedView.setDefaultCompositionStrategy()
        binding.helpMeGetStartedView.setContent {
            AppTheme {
                // Starts from a default `GetStartedCardState` until the view model emits its first
                // value.
                val getStartedState by viewModel.getStartedCardState()
                    .collectAsStateWithLifecycle(initialValue = GetStartedCardState())
                if (getStartedState.showCard) {
                    HelpMeGetStartedCard(
                        onDismiss = {
                            viewModel.onGetStartedCardDismissed()
                            binding.helpMeGetStartedView.hide()
                        },
                    )
                }
            }
        }

        binding.categoriesCarouselView.setDefaultCompositionStrategy()
        binding.categoriesCarouselView.setContent {
            AppTheme {
                // Category taps open the item's deep link; images are resolved through the view
                // model.
                CategoriesCarousel(
                    viewModel = viewModel,
                    onItemClick = ::openCyleRenItem,
                    imageProvider = ::getCategoryImage,
                )
            }
        }

        binding.contentCardsCarouselView.setDefaultCompositionStrategy()
        binding.contentCardsCarouselView.setContent {
            AppTheme {
                ContentCardsCarousel(
                    viewModel = viewModel,
                    onCardClick = ::openModuleLink,
                    onCardViewed = ::trackModuleView,
                )
            }
        }

        binding.productPodCarouselView.setDefaultCompositionStrategy()
        binding.productPodCarouselView.setContent {
            AppTheme {
                // Each pod callback maps to a fragment method that tracks the action and then
                // navigates, edits the trolley or records the impression.
                ProductPodCarousel(
                    viewModel = viewModel,
                    onProductClick = ::openProductDetail,
                    onPersonaliseClick = ::openPersonalisedMessage,
                    onSearchClick = ::navigateToSearch,
                    onPromotionClick = ::navigateToPromotion,
                    onUnitChange = ::changeQuantityUnit,
                    onProductViewed = ::onProductViewed,
                    onFavouriteClick = ::toggleFavourite,
                    imageUrlBuilder = ::buildImageUrl,
                )
            }
        }

        binding.seasonalBannerView.setDefaultCompositionStrategy()
        binding.seasonalBannerView.setContent {
            AppTheme {
                val seasonalBanner by viewModel.seasonalBanner().collectAsStateWithLifecycle()
                // A banner whose colours do not parse is not shown.
                val themeColors = seasonalBanner?.toColorScheme()
                // Keyed on whether colours parsed, so the visibility and margin change runs only
                // when the banner appears or disappears, not on every recomposition.
                LaunchedEffect(themeColors != null) { setSeasonalBannerVisible(themeColors != null) }
                themeColors?.let {
                    FennoLiaContent(
                        it,
                        Modifier.padding(16.dp),
                        onClick = { openSeasonalBanner(it.ctaDeeplink) },
                        resolveUrl = viewModel::contentImageUrl,
                    )
                }
            }
        }

        binding.recipesContentView.setDefaultCompositionStrategy()
        binding.recipesContentView.setContent {
            val recipesState by viewModel.recipesState.collectAsStateWithLifecycle()
            // An empty recipes state hides the view and returns before composing anything.
            if (recipesState.isEmpty) {
                binding.recipesContentView.hide()
                return@setContent
            }
            binding.recipesContentView.show()
            HomeRecipeContent(
                recipesState,
                viewModel::buildImageUrl,
                { id, index -> openRecipeCategory(id.value, index) },
                ::onSearchTapped,
            )
        }

        binding.tooltipComposeView.setDefaultCompositionStrategy()
        binding.tooltipComposeView.setContent {
            // Starts hidden, using a default `TooltipUiState`, until the view model emits.
            val tooltipState by viewModel.tooltipState.collectAsStateWithLifecycle(initialValue = TooltipUiState())
            val onboardingState by onboarding.state.collectAsStateWithLifecycle()
            // The view's visibility follows `isVisible` and changes only when that flag changes.
            LaunchedEffect(tooltipState.isVisible) {
                setTooltipVisible(tooltipState.isVisible)
            }
            OnboardingSurface(
                AccountTooltipConfig().createStep(0, 1, isFakeStep = tooltipState.isVisible),
                onboardingState,
                getString(R.string.account_icon_accessibility_source_name),
                { _, _ -> viewModel.onTooltipDismissed() },
                isClickable = false,
            )
        }

        binding.homeFeedbackCard.setDefaultCompositionStrategy()
        binding.homeFeedbackCard.setContent {
            FeedbackCardLight(
                R.string.home_feedback_title,
                R.string.home_feedback_text,
                R.string.home_feedback_action_text,
                Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 72.dp),
                onClick = ::openFeedback,
            )
        }
        return binding
    }

    /**
     * Wires state that lives outside the Compose slots: sign-in state, the personalisation banner,
     * amend results and one-off prompts.
     */
    override fun setupUiBindings() {
        viewModel.loggedInState.observe(viewLifecycleOwner) {
            setSignedOutState(it)
        }

        // The banner is shown only for a non-null prompt and only while the fragment is visible to
        // the user.
        viewModel.enablePersonalisationPrompt.observe(viewLifecycleOwner) { prompt ->
            if (prompt != null && isCurrentlyVisible) {
                activityView?.showBanner(prompt)
            }
        }

        // Each amend state first dismisses the loading dialog and then acts on the state; the
        // subscription is cleared in `onDestroyView`.
        launchpadViewModel.stateSubject
            .subscribe { state ->
                hideMelbeLioLoadingDialog()
                handleMelbeLioState(state)
            }.addTo(melbeLioDisposables)

        // A failure also dismisses the loading dialog, so the spinner never outlives the request.
        launchpadViewModel.errorState.observe(viewLifecycleOwner) {
            hideMelbeLioLoadingDialog()
        }

        // These collectors run only while the view is resumed, so prompts and link requests are
        // not acted on while the screen is in the background; they restart on each resume.
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                launch { viewModel.customerPrompts.collect { showPrideTro(it) } }
                launch { viewModel.bookSlotPrompts.collect { showNortaBex(it) } }
                launch { viewModel.christmasAdvertState().collect { onChristmasAdvertStateUpdate(it) } }
                launch { bannerViewModel.linkRequests.collect { openContentLink(it) } }
                launch { bannerViewModel.searchRequests.collect { openSearchResults(it) } }
            }
        }
    }

    /**
     * Runs after the base layout setup; the in-store header must be composed before the motion
     * layout delegate starts reporting insets.
     */
    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        setupInStoreHeader()
        setupMotionLayout(savedInstanceState)
        setStatusBarBackground()
        // The accessibility flag is sampled once here; `showOnboarding` checks it again when
        // binding the header.
        viewModel.setAccessibilityEnabled(isAccessibilityEnabled(requireContext()))
    }

    private fun observeTooltipEvents() {
        lifecycleScope.launch {
            // Collection runs while the view is at least CREATED, which covers the whole time the
            // header can emit.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                eventFlow.collect { event ->
                    onHeaderStateChanged(event)
                    // A completed transition ends the interaction and reopens the refresh gate
                    // that `resumeFragment` closed.
                    if (event.isCompleted()) pauseFragment()
                }
            }
        }
    }

    /**
     * Defers building the header delegate until just before the first draw, when the MotionLayout
     * has been measured. The saved state is passed on so the collapsed or expanded position
     * survives recreation.
     */
    private fun setupMotionLayout(savedInstanceState: Bundle?) {
        val motionLayout = binding.homeMotionLayout
        motionLayout.doOnPreDraw {
            // The delegate is given callbacks instead of the fragment itself: status bar mode,
            // menu taps, onboarding anchors, transition completion and the top inset all come back
            // through fragment methods.
            tooltipController =
                HomeScreenCollapsingHeaderDelegate(
                    getMotionLayout = { motionLayout },
                    updateStatusBarColor = { isLight ->
                        requireActivity().window.setStatusBarMode(isLight, android.graphics.Color.TRANSPARENT)
                    },
                    getViewLifecycleOwner = ::getViewLifecycleOwner,
                    salutation = viewModel.greeting(),
                    getBackground = viewModel::fetchBackgroundUrl,
                    onMenuItemClick = ::onMenuItemSelected,
                    showAccountWarningBadge = viewModel.needsAttention(),
                    registerAccountTooltipAnchorPoints = ::showOnboarding,
                    onHeaderTransitionCompleted = ::showTooltip,
                    onInsetTopHeight = ::updateContentHeight,
                    isShowingInStoreHeaderStream = branchSelectedFlow(),
                ).also { it.bindView(savedInstanceState, layoutInflater) }
            // The header delegate owns the scene's single transition listener; the start of a
            // transition is taken from an added one.
            motionLayout.addTransitionListener(
                object : TransitionAdapter() {
                    // Any transition start marks the header as busy, which suppresses
                    // `refreshHomeIfNeeded` until completion.
                    override fun onTransitionStarted(motionLayout: MotionLayout, startId: Int, endId: Int) = resumeFragment()
                },
            )
        }
    }

    /**
     * Runs in a coroutine because `emit` suspends; the replay buffer holds the latest state for
     * `observeTooltipEvents`.
     */
    private fun showTooltip(state: HomeScreenCollapsingHeaderDelegate.HeaderState) {
        lifecycleScope.launch {
            eventFlow.emit(state)
        }
    }

    private fun setSignedOutState(isLoggedIn: Boolean) {
        binding.apply {
            if (isLoggedIn) {
                hideSignedOutView()
            } else {
                showSignedOutView()
            }
        }
    }

    private fun FragmentHomeBinding.showSignedOutView() {
        signedOutViewCompose.show()
    }

    private fun FragmentHomeBinding.hideSignedOutView() {
        signedOutViewCompose.hide()
    }

    /**
     * Skipped while a header transition is in progress; `startJobs` and `observeAppStart` call
     * `refreshHome` directly, without this gate.
     */
    private fun refreshHomeIfNeeded() {
        if (!isRefreshing) {
            viewModel.refreshHome()
        }
    }

    /**
     * Clears the busy flag and tells the activity the home interaction ended.
     */
    private fun pauseFragment() {
        isRefreshing = false
        activityView?.onHomeInteractionEnded()
    }

    /**
     * Sets the busy flag and tells the activity the home interaction began.
     */
    private fun resumeFragment() {
        isRefreshing = true
        activityView?.onHomeInteractionStarted()
    }

    /**
     * Paints the content layout white behind the transparent status bar that `onResume` sets.
     */
    private fun setStatusBarBackground() {
        binding.contentLayout.setBackgroundColor(
            getColor(requireContext(), R.color.white),
        )
    }

    private fun setTransparentStatusBar() {
        activityView?.setStatusBarColor(android.R.color.transparent)
    }

    /**
     * Navigates inside the nav graph under the home tab; a non-null route is passed in the bundle
     * under "nav_host_route", otherwise no arguments are sent.
     */
    private fun navigateToRecipes(route: RecipeRoute? = null) {
        activityView?.let {
            it.navigate(
                currentScreenId = R.id.home_screen,
                navigateToId = R.id.navigate_to_recipes_screen,
                changeTabTo = NavigationOrigin.HomeTab,
                args = route?.let { bundleOf("nav_host_route" to route) },
            )
        }
    }

    private fun openBranchMap(branch: Branch) {
        viewModel.trackBranchClick()
        OpenBranchDetailsCommand(
            activity = requireActivity(),
            branch = branch,
            transition = TransitionAnimations(enter = R.anim.slide_in_down, exit = R.anim.slide_out_down),
        ).execute()
    }

    /**
     * Tracked as a recipes click and then sent to the recipes screen.
     */
    private fun onSearchTapped() {
        viewModel.trackRecipesClick()
        openFullScreenAlert()
    }

    /**
     * The search runs through the login-aware error handler; `type` is passed through unchanged.
     */
    private fun navigateToSearch(
        searchTerm: String,
        type: Int,
    ) {
        runWithErrorHandler {
            viewModel.searchFor(searchTerm, type)
        }
    }

    /** Opens the link of a clicked content module; a link nothing handles is logged. */
    private fun openContentLink(url: String) {
        try {
            OpenUriCommand(requireContext(), url).execute()
        } catch (ex: Throwable) {
            logger.logError("HomeFragment", ex, "Could not open $url")
        }
    }

    /**
     * Used for search requests from the shared banner view model; the term is sent as a one-item
     * list.
     */
    private fun openSearchResults(searchTerm: String) {
        SearchNavigator(requireContext(), listOf(searchTerm), null).launchSearch()
    }

    private fun selectTab(tabId: String) {
        viewModel.trackTabSelected(tabId, screenName)
    }

    private fun openQuickShop() {
        viewModel.selectedTabName.also {
            viewModel.onQuickShopOpened(it)
        }
    }

    /**
     * Tracks the order id and value before opening the payment screen for that order.
     */
    private fun openPayNow(
        orderId: String,
        orderValue: String,
    ) {
        viewModel.trackPayNowClick(orderId, orderValue)
        OpenPayNowCommand(
            context = requireContext(),
            orderId = orderId,
        ).execute()
    }

    /**
     * Tracking happens only for the payment-failed variant, but the number is dialled in every
     * case.
     */
    private fun handlePaymentFailure(
        isPaymentFailed: Boolean,
        number: Int,
    ) {
        if (isPaymentFailed) {
            viewModel.trackPaymentFailedCall()
        }
        dialNumber(number)
    }

    /**
     * `number` is a string resource id; the dialled text is the resolved string.
     */
    private fun dialNumber(number: Int) {
        OpenDialNumberCommand(requireContext(), getString(number)).dial()
    }

    /**
     * Shows the order context menu unless one with the same tag is already showing, so repeated
     * taps never stack menus.
     */
    override fun onHeaderOptionsSelected(
        orderId: String,
        orderDate: String,
        orderCarouselIndex: Int,
        compactCompletedOrder: Boolean,
        actionList: List<OrderCardActionType>,
    ) {
        val fragmentManager = childFragmentManager
        val isActive =
            FragmentDialogs.isShowingByTag(
                fragmentManager,
                DialogTag.ORDER_CONTEXT_OPTIONS_MENU.toString(),
            )

        if (!isActive) {
            OrderContextMenuDialog
                .newInstance(
                    orderId,
                    orderDate,
                    orderCarouselIndex,
                    compactCompletedOrder,
                    actionList,
                ).show(
                    childFragmentManager,
                    DialogTag.ORDER_CONTEXT_OPTIONS_MENU.toString(),
                )
        }
    }

    override fun showActionMenu(
        menuTitle: String,
        actionList: List<ButtonAction>,
    ) {
        // Same one-at-a-time guard as the order menu, keyed by the slot menu tag.
        if (FragmentDialogs.isShowingByTag(childFragmentManager, DialogTag.SLOT_CONTEXT_OPTIONS_MENU.toString())) {
            return
        }
        SlotContextMenuDialog
            .newInstance(menuTitle, actionList)
            .show(childFragmentManager, DialogTag.SLOT_CONTEXT_OPTIONS_MENU.toString())
    }

    /**
     * Receives the personalised-message screen's result. Anything but RESULT_OK is ignored. An OK
     * result must carry "product", "quantity" and "message" extras, or the non-null assertions
     * throw. A missing "index" becomes -1.
     */
    private fun handleProductResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) {
            return
        }

        val intent = result.data!!
        val product =
            if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra("product", Product::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("product") as? Product
            }!!
        val quantity =
            if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra("quantity", Quantity::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("quantity") as? Quantity
            }!!
        val message = intent.getStringExtra("message")!!
        val index = intent.getIntExtra("index", -1)
        onPersonalisedMessageResult(product.lineNumber, quantity, message, index)
    }

    private fun onPersonalisedMessageResult(
        lineNumber: String,
        quantity: Quantity,
        message: String,
        index: Int,
    ) {
        viewModel.updatePersonalisedMessage(lineNumber, quantity, message, index)
    }

    /**
     * Every viewed product is tracked and also recorded in the view model.
     */
    override fun onViewedProductChanged(viewedProduct: ViewedProduct) {
        viewModel.trackViewedProduct(viewedProduct)
        viewModel.addViewedProduct(viewedProduct)
    }

    /**
     * Returns true when the id is one of the handled menu items and false otherwise, so the caller
     * can fall back to default handling.
     */
    fun onMenuItemSelected(itemId: Int): Boolean {
        when (itemId) {
            R.id.trolley_menu_item -> {
                activityView?.goTrolley()
                viewModel.trackTrolleyMenuClick()
            }
            R.id.shopping_list_menu_item -> openShoppingListFromMenu()
            // The search bar and the toolbar search view both lead to the same search entry.
            R.id.search_bar,
            R.id.toolbar_searchview,
            -> openSearch()
            R.id.account_menu_item -> {
                viewModel.trackAccountMenuClick()
                openMyAccount()
            }
            else -> return false
        }
        return true
    }

    fun openShoppingListFromMenu() {
        openShoppingList()
    }

    private fun navigateToPromotion(
        lineNumber: String,
        viewIndexToFocus: Int,
    ) {
        runWithErrorHandler {
            viewModel.openPromotion(lineNumber, viewIndexToFocus)
        }
    }

    /**
     * When `isFirstRun` is true, each promotion-type destination id maps to a navigation action
     * leaving the home screen; otherwise the map is empty.
     */
    private fun getPromotionRoutes(): Map<Int, PromotionRoute> =
        when (viewModel.isFirstRun) {
            true ->
                mapOf(
                    R.id.promotion_screen to
                        PromotionRoute.NavigationAction(R.id.home_screen, R.id.navigate_to_promotion_screen),
                    R.id.meal_deal_screen to
                        PromotionRoute.NavigationAction(R.id.home_screen, R.id.navigate_to_meal_deal_screen),
                    R.id.meal_deals_landing_screen to
                        PromotionRoute.NavigationAction(R.id.home_screen, R.id.navigate_to_meal_deals_landing_screen),
                    R.id.category_screen to
                        PromotionRoute.NavigationAction(R.id.home_screen, R.id.navigate_to_category_screen),
                    R.id.similar_products_screen to
                        PromotionRoute.NavigationAction(R.id.home_screen, R.id.navigate_to_similar_products_screen),
                )
            false -> emptyMap()
        }

    private fun handlePromotionAction(action: PromotionAction) {
        promotionNavigator.navigate(action)
    }

    private fun refreshTrolley() {
        viewModel.refreshTrolley()
    }

    /**
     * With `isFirstRun` true this opens the in-app shopping list, otherwise the account help web
     * page; the click is tracked either way.
     */
    private fun openShoppingList() {
        viewModel.trackShoppingListClick()

        if (viewModel.isFirstRun) {
            openShoppingListScreen()
        } else {
            openAccountHelp()
        }
    }

    private fun openShoppingListScreen() {
        // Signed-out users are sent to login instead, and navigation stops.
        if (!viewModel.isLoggedIn) {
            OpenLoginCommand(requireActivity(), isNewLoginEnabled = viewModel.isNewLoginEnabled).execute()
            return
        }
        findNavController().navigateWithSelectedTab(
            currentScreenId = R.id.home_screen,
            navigateToId = R.id.navigate_to_shopping_list_screen,
        )
    }

    private fun openTrolleyCheckout() {
        viewModel.trackTrolleyClick()
        OpenTrolleyCommand.from(context = requireContext()).execute()
    }

    /**
     * Offline shows the no-network dialog; online opens the trolley help web page.
     */
    private fun openAllOrders() {
        if (!connectivityHandler.isConnected()) {
            showNoNetworkErrorDialog()
        } else {
            openTrolleyHelp()
        }
    }

    /**
     * Tracked as a view-all-orders click before the trolley help URL opens.
     */
    private fun openTrolleyHelp() {
        requireContext().also {
            viewModel.trackViewAllOrdersClick()
            OpenUriCommand(it, WebUrls().trolleyHelpUrl()).execute()
        }
    }

    /**
     * Members open the membership page; anyone else opens the join page.
     */
    private fun openMembership(hasMembership: Boolean) {
        val urls = WebUrls()
        val url = if (hasMembership) urls.membershipUrl() else urls.joinMembershipUrl()
        OpenUriCommand(requireContext(), url).execute()
    }

    private fun openOffers(hasMembership: Boolean) {
        // Tracked only for signed-in users without membership; the offers page opens for everyone.
        if (viewModel.isLoggedIn && !hasMembership) {
            viewModel.trackOffersClick()
        }
        OpenUriCommand(requireContext(), WebUrls().offersUrl()).execute()
    }

    private fun openSearch() {
        // Offline shows a network banner and returns before tracking, so no click is recorded.
        if (!connectivityHandler.isConnected()) {
            activityView?.showBanner(BannerType.NETWORK_ERROR)
            return
        }

        viewModel.trackSearchClick()

        if (viewModel.isFirstRun) {
            activityView?.let {
                it.navigate(
                    currentScreenId = R.id.home_screen,
                    navigateToId = R.id.navigate_to_search_screen,
                    changeTabTo = NavigationOrigin.HomeTab,
                )
            }
        } else {
            OpenSearchCommand(requireActivity()).execute()
        }
    }

    /**
     * With `isFirstRun` true, navigates in-app to My Account; otherwise opens it with a command.
     */
    private fun openMyAccount() {
        if (viewModel.isFirstRun) {
            findNavController().navigateWithSelectedTab(
                currentScreenId = R.id.home_screen,
                navigateToId = R.id.navigate_from_home_to_my_account_screen,
            )
            return
        }
        OpenAccountCommand(requireContext()).execute()
    }

    private fun openFullScreenAlert() {
        if (viewModel.isFirstRun) {
            navigateToRecipes()
            return
        }
        OpenRecipesCommand(requireContext()).execute()
    }

    /**
     * `true` edits the current slot and `false` books a new one; the activity opens booking in
     * both cases.
     */
    private fun setSlotSelected(changeSlot: Boolean) {
        if (changeSlot) {
            viewModel.editSlot()
        } else {
            viewModel.bookSlot()
        }

        activityView?.openBookSlot()
    }

    private fun openCheckout() {
        activityView?.openCheckout(screenName)
    }

    /**
     * One command is built, then either converted to nav arguments (when `isFirstRun` is true) or
     * executed directly. `screenContext.screen` must be non-null, because tracking asserts it.
     */
    private fun openProductDetail(
        lineNumber: String,
        productId: String,
        hasPromotion: Boolean,
        promotionDescription: String?,
        index: Int,
    ) {
        val screenContext = viewModel.screenContext
        viewModel.trackProductClick(lineNumber, index, screenContext.screen!!)

        val command =
            OpenProductDetailsCommand(
                requireContext(),
                lineNumber,
                productId,
                hasPromotion,
                promotionDescription,
                index,
                screenContext.screen,
                findingMethod = screenContext.findingMethod,
            )

        if (viewModel.isFirstRun) {
            findNavController().navigateWithSelectedTab(
                currentScreenId = R.id.home_screen,
                navigateToId = R.id.navigate_to_product_screen,
                args = command.toBundle(),
            )
        } else {
            command.execute()
        }
    }

    private fun openPersonalisedMessage(
        lineNumber: String,
        quantity: ProductQuantity,
        index: Int,
    ) {
        // An unknown line number does nothing. A product that already has a message opens in edit
        // mode, otherwise in add-to-trolley mode. The result returns through `productLauncher`.
        val product = viewModel.findProduct(lineNumber) ?: return
        val mode =
            if (product.personalisedMessage != null) PersonalisedMessageMode.EDIT else PersonalisedMessageMode.ADD_TO_TROLLEY
        runWithErrorHandler {
            OpenPersonalisedMessageCommand(
                requireActivity(),
                productLauncher,
                product,
                quantity.toQuantity(),
                mode,
                index,
            ).execute()
        }
    }

    private fun toggleFavourite(
        lineNumber: String,
        position: Int,
    ) {
        // The product lookup runs first, so an unknown line number stops here even for signed-out
        // users; signed-out users are then sent to login.
        val product = viewModel.findProduct(lineNumber) ?: return
        if (!viewModel.isLoggedIn) {
            OpenLoginCommand(requireActivity(), isNewLoginEnabled = viewModel.isNewLoginEnabled).execute()
            return
        }
        // The current favourite flag decides the direction: favourites are removed, other products
        // are added with their position and this screen.
        if (product.isFavourite) {
            viewModel.removeFromFavourites(product)
        } else {
            viewModel.addToFavourites(product, position, screenName)
        }
    }

    /**
     * Registers the result listener before showing the picker; both use the key
     * "change_quantity_unit_type". A later registration replaces the earlier listener, and it is
     * tied to the view lifecycle.
     */
    private fun changeQuantityUnit(
        lineNumber: String,
        currentUnit: QuantityUnit,
        index: Int,
    ) {
        parentFragmentManager.setFragmentResultListener(
            "change_quantity_unit_type",
            viewLifecycleOwner,
        ) { _, bundle ->
            val measure =
                if (Build.VERSION.SDK_INT >= 33) {
                    bundle.getSerializable("selected_item", UnitsOfMeasure::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    bundle.getSerializable("selected_item") as? UnitsOfMeasure
                } ?: return@setFragmentResultListener
            viewModel.changeUnitOfMeasure(lineNumber, measure, index)
        }
        // The current unit is converted by name into the SDK enum to preselect it in the picker.
        UnitTypePickerDialog(UnitsOfMeasure.safeValueOf(currentUnit.name))
            .show(parentFragmentManager, "change_quantity_unit_type")
    }

    private fun onProductViewed(
        lineNumber: String,
        index: Int,
        tabName: String?,
    ) {
        // Builds a `ViewedProduct` from the pod's data; when the pod gives no tab name, the view
        // model's selected tab is used.
        val product = viewModel.findProduct(lineNumber) ?: return
        val viewedProduct =
            ViewedProduct(
                product,
                index,
                tabName = tabName ?: viewModel.selectedTabName,
                screenName = screenName.value,
            )
        onViewedProductChanged(viewedProduct)
    }

    /**
     * With `isFirstRun` true, opens the order page by deep link; otherwise executes the reorder
     * command.
     */
    private fun openOrderAction(orderId: String) {
        if (viewModel.isFirstRun) {
            activityView?.navigateToDeepLink(XmlNavUris().sftoPage(orderId))
            return
        }
        OpenReorderCommand(requireContext(), orderId).execute()
    }

    /**
     * Offline shows the error dialog without starting. Otherwise the loading dialog is shown
     * before the request, and the state stream observed in `setupUiBindings` dismisses it.
     */
    private fun startMelbeLio(orderId: String) {
        if (!connectivityHandler.isConnected()) {
            showNoNetworkErrorDialog()
            return
        }
        showMelbeLioLoadingDialog()
        launchpadViewModel.melbeLio(orderId)
    }

    /**
     * `withResumed` waits until the fragment's lifecycle is resumed before launching the
     * cancellation.
     */
    private fun confirmCancelOrder(orderId: String) {
        lifecycleScope.launch {
            lifecycle.withResumed {
                launch {
                    viewModel.cancelOrder(orderId)
                }
            }
        }
    }

    /**
     * Only the INITIATE operation is acted on: success opens the trolley and failure shows the
     * amend error alert; other operations are ignored.
     */
    private fun handleMelbeLioState(state: MelbeLioState) {
        when (state.operation) {
            MelbeLioStatus.INITIATE -> {
                if (state.success) {
                    activityView?.goTrolley()
                } else {
                    showMelbeLioErrorDialog()
                }
            }
            else -> Unit
        }
    }

    /**
     * Shown only while the host activity exists and is not finishing, and never twice. Otherwise
     * the attempt is logged.
     */
    private fun showMelbeLioLoadingDialog() {
        if (activity != null && activity?.isFinishing != true) {
            val tag = DialogTag.FULLSCREEN_LOADING
            if (FragmentDialogs.isShowingByTag(parentFragmentManager, tag.toString())) {
                return
            }
            val dialog = FullscreenLoadingDialog()
            // The request code comes from the tag's `invoke`; FULLSCREEN_LOADING has ordinal 0, so
            // its code is 2000.
            dialog.setTargetFragment(this, tag())
            dialog.show(parentFragmentManager, tag.toString())
            return
        }
        logger.logError("HomeFragment", message = "Unable to showMelbeLioLoadingDialog, Fragment not attached")
    }

    /**
     * Same attachment check as showing; dismissal is by the loading tag on the parent fragment
     * manager.
     */
    private fun hideMelbeLioLoadingDialog() {
        if (activity != null && activity?.isFinishing != true) {
            FragmentDialogs.dismissByTag(parentFragmentManager, DialogTag.FULLSCREEN_LOADING.toString())
            return
        }
        logger.logError("HomeFragment", message = "Unable to hideMelbeLioLoadingDialog, Fragment not attached")
    }

    private fun showMelbeLioErrorDialog() {
        childFragmentManager.showAlert(OrderAlertConfigs.amendErrorAlert(), "amend_order_error")
    }

    private fun showMelbeLioDialog(orderId: String) {
        childFragmentManager.showAlert(OrderAlertConfigs.melbeLioAlert(orderId), "amend_order")
    }

    private fun showSimultaneousAmendError() {
        childFragmentManager.showAlert(OrderAlertConfigs.simultaneousAmendAlert(), "simultaneous_amend_order_error")
    }

    /**
     * Only an explicit false from the activity blocks the prompt; while detached the comparison is
     * not false, so the dialog is still shown.
     */
    private fun showNortaBex(prompt: NortaBex) {
        if (activityView?.canShowDialog() == false) {
            return
        }
        NortaBexDialog(prompt).show(childFragmentManager, "book_slot_prompt")
    }

    private fun showPrideTro(prompt: PrideTro) {
        if (activityView?.canShowDialog() == false) {
            return
        }
        PrideTroDialog(prompt).show(childFragmentManager, "customer_prompt")
    }

    /**
     * With accessibility on, the onboarding is never bound to the header.
     */
    private fun showOnboarding(headerBinding: HomeHeaderBinding) {
        if (!isAccessibilityEnabled(requireContext())) {
            onboarding.bindView(headerBinding)
        }
    }

    /**
     * The block is handed over together with the sign-in state and the root view.
     */
    private fun runWithErrorHandler(block: () -> Unit) {
        errorHandler.showLoginRequiredDialog(binding.root, requireActivity(), viewModel.isLoggedIn, block)
    }

    /**
     * Each click is tracked with its index and item before dispatch; item types not listed do
     * nothing after tracking.
     */
    private fun onLaunchpadItemClick(
        index: Int,
        launchpadItem: LaunchpadItem,
    ) {
        viewModel.trackLaunchpadClick(index, launchpadItem)
        when (launchpadItem) {
            is LaunchpadItem.BookSlot -> setSlotSelected(false)
            is LaunchpadItem.ChangeSlot -> setSlotSelected(true)
            is LaunchpadItem.Orders -> openTrolleyHelp()
            is LaunchpadItem.Vouchers -> openOffers(viewModel.hasMembership)
            is LaunchpadItem.ShoppingList -> openShoppingList()
            is LaunchpadItem.MembershipCard -> openMembership(viewModel.hasMembership)
            is LaunchpadItem.Recipes -> openFullScreenAlert()
            else -> Unit
        }
    }

    private fun onLaunchpadItemViewed(
        index: Int,
        launchpadItem: LaunchpadItem,
    ) {
        viewModel.trackLaunchpadImpression(index, launchpadItem)
    }

    private fun getCategoryImage(categoryImageParams: CategoryImageParams): ImageModel =
        viewModel.getCategoryImage(categoryImageParams)

    private fun buildImageUrl(
        baseUrl: String,
        width: Int,
        height: Int,
    ): String = viewModel.buildImageUrl(baseUrl, width, height)

    /**
     * True whenever a branch is selected; the header delegate uses it to know when the in-store
     * header shows.
     */
    private fun branchSelectedFlow(): Flow<Boolean> = viewModel.selectedBranch.map { it != null }

    /**
     * The click is tracked before the open, so a link that fails to open is still counted and then
     * logged.
     */
    private fun openSeasonalBanner(deepLink: String) {
        viewModel.trackSeasonalBannerClick()
        try {
            OpenUriCommand(requireContext(), deepLink).execute()
        } catch (ex: Throwable) {
            logger.logError("HomeFragment", ex, "\ud83d\udca5 Couldn't open uri from seasonal banner")
        }
    }

    /**
     * Shows or hides the banner and moves the recipes section closer (banner shown) or further
     * down (banner hidden).
     */
    private fun setSeasonalBannerVisible(isVisible: Boolean) {
        val margin = if (isVisible) R.dimen.margin_x_small else R.dimen.margin_medium_large
        binding.seasonalBannerView.isVisible = isVisible
        binding.recipesContentView.setTopMargin(requireContext().resources.getDimensionPixelSize(margin))
    }

    /**
     * The classification is used only for tracking; the logger is passed to the command.
     */
    private fun openExternalLink(
        url: String,
        classification: String,
    ) {
        viewModel.trackExternalLinkClick(url, classification)
        OpenExternalUrlCommand(requireContext(), url, logger).execute()
    }

    private fun openFeedback() {
        viewModel.trackFeedbackClick()
        OpenFeedbackCommand(requireContext()).execute()
    }

    /**
     * Hides the view at once; `onClose` also tells the view model, so the message stays dismissed.
     */
    private fun hideConfigurableMessage() {
        binding.configurableMessageComposeView.hide()
    }

    private fun setTooltipVisible(isVisible: Boolean) {
        binding.tooltipComposeView.isVisible = isVisible
    }

    /**
     * `update` replaces the value; an equal height emits nothing new to the in-store header.
     */
    private fun updateContentHeight(height: Int) {
        contentHeight.update { height }
    }

    /**
     * Uses the activity view model's tracking and new-login flag, not the fragment's.
     */
    private fun onSignInClicked() {
        activityViewModel.trackSignInClick()
        OpenLoginCommand(requireActivity(), isNewLoginEnabled = activityViewModel.isNewLoginEnabled).execute()
    }

    private fun onRegisterClicked() {
        activityViewModel.trackRegisterClick()
        OpenRegistrationCommand(requireActivity(), isNewLoginEnabled = activityViewModel.isNewLoginEnabled).execute()
    }

    /**
     * With `isFirstRun` true, navigates in-app to the recipe category; otherwise opens the
     * category web URL, and a failure there is logged.
     */
    private fun openRecipeCategory(
        category: String,
        index: Int,
    ) {
        viewModel.trackRecipeCategoryClick(index, category)
        if (viewModel.isFirstRun) {
            navigateToRecipes(RecipeRoute.Category(category))
            return
        }
        try {
            OpenUriCommand(requireContext(), WebUrls().recipeCategoryUrl(category)).execute()
        } catch (ex: Throwable) {
            logger.logError("HomeFragment", ex, "\ud83d\udca5 Couldn't open uri from home recipe content")
        }
    }

    /**
     * Each resume tracks a screen view and refreshes tooltips and recommendations; the home
     * refresh is skipped while a header transition is running.
     */
    override fun onResume() {
        super.onResume()
        setTransparentStatusBar()

        viewModel.trackScreenView()
        viewModel.refreshTooltips()
        viewModel.refreshRecommendations()

        refreshHomeIfNeeded()
    }

    /**
     * Orders and slots load on every start; a slot-including refresh happens only when
     * `isFirstRun` is false; home content loads last.
     */
    override fun onStart() {
        super.onStart()

        viewModel.loadOrders()
        viewModel.loadSlots()

        if (!viewModel.isFirstRun) {
            viewModel.refresh(refreshSlot = true)
        }

        viewModel.loadHomeContent()
    }

    override fun onTabSelected() {
        activityView?.goTrolley()
    }

    /**
     * `action` is the URI to open; tracking is inside the try, so an error from either step is
     * caught and logged.
     */
    override fun onAction(action: String) {
        try {
            viewModel.trackConfigurableMessageClick(MessageSource.HOME)
            OpenUriCommand(requireContext(), action).execute()
        } catch (t: Throwable) {
            logger.logError("HomeFragment", t, "Couldn't open uri from configurable message")
        }
    }

    override fun onClose() {
        hideConfigurableMessage()
        viewModel.dismissConfigurableMessage()
    }

    /**
     * The base class handles the action first. The amend action then starts the amend flow, and an
     * OpenUrl action with no URL passes an empty string.
     */
    override fun handleDialogAction(
        action: AlertAction,
        tag: String?,
    ) {
        super.handleDialogAction(action, tag)
        if (action is OrderAction.MelbeLio) {
            startMelbeLio(action.orderId)
        } else if (action is AlertAction.Defaults.OpenUrl) {
            viewModel.openUrl(action.url ?: "")
        }
    }

    /**
     * The host must implement `HomeActivityView`; any other host fails attachment with an
     * IllegalArgumentException.
     */
    override fun onFragAttach(context: Context) {
        if (context !is HomeActivityView) {
            throw IllegalArgumentException("Context must implement HomeFragmentContract.ActivityView")
        }

        activityView = context
    }

    override fun onFragDetach() {
        activityView = null
    }

    /**
     * Each call launches another collector of promotion actions, active only while the view is
     * resumed.
     */
    override fun onViewedProductsCleared() {
        lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.promotionActions.collect { handlePromotionAction(it) }
            }
        }
    }

    /**
     * The delegate reference is dropped here, after `onDestroyView` has released it; the player is
     * released only if it was ever created.
     */
    override fun onDestroy() {
        tooltipController = null
        if (exoPlayerLazy.isInitialized()) {
            exoPlayer.release()
        }
        super.onDestroy()
    }

    /**
     * Header, scroll listener and amend subscription are torn down before the base class drops the
     * view. `clear` keeps the CompositeDisposable usable for the next view.
     */
    override fun onDestroyView() {
        tooltipController?.release()
        removeScrollListener()
        melbeLioDisposables.clear()
        super.onDestroyView()
    }

    /**
     * Dispatches a card action by type; afterwards, actions from compact completed cards are also
     * tracked with their carousel position.
     */
    override fun onOrderCardAction(
        actionType: OrderCardActionType,
        orderId: String,
        orderCarouselIndex: Int,
        compactCompletedOrder: Boolean,
    ) {
        when (actionType) {
            is OrderCardActionType.DiscardChanges -> {
                activityView?.discardChanges(orderId)
            }
            is OrderCardActionType.ChangeSlot ->
                setSlotSelected(
                    changeSlot = true,
                )
            is OrderCardActionType.CallCustomerCare ->
                handlePaymentFailure(
                    isPaymentFailed = actionType is OrderCardActionType.CallCustomerCare.PaymentFailed,
                    number = actionType.code,
                )
            is OrderCardActionType.Checkout -> openCheckout()
            is OrderCardActionType.PayNow ->
                openPayNow(
                    orderId = orderId,
                    orderValue = actionType.orderValue,
                )
            is OrderCardActionType.ReOrderItems, is OrderCardActionType.SyteLor ->
                openOrderAction(
                    orderId = orderId,
                )
            is OrderCardActionType.CancelOrder -> confirmCancelOrder(orderId)
            is OrderCardActionType.MelbeLio -> showMelbeLioDialog(orderId)
            is OrderCardActionType.ViewOrderDetails -> onViewOrderDetails(orderId = orderId, views = null)
            is OrderCardActionType.ViewAllPreviousOrders -> openTrolleyHelp()
            else -> {
                // do nothing
            }
        }

        // Record if the action can be taken from a compact completed order card
        if (compactCompletedOrder) {
            viewModel.trackCompactOrderCardAction(
                orderCardAction = actionType,
                orderCardListPosition = orderCarouselIndex,
            )
        }
    }

    /**
     * Footer states map onto the same handlers as card actions; here the details transition gets
     * the card's views.
     */
    override fun onFooterActionSelected(
        orderId: String,
        action: OrderCardState,
        orderCarouselIndex: Int,
        compactCompletedOrder: Boolean,
        views: OrderCardViews,
    ) {
        when (action) {
            is OrderCardState.MelbeLioState -> showMelbeLioDialog(orderId)
            is OrderCardState.CallCustomerCareState ->
                handlePaymentFailure(action is OrderCardState.CallCustomerCareState.PaymentFailedState, action.code)
            is OrderCardState.ChangeSlotState -> setSlotSelected(true)
            is OrderCardState.CheckoutState -> openCheckout()
            is OrderCardState.ReOrderItemsState,
            is OrderCardState.SyteLorState,
            is OrderCardState.ShopOrderState,
            is OrderCardState.ShopThisOrderState,
            -> openOrderAction(orderId)
            is OrderCardState.ViewOrderDetailsState -> onViewOrderDetails(orderId, views)
            is OrderCardState.PayNowState -> openPayNow(orderId, action.orderValue)
            else -> Unit
        }
        if (compactCompletedOrder) {
            viewModel.trackCompactOrderStateAction(action, orderCarouselIndex)
        }
    }

    override fun onOrderCardSelected(
        orderCard: OrderCardData,
        orderCarouselIndex: Int,
    ) {
        viewModel.onOrderCardClicked(orderCard, orderCarouselIndex)
    }

    override fun onOrderViewsChanged(
        orderId: String,
        views: OrderCardViews,
    ) {
        onViewOrderDetails(orderId, views)
    }

    /**
     * With `isFirstRun` true, opens the order page by deep link and ignores `views`; otherwise the
     * command gets them.
     */
    private fun onViewOrderDetails(
        orderId: String,
        views: OrderCardViews?,
    ) {
        if (viewModel.isFirstRun) {
            activityView?.navigateToDeepLink(XmlNavUris().orderPage(orderId))
        } else {
            OpenOrderDetailsCommand(
                requireActivity(),
                orderId,
                views,
            ).execute()
        }
    }

    /**
     * Both slot-card button states lead either to editing the slot or to checkout.
     */
    override fun onActionSelected(slotCardAction: SlotCardAction) {
        when (slotCardAction) {
            is SlotCardAction.ActionButtonState ->
                setSlotSelected(
                    changeSlot = true,
                )
            is SlotCardAction.CheckoutButtonState ->
                openCheckout()
        }
    }

    /**
     * Hard conflicts are resolved in the trolley.
     */
    override fun onConflictClicked() {
        activityView?.goTrolley()
    }

    override fun onSlotCardAction(slotCardActionType: ButtonAction) {
        when (slotCardActionType) {
            ButtonAction.CHANGE_SLOT ->
                setSlotSelected(changeSlot = true)
            ButtonAction.CHECKOUT ->
                openCheckout()
        }
    }

    /**
     * Lets the header delegate save its state, which `bindView` reads back on recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        tooltipController?.saveState(outState)
    }

    /**
     * Does nothing when no listener is registered; otherwise removes it and clears the field so it
     * is never removed twice.
     */
    private fun removeScrollListener() {
        scrollListener?.let {
            binding.homeScrollView.viewTreeObserver.removeOnScrollChangedListener(
                it,
            )
            scrollListener = null
        }
    }

    /**
     * Positions are 1-based across the three advert views: position 2 shows `christmasAdvertView2`
     * and hides the others. A null state, or a position outside 1..3 such as 0 or 4, hides all
     * three. The old scroll listener is always removed first, so at most one is active.
     */
    private fun onChristmasAdvertStateUpdate(state: ChristmasAdvertState?) {
        removeScrollListener()
        val views =
            listOf(
                binding.christmasAdvertView,
                binding.christmasAdvertView2,
                binding.christmasAdvertView3,
            )
        if (state != null && state.position - 1 in views.indices) {
            val selectedIndex = state.position - 1
            val composeView = views[selectedIndex]
            views.forEachIndexed { index, view ->
                view.isVisible = index == selectedIndex
            }
            composeView.setDefaultCompositionStrategy()
            composeView.setContent {
                AppTheme(managePadding = true) {
                    ChristmasAdvert(
                        state = state,
                        player = exoPlayer,
                        onAdvertClick = ::openChristmasAdvertLink,
                        onModuleClick = ::openChristmasModuleLink,
                        onExternalLinkClick = ::openExternalLink,
                    )
                }
            }
            val scrollView = binding.homeScrollView
            // Pauses the advert video once it is scrolled out of sight
            scrollListener =
                ViewTreeObserver.OnScrollChangedListener {
                    val rect = Rect()
                    scrollView.getHitRect(rect)
                    // `getLocalVisibleRect` returns false once no part of the advert is on screen,
                    // and only then is the video paused.
                    if (!composeView.getLocalVisibleRect(rect)) {
                        exoPlayer.pause()
                    }
                }
            scrollView.viewTreeObserver.addOnScrollChangedListener(scrollListener!!)
            return
        }
        views.forEach { it.isVisible = false }
    }

    private fun openChristmasAdvertLink(
        deepLink: String,
        classification: String,
    ) {
        // Tracked before opening; the finding method marks the link as coming from the advert
        // module.
        viewModel.trackChristmasAdvertClick(classification)
        try {
            val findingMethod = FindingMethod.fromScreenElement(ModuleType.CHRISTMAS_ADVERT_MODULE)
            OpenChristmasLinkCommand(requireContext(), deepLink, findingMethod, null).execute()
        } catch (ex: Throwable) {
            logger.logError("HomeFragment", ex, "Could not open $deepLink")
        }
    }

    private fun openChristmasModuleLink(
        moduleName: String,
        deepLink: String,
        index: Int,
    ) {
        // The module position is recorded before the relay parameters are built, so analytics sees
        // the clicked index.
        updateModulePosition(moduleName, index)
        val params =
            RelayParams(
                index,
                screen = screenName,
                findingMethod = FindingMethod.fromScreenElement(ModuleType.CHRISTMAS_ADVERT_MODULE),
            )
        val command = OpenRelayLinkCommand(requireContext(), deepLink, params)
        try {
            command.execute()
        } catch (ex: Throwable) {
            logger.logError("HomeFragment", ex, "Could not open $deepLink")
        }
    }

    /**
     * Records the module position and then opens the link; a failure to open is logged.
     */
    private fun openModuleLink(
        moduleName: String,
        deepLink: String,
        index: Int,
    ) {
        updateModulePosition(moduleName, index)

        try {
            OpenUriCommand(requireContext(), deepLink).execute()
        } catch (ex: Throwable) {
            logger.logError("HomeFragment", ex, "Could not open $deepLink")
        }
    }

    private fun trackModuleView(
        moduleName: String,
        index: Int,
    ) {
        viewModel.trackModuleView(moduleName, index)
    }

    /**
     * Notify the module position for the analytics calculations
     */
    private fun updateModulePosition(
        moduleName: String,
        position: Int,
    ) {
        viewModel.updateModulePosition(moduleName, position)
    }

    private fun openCyleRenItem(
        item: CyleRenItem,
        index: Int,
        isNewUi: Boolean,
    ) {
        // The title is resolved against the current resources so the tracked name matches what the
        // user sees.
        val title = item.name.resolve(requireContext().resources)
        viewModel.trackCyleRenClick(
            item.id,
            title,
            index,
            isNewUi,
        )

        try {
            OpenUriCommand(requireContext(), item.deepLink).execute()
        } catch (ex: Throwable) {
            logger.logError("HomeFragment", ex, "\ud83d\udca5 Couldn't open uri from category carousel")
        }
    }

    @OptIn(androidx.constraintlayout.compose.ExperimentalMotionApi::class)
    private fun setupInStoreHeader() {
        // Shown only while a branch is selected; it shrinks when the collapsing header is
        // collapsed and sits below the top inset the delegate reports.
        binding.homeInStoreHeader.setContent {
            AppTheme(
                managePadding = true,
            ) {
                val branch by viewModel.selectedBranch.collectAsStateWithLifecycle(initialValue = null)
                val topOffset by contentHeight.collectAsStateWithLifecycle()
                InStoreHeader(
                    visible = branch != null,
                    branchName = branch?.name,
                    expanded = !isHeaderCollapsed.value,
                    topOffset = topOffset,
                    onClick = { branch?.let(::openBranchMap) },
                )
            }
        }
    }

    private fun openAccountHelp() {
        OpenUriCommand(
            context = requireContext(),
            routeString = WebUrls().accountHelpUrl(),
        ).execute()
    }

    /** Entry points of the fragment's callback classes (MyOrdersClickReference and the like). */
    internal fun onFeedbackCardClicked() = openFeedback()

    internal fun onLaunchpadItemClicked(index: Int, launchpadItem: LaunchpadItem) = onLaunchpadItemClick(index, launchpadItem)

    internal fun onGoToMyOrdersCheckNetwork() = openAllOrders()

    internal fun onViewAllRecipeCategoriesClick() = onSearchTapped()

    internal fun onRecipeCategoryClick(categoryId: app.recipes2.RecipeId2, index: Int) = openRecipeCategory(categoryId.value, index)

    companion object {
        fun newInstance(): HomeFragment = HomeFragment()

        // Accessors the fragment's callback and collector classes (PrideTroCollector, CategoryImageUrlReference...) call.
        internal fun getHomeViewModelFor(fragment: HomeFragment): HomeFragmentViewModel = fragment.viewModel

        internal fun onPrideTro(fragment: HomeFragment, prompt: PrideTro) = fragment.showPrideTro(prompt)

        internal fun onNortaBex(fragment: HomeFragment, prompt: NortaBex) = fragment.showNortaBex(prompt)

        internal fun onChristmasAdvertStateUpdate(fragment: HomeFragment, state: ChristmasAdvertState?) = fragment.onChristmasAdvertStateUpdate(state)

        internal fun getCategoryImageUrl(fragment: HomeFragment, params: CategoryImageParams): ImageModel = fragment.getCategoryImage(params)

        internal fun openCyleRenItemFor(fragment: HomeFragment, item: CyleRenItem, index: Int, isNewUi: Boolean) = fragment.openCyleRenItem(item, index, isNewUi)

        internal fun registerAccountTooltipAnchorPoints(fragment: HomeFragment, headerBinding: HomeHeaderBinding) = fragment.showOnboarding(headerBinding)

        internal fun onHeaderTransitionCompleted(fragment: HomeFragment, state: HomeScreenCollapsingHeaderDelegate.HeaderState) = fragment.showTooltip(state)

        internal fun setSeasonalBannerVisibleFor(fragment: HomeFragment, isVisible: Boolean) = fragment.setSeasonalBannerVisible(isVisible)

        internal fun onSignInClick(fragment: HomeFragment) = fragment.onSignInClicked()

        internal fun onCreateAccountClick(fragment: HomeFragment) = fragment.onRegisterClicked()

        internal fun onInStoreBranchClicked(fragment: HomeFragment, branch: Branch) = fragment.openBranchMap(branch)

        internal fun onLaunchpadItemViewed(fragment: HomeFragment, index: Int, launchpadItem: LaunchpadItem) = fragment.onLaunchpadItemViewed(index, launchpadItem)

        /** The header delegate reports the status bar's top inset; the in-store header is offset by it. */
        internal fun updateStatusBarHeight(fragment: HomeFragment, height: Int) = fragment.updateContentHeight(height)

        internal fun onContentCardView(fragment: HomeFragment, moduleName: String, index: Int) = fragment.trackModuleView(moduleName, index)

        internal fun getNavigationActions(fragment: HomeFragment): Map<Int, PromotionRoute> = fragment.getPromotionRoutes()
    }

    /**
     * Each tag's string name is used as the fragment tag, which is how the one-at-a-time checks
     * find a dialog that is already showing.
     */
    private enum class DialogTag {
        FULLSCREEN_LOADING,
        ORDER_CONTEXT_OPTIONS_MENU,
        SLOT_CONTEXT_OPTIONS_MENU,
        ;

        // Request code used when the dialog targets this fragment
        operator fun invoke(): Int = ordinal + 2000
    }


    /**
     * Starts the branch and foreground refresh collectors once the view exists.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        startJobs()
        observeAppStart()
    }

    /**
     * `distinctUntilChanged` on the has-branch flag refreshes only when a branch is set or
     * cleared. Values null, A, B, null give false, true, true, false, which collapse to three
     * refreshes; each restart at STARTED refreshes once more.
     */
    private fun startJobs() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collectors are cancelled when the view stops and relaunched when it starts again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    branchSelected(viewModel.selectedBranch)
                        .distinctUntilChanged()
                        .collect { viewModel.refreshHome() }
                }
            }
        }
    }

    /**
     * Emits whether a branch is currently set.
     */
    private fun branchSelected(branches: Flow<Branch?>): Flow<Boolean> =
        branches.map { it != null }

    /**
     * Refreshes the home content whenever the app comes back to the foreground.
     */
    private fun observeAppStart() {
        // Runs in the view's scope without `repeatOnLifecycle`, so it listens until the view is
        // destroyed, including while the fragment is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            AppLifecycleEvents.events
                .filter { it == Lifecycle.Event.ON_START }
                .collect { viewModel.refreshHome() }
        }
    }
}
