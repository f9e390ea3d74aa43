/*
 * Backs the home screen: it turns login state, tracked orders, slot data, the selected branch,
 * onboarding progress and several content use cases into flows that the fragment collects, and it
 * passes user events on to delegates. Most state lives in MutableStateFlow fields, which the load
 * methods update from viewModelScope coroutines. Derived views such as orders, slot card, branch,
 * product carousel and recipes are shared with stateIn and WhileSubscribed(5000L), so each keeps
 * running for five seconds after its last collector leaves. init starts quick actions, the
 * seasonal banner, featured categories and the product carousel, and reloads recommendations
 * whenever a branch is selected; onLoad and loadHomeContent refresh the rest. The lower block
 * implements the fragment contract, mostly by forwarding to the event methods above.
 */
package app.home

import accounticon.AccountIconOnboardingStateProvider
import adverts.ChristmasAdvertAnalytics
import android.content.res.Resources
import androidx.lifecycle.LiveData
import app.search.Classification
import androidx.lifecycle.MutableLiveData
import app.launchpad2.LaunchpadItem
import app.promotion.navigation.PromotionData
import bannertypes.BannerType
import com.alrato.groceries.shared.views.orders.card.state.OrderCardState
import home.productcarousel.RecipeCategoriesState
import images.ImageSetup
import messaging.MessageSource
import tooltipstate.TooltipUiState
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import authentication.Authenticator
import app.banner.SeasonalBannerContent as SeasonalBanner
import bookslot.GetNortaBex
import app.banner.NortaBex
import branchselection.BranchProvider
import cards.CardStyle
import cards.CardsCarouselState
import cards.SmallCardsCarouselState
import cardscarousel.CardsCarouselStateProvider
import categoriescarousel.CategoriesCarouselState
import categoriescarousel.CategoriesCarouselStateProvider
import app.category.image.CategoryImageParams
import app.category.image.CategoryImageResolver as CategoryImageSetupProvider
import com.alrato.analytics.firebase.models.FindingMethod
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.commons.firebase.domain.PrideTro
import com.alrato.database.feature.slot.CachedSlotInfo
import com.alrato.database.feature.trolley.model.CachedTrolley
import com.alrato.groceries.R
import com.alrato.groceries.features.home.fragments.HomeFragmentViewModel
import com.alrato.groceries.features.orders.myorders.adapter.model.OrderListItem
import com.alrato.groceries.shared.models.product.Product
import com.alrato.groceries.shared.viewmodels.order.OrderCardData
import com.alrato.groceries.shared.views.orders.card.state.OrderCardState as OrderCardAction
import com.alrato.groceries.shared.views.orders.card.state.OrderCardActionType
import com.alrato.groceries.usecases.trolley.model.TrolleyCheckoutState
import com.alrato.sdk.domain.core.content.CategoriesCarousel
import com.alrato.sdk.domain.core.content.ChristmasAdvertDetails
import com.alrato.sdk.domain.core.content.ContentCardCarousel
import com.alrato.sdk.domain.core.content.ContentChristmasAdvert
import com.alrato.sdk.domain.core.content.SmallContentCardCarousel
import com.alrato.sdk.domain.core.deliverytracking.DeliveryTracking
import com.alrato.sdk.domain.core.loyalty.model.MembershipsInformation
import com.alrato.sdk.domain.core.onboarding.OnboardingStateData
import com.alrato.sdk.domain.core.orders.OrderSummaryWithDeliveryTracking
import com.alrato.sdk.domain.core.product.Quantity
import com.alrato.sdk.domain.core.product.UnitsOfMeasure
import com.alrato.sdk.services.branch.model.Branch
import com.alrato.sdk.services.orders.model.Orders
import com.alrato.sdk.shared.config.configurablemessages.ConfigurableMessage
import com.alrato.ui.utils.StringContent
import configurablemessages.DismissConfigurableMessage
import configurablemessages.GetConfigurableMessage
import app.connectivity.ConnectivityHandler2 as ConnectivityHandler
import contentaction.ContentAction
import imageurl.ImageUrlBuilder as ContentImageUrlProvider
import coroutineutils.launchInParallel
import customer.GetFirstName
import pridetro.GetPrideTro
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.dispatch.DispatcherProvider
import entrypoint.EntryPoint
import com.alrato.core.fragments.ErrorHandler
import favourites.AddFavourite
import favourites.usecase.RefreshFavourites
import favourites.RemoveFavourite
import favouritestracking.AddToFavouritesEventTracker
import featuredcategories.GetFeaturedCategories
import app.featuretoggle.FeatureToggleHelper
import getstarted.GetStartedOnboardingCache
import homecontent.GetBackground
import homecontent.GetCategoriesCarousel
import homecontent.GetContentCardCarousel
import homecontent.GetContentChristmasAdvert
import homecontent.GetSeenChristmasAdverts
import homecontent.SetChristmasAdvertSeen
import homeevents.HomeEvents
import homeevents.HomeEventsDelegate
import homemodules.ProductCarouselState
import homemodules.RecipeContentState
import homemodules.RecipeContentStateProvider
import homepage.ChristmasAdvertState
import homepage.GetStartedCardState
import homestate.HomeOrdersState
import homepage.QuickActionsData
import homepage.QuickActionsState
import homestate.toChristmasAdvertModel
import homeusecases.GetBookSlotNudgeVariant
import prompts.AddressPromptFlow as GetContactAddressStatus
import homeusecases.GetSeasonalBannerContent
import homeusecases.OrdersRequireAttention
import homeusecases.ShouldShowGetStartedCard
import images.ImageSetup as CategoryImageSetup
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import membership.GetMembershipsInformation
import membershiptype.GetMembershipType
import messagelocation.MessageLocation
import multisearch.MultiSearchStore
import onboarding.OnboardingViewModel
import onboarding.OnboardingViewModelDelegate
import ordercancellation.OrderCancellationViewModel
import orders.CancelOrder
import orders.RefreshAllOrders
import app.orders5.OrdersRepository
import app.orders.mapping.OrderListMapper as OrdersModelTransformer
import outcome.Outcome
import palette.cardBackground
import productanalytics.ProductAnalyticsData
import productcarousel.ProductCarouselViewStateDelegate
import productlist.BaseProductListViewModel
import app.launchpad2.LaunchpadItem as QuickActionItem
import app.launchpad2.LaunchpadStateMapper as QuickActionsStateProvider
import schedulers.RxSchedulers
import selfserve.SelfServePaymentResolutionEvents
import selfserve.SelfServePaymentResolutionEventsDelegate
import service.BaseServiceViewModel
import app.order.model.SlotData
import app.slot.booking.SlotBookingManager as RefreshSlotBooked
import slotcard.viewstate.SlotCardViewState
import slotcard.viewstate.SlotCardViewStateMapper as SlotCardViewStateProvider
import tooltip.AccountIconTooltipState
import app.trolley5.TrolleyActionsHandler
import app.service.TrolleyRepository
import trolleyrefresh.RefreshTrolley
import app.melbelio.ViewedProduct
import viewedproducts.ViewedProductsHandler
import viewedproducts.ViewedProductsHandlerDelegate

/**
 * Dagger injects every argument except baseServiceViewModel and firebaseScreen. Parameters without
 * val, such as authenticator, dispatcherProvider, logger and refreshFavourites, are handed to
 * BaseProductListViewModel. A plain constructor parameter is not visible inside member functions,
 * so where the methods below name dispatcherProvider, logger, authenticator or refreshFavourites,
 * they reach the base class members of those names.
 */
internal class HomeViewModel @AssistedInject constructor(
    @Assisted private val baseServiceViewModel: BaseServiceViewModel,
    @Assisted private val firebaseScreen: FirebaseScreen,
    private val multiSearchStore: MultiSearchStore,
    private val refreshSlotBooked: RefreshSlotBooked,
    authenticator: Authenticator,
    private val getMembershipsInformation: GetMembershipsInformation,
    private val cancelOrder: CancelOrder,
    private val getBackground: GetBackground,
    private val getCategoriesCarousel: GetCategoriesCarousel,
    private val getContentCardCarousel: GetContentCardCarousel,
    private val getContentChristmasAdvert: GetContentChristmasAdvert,
    private val setChristmasAdvertSeen: SetChristmasAdvertSeen,
    private val getSeenChristmasAdverts: GetSeenChristmasAdverts,
    private val getBookSlotNudgeVariant: GetBookSlotNudgeVariant,
    private val getSeasonalBannerContent: GetSeasonalBannerContent,
    private val refreshAllOrders: RefreshAllOrders,
    private val categoriesCarouselStateProvider: CategoriesCarouselStateProvider,
    private val cardsCarouselStateProvider: CardsCarouselStateProvider,
    private val quickActionsStateProvider: QuickActionsStateProvider,
    private val categoryImageSetupProvider: CategoryImageSetupProvider,
    private val contentImageUrlProvider: ContentImageUrlProvider,
    private val accountIconOnboardingStateProvider: AccountIconOnboardingStateProvider,
    private val slotCardViewStateProvider: SlotCardViewStateProvider,
    private val getStartedOnboardingCache: GetStartedOnboardingCache,
    private val onboardingViewModelDelegate: OnboardingViewModelDelegate,
    private val ordersModelTransformer: OrdersModelTransformer,
    private val selfServePaymentResolutionEventsDelegate: SelfServePaymentResolutionEventsDelegate,
    private val resources: Resources,
    private val productCarouselViewStateDelegate: ProductCarouselViewStateDelegate,
    private val recipeContentStateProvider: RecipeContentStateProvider,
    private val getFeaturedCategories: GetFeaturedCategories,
    private val getConfigurableMessage: GetConfigurableMessage,
    private val dismissConfigurableMessage: DismissConfigurableMessage,
    private val getMembershipType: GetMembershipType,
    private val getPrideTro: GetPrideTro,
    trolleyRepository: TrolleyRepository,
    dispatcherProvider: DispatcherProvider,
    trolleyActionsHandler: TrolleyActionsHandler,
    featureToggleHelper: FeatureToggleHelper,
    ordersRepository: OrdersRepository,
    getContactAddressStatus: GetContactAddressStatus,
    ordersRequireAttention: OrdersRequireAttention,
    getNortaBex: GetNortaBex,
    private val homeEventsDelegate: HomeEventsDelegate,
    refreshTrolley: RefreshTrolley,
    addFavourite: AddFavourite,
    removeFavourite: RemoveFavourite,
    refreshFavourites: RefreshFavourites,
    getFirstName: GetFirstName,
    shouldShowGetStartedCard: ShouldShowGetStartedCard,
    addToFavouritesEventTracker: AddToFavouritesEventTracker,
    rxSchedulers: RxSchedulers,
    errorHandler: ErrorHandler,
    logger: Logger,
    connectivityHandler: ConnectivityHandler,
    private val viewedProductsHandlerDelegate: ViewedProductsHandlerDelegate,
) : BaseProductListViewModel(
    authenticator = authenticator,
    trolleyRepository = trolleyRepository,
    rxSchedulers = rxSchedulers,
    addFavourite = addFavourite,
    removeFavourite = removeFavourite,
    refreshTrolley = refreshTrolley,
    trolleyActionsHandler = trolleyActionsHandler,
    addToFavouritesEventTracker = addToFavouritesEventTracker,
    refreshFavourites = refreshFavourites,
    dispatcherProvider = dispatcherProvider,
    logger = logger,
    errorHandler = errorHandler,
    connectivityHandler = connectivityHandler,
),
    HomeFragmentViewModel,
    OrderCancellationViewModel,
    HomeEvents,
    SelfServePaymentResolutionEvents,
    OnboardingViewModel,
    ViewedProductsHandler {

    // Read on demand through isMember and hasMembership. It is a plain field, not a flow, so
    // nothing is notified when setIsMember changes it. It starts false and goes back to false on a
    // session change until loadMembership sets it again.
    private var member = false

    // This flag and the ones below are read once at construction, so a toggle that changes later
    // is not seen by this instance.
    private val categoryImagesEnabled: Boolean = featureToggleHelper.isCategoryImagesEnabled()
    // Each collector observes the logged-in LiveData afresh. distinctUntilChanged drops repeated
    // values, so the combines below only rerun on a real login or logout.
    private val isLoggedInFlow: Flow<Boolean> = loggedInLiveData().asFlow().distinctUntilChanged()
    // Slot, checkout and trolley snapshot owned by baseServiceViewModel. The orders and slot card
    // flows collect it, and observeQuickActions reads its current value directly.
    private val slotDataLiveData: LiveData<SlotData> = baseServiceViewModel.slotData
    // Source of the account icon tooltip. updateAccountIconTooltip replaces the value and
    // accountIconTooltipFlow maps each new value, starting from a default OnboardingStateData.
    private var onboardingState: MutableStateFlow<OnboardingStateData> =
        MutableStateFlow(OnboardingStateData())
    // Null means no message is shown. loadConfigurableMessage fills it and
    // onConfigurableMessageDismissed clears it.
    private val configurableMessageFlow: MutableStateFlow<ConfigurableMessage?> = MutableStateFlow(null)
    private val nortaBexFlow: Flow<NortaBex> = getNortaBex.observe()
    // No replay and no buffer: emit suspends until the current collectors take the value, and a
    // value emitted while nothing collects is dropped.
    private val prideTroFlow: MutableSharedFlow<PrideTro> = MutableSharedFlow()
    private val multiSearchEnabled: Boolean = featureToggleHelper.isMultiSearchEnabled()
    private val recipesEnabled: Boolean = featureToggleHelper.isRecipesEnabled()
    private val selfServeEnabled: Boolean = featureToggleHelper.isSsprEnabled
    private val wismoEnabled: Boolean = featureToggleHelper.isWismoEnabled
    private val getStartedEnabled: Boolean = featureToggleHelper.isGetStartedEnabled()

    // Rebuilt whenever login state, tracked orders or slot data change. combine waits until all
    // three have emitted, so collectors see the empty HomeOrdersState() until then. The trailing
    // distinctUntilChanged avoids re-emitting an equal state. WhileSubscribed(5000L) keeps the
    // upstream alive for five seconds after the last collector leaves, so a short gap such as a
    // configuration change does not restart it.
    private val ordersStateFlow: StateFlow<HomeOrdersState> = combine(
        isLoggedInFlow,
        ordersRepository.observeTrackedOrders().distinctUntilChanged(),
        slotDataLiveData.asFlow(),
        ::buildOrdersState,
    ).distinctUntilChanged().stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000L),
        HomeOrdersState(),
    )

    // Depends only on onboardingState; tooltipState further down also hides it while accessibility
    // is on.
    private val accountIconTooltipFlow: Flow<AccountIconTooltipState> =
        onboardingState.map { accountIconOnboardingStateProvider.toTooltipState(it) }

    // Shows hiddenViewState() until both the login flow and the slot data have emitted, then
    // follows every change of either.
    private val slotCardStateFlow: StateFlow<SlotCardViewState> = combine(
        isLoggedInFlow,
        slotDataLiveData.asFlow(),
    ) { isLoggedIn, slotData ->
        slotCardViewStateProvider.createViewState(isLoggedIn, true, slotData)
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000L),
        slotCardViewStateProvider.hiddenViewState(),
    )

    private val greetingFlow: Flow<StringContent?> =
        combine(authenticator.observeAuthState(), getFirstName()) { _, _ -> null }

    private val needsAttentionFlow: Flow<Boolean> =
        combine(
            getContactAddressStatus.observeAddressPrompt().distinctUntilChanged(),
            ordersRequireAttention().distinctUntilChanged(),
        ) { _, _ -> false }

    // Starts from the provider default and is replaced by updateQuickActions once
    // observeQuickActions has membership and nudge data.
    private val quickActionsStateFlow: MutableStateFlow<QuickActionsState> =
        MutableStateFlow(quickActionsStateProvider.createDefault())

    // Null until loadChristmasAdvert succeeds with a non-null advert; within this class only
    // showChristmasAdvert writes it.
    private val christmasAdvertStateFlow: MutableStateFlow<ChristmasAdvertState?> = MutableStateFlow(null)

    private val categoriesCarouselFlow: MutableStateFlow<CategoriesCarouselState> =
        MutableStateFlow(categoriesCarouselStateProvider.initialState(featureToggleHelper.isCategoryImagesEnabled()))

    // Starts in loading. loadContentCardsCarousel sets loading again, then sets either the
    // provider state or emptyState().
    private val cardsCarouselFlow: MutableStateFlow<CardsCarouselState> =
        MutableStateFlow(CardsCarouselState(isLoading = true))

    // The card state comes only from shouldShowGetStartedCard. The advert state is combined in so
    // the value is re-checked whenever the advert changes, and distinctUntilChanged drops the
    // repeat when the card state itself is unchanged. christmasAdvertState() is a StateFlow and
    // emits at once, so it does not hold back the first card value.
    private val getStartedCardFlow: Flow<GetStartedCardState> =
        combine(
            shouldShowGetStartedCard().distinctUntilChanged(),
            christmasAdvertState(),
        ) { getStartedCard, _ -> getStartedCard }.distinctUntilChanged()

    // Null until BranchProvider reports a branch. The collector started in init stays subscribed
    // for the whole life of viewModelScope, so this upstream never hits the five-second stop.
    private val branchFlow: StateFlow<Branch?> =
        BranchProvider.selectedBranch().stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000L),
            null,
        )

    // State comes from productCarouselViewStateDelegate. Loading is driven by the delegate's
    // start, loadRecommendations, selectTab and retry, all of which this class calls inside
    // viewModelScope.
    private val productCarouselFlow: StateFlow<ProductCarouselState> =
        productCarouselViewStateDelegate.state().stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000L),
            productCarouselViewStateDelegate.initialState(),
        )

    // Null until loadSeasonalBanner finishes; it then holds whatever getSeasonalBannerContent
    // returned.
    private val seasonalBannerFlow: MutableStateFlow<SeasonalBanner?> = MutableStateFlow(null)

    // Starts in the provider's loading state. loadFeaturedCategories moves it to success or error,
    // and recipesState maps it for the fragment.
    private val recipeContentStateFlow: MutableStateFlow<RecipeContentState> =
        MutableStateFlow(recipeContentStateProvider.loadingState())

    // Runs after every property declared above it has been initialised, and everything it touches
    // is declared above. A field it reads that is moved below this block would still be null here,
    // and the contract properties further down are not ready yet.
    init {
        // Started first, so login and membership changes are tracked from construction.
        observeQuickActions()
        loadSeasonalBanner()
        loadFeaturedCategories()
        viewModelScope.launch {
            // Launched in its own coroutine, so the branch collector below does not wait for it.
            productCarouselViewStateDelegate.start()
        }
        viewModelScope.launch {
            // filterNotNull skips the initial null. The first reload happens when a branch is
            // first known, and another follows each time the selected branch changes.
            // refreshIfRecommended = true makes each of these reload even if recommendations are
            // already loaded.
            branch().filterNotNull().collect {
                refreshProductCarousel(mergedTrolley = true, refreshIfRecommended = true)
            }
        }
    }

    private fun loadSeasonalBanner() {
        viewModelScope.launch {
            // The use case runs on the IO dispatcher from the base class; the update below happens
            // back on the viewModelScope dispatcher.
            val banner = withContext(dispatcherProvider.io()) {
                getSeasonalBannerContent()
            }
            seasonalBanner().update { banner }
        }
    }

    // A null carousel, whether there is no content or the fetch failed, maps to the provider's
    // empty state instead of staying in loading.
    private fun createCardsCarouselState(contentCardCarousel: ContentCardCarousel?): CardsCarouselState =
        if (contentCardCarousel == null) {
            cardsCarouselStateProvider.emptyState()
        } else {
            cardsCarouselStateProvider.createState(contentCardCarousel)
        }

    // Turns one combined emission into order cards, and logged-out users always get the empty
    // default. The trolley's order id counts as the amending order only while the trolley is
    // amending. Only non-null delivery trackings are passed on: for example, three tracked orders
    // of which one has tracking give three summaries and one DeliveryTracking. The state's first
    // field is true exactly when at least one card was built.
    private fun buildOrdersState(
        isLoggedIn: Boolean,
        ordersWithDeliveryTracking: List<OrderSummaryWithDeliveryTracking>,
        slotData: SlotData,
    ): HomeOrdersState {
        if (!isLoggedIn) {
            return HomeOrdersState()
        }
        val slotInfo: CachedSlotInfo = slotData.slotInfoEntity
        val checkoutState: TrolleyCheckoutState = slotData.checkoutState
        val trolley: CachedTrolley = slotData.trolleyEntity
        val orderSummaries = ordersWithDeliveryTracking.map { it.orderSummary }
        val orders = Orders(orderSummaries)
        val hasBookedSlot = checkoutState.hasSlotReserved
        val amendingOrderId = if (trolley.isAmendingOrder) trolley.orderId else null
        // Read from resources on every rebuild, so the limit follows the current configuration's
        // resource value.
        val maxOrders = resources.getInteger(R.integer.max_home_orders_size)
        val isTrolleyRefreshing = checkoutState.isTrolleyRefreshing
        val deliveryTrackings = ArrayList<DeliveryTracking>()
        for (tracking in ordersWithDeliveryTracking) {
            val deliveryTracking = tracking.deliveryTracking
            if (deliveryTracking != null) {
                deliveryTrackings.add(deliveryTracking)
            }
        }
        val cards: List<OrderListItem.Order.Card> = ordersModelTransformer.buildCurrentOrderCards(
            orders,
            deliveryTrackings,
            slotInfo,
            hasBookedSlot,
            amendingOrderId,
            maxOrders,
            isTrolleyRefreshing,
            isSelfServeEnabled(),
        )
        return HomeOrdersState(cards.isNotEmpty(), cards)
    }

    private fun logChristmasAdvertError(exception: Throwable) {
        logger.logError(
            "HomeViewModel",
            exception,
            "💥 Error fetching Content Christmas Advert information.",
        )
    }

    // Null content leaves any advert already shown in place. isSeen is looked up by advert name in
    // the seen list, which onChristmasAdvertClicked marks through setChristmasAdvertSeen. The
    // analytics module name keeps the configured position and the seen flag. So an advert
    // configured at position 1 that was already seen is placed at 3 but still reported with
    // position 1 and seen = true.
    private suspend fun showChristmasAdvert(content: ContentChristmasAdvert?) {
        if (content == null) {
            return
        }
        val advertDetails: ChristmasAdvertDetails = content.advertDetails
        val isSeen = getSeenChristmasAdverts().contains(advertDetails.name)
        val smallContentCards: SmallContentCardCarousel? = content.smallContentCards
        christmasAdvertState().update {
            // Small cards are optional; when present they get a cardBackground colour background.
            val smallCardsState: SmallCardsCarouselState? = smallContentCards?.let { cards ->
                cardsCarouselStateProvider.createSmallState(cards, CardStyle.Background.Colour(cardBackground, null))
            }
            ChristmasAdvertState(
                // An advert that was already seen is shown at position 3
                if (!isSeen) advertDetails.position else 3,
                advertDetails.toChristmasAdvertModel(),
                smallCardsState,
                Classification(ChristmasAdvertAnalytics.moduleName(advertDetails.position, isSeen)),
            )
        }
    }

    // Reads the current recipe state; if neither recipes nor categories are visible in it,
    // loadFeaturedCategories does nothing.
    private fun shouldLoadFeaturedCategories(): Boolean {
        val value = recipeContentState().value
        return value.isRecipesVisible || value.isCategoriesVisible
    }

    // Keeps quick actions in step with login and membership. Each login value cancels the previous
    // membership job and starts a new one. That job loads membership when logged in, or clears it
    // when logged out, then signals membershipLoaded. mapLatest waits for that signal before
    // building QuickActionsData from the nudge variant and from whether the current slot data has
    // a slot reserved. A newer login value cancels a wait still in progress, and conflate hands a
    // slow consumer only the latest login value.
    private fun observeQuickActions() {
        var membershipJob: Job? = null
        val membershipLoaded = MutableSharedFlow<Unit>()
        val reloadMembership: (Boolean) -> Unit = { isLoggedIn ->
            membershipJob?.cancel()
            membershipJob = viewModelScope.launch {
                if (isLoggedIn) loadMembership() else setIsMember(false)
                membershipLoaded.emit(Unit)
            }
        }
        val quickActionsData = isLoggedInFlow
            .conflate()
            .onEach { isLoggedIn -> reloadMembership(isLoggedIn) }
            .mapLatest { isLoggedIn ->
                membershipLoaded.first()
                QuickActionsData(getBookSlotNudgeVariant(), slotDataLiveData.value?.checkoutState?.hasSlotReserved == true)
            }
        // Used only as a trigger. The combine below discards the membership value it carries, so a
        // membership type change just re-applies the latest quick actions data.
        val membershipTypeChanges = getMembershipType().distinctUntilChanged().map { isMember() }
        // The inner onEach applies each new QuickActionsData as soon as it arrives, even before
        // membershipTypeChanges has emitted. The outer onEach applies it again on every combined
        // emission, including those caused by membership type changes.
        combine(
            quickActionsData.distinctUntilChanged().onEach(::updateQuickActions),
            membershipTypeChanges,
        ) { data, _ -> data }
            .onEach(::updateQuickActions)
            .launchIn(viewModelScope)
    }

    // A failed fetch and a null result both count as not a member; getOrNull turns the failure
    // into null instead of throwing.
    private suspend fun loadMembership() {
        val information: MembershipsInformation? = getMembershipsInformation().getOrNull()
        setIsMember(information != null && information.isMember)
    }

    // Shared by the increase and decrease handlers. An unknown line number or a product without a
    // quantity does nothing. Otherwise the quantity is stepped with inc or dec and sent with the
    // current analytics data and the list index.
    private fun changeQuantity(lineNumber: String, index: Int, isAddToCart: Boolean) {
        val product = findProduct(lineNumber) ?: return
        val quantity = product.quantity ?: return
        updateProductQuantity(product, if (isAddToCart) quantity.inc() else quantity.dec(), analyticsData(), index)
    }

    // Replaces the whole quick actions state with one the provider derives from data.
    private fun updateQuickActions(data: QuickActionsData) {
        quickActionsState().update { quickActionsStateProvider.fromData(data) }
    }

    override fun onPaymentResolutionClicked(orderId: String, orderValue: String) {
        selfServePaymentResolutionEventsDelegate.onPaymentResolutionClicked(orderId, orderValue)
    }

    // Does nothing when shouldLoadFeaturedCategories is false; init calls this once at
    // construction. Loading is set before each fetch so a retry shows progress, then success with
    // the categories or error with the failure.
    override fun loadFeaturedCategories() {
        if (shouldLoadFeaturedCategories()) {
            viewModelScope.launch {
                recipeContentState().update { recipeContentStateProvider.loadingState() }
                getFeaturedCategories()
                    .onSuccess { categories ->
                        recipeContentState().update { recipeContentStateProvider.successState(categories) }
                    }
                    .onFailure { error ->
                        recipeContentState().update { recipeContentStateProvider.errorState(error) }
                    }
            }
        }
    }

    override fun accountIconTooltipState(): Flow<AccountIconTooltipState> = accountIconTooltipFlow

    override fun onProductViewed(viewedProduct: ViewedProduct?) {
        viewedProductsHandlerDelegate.onProductViewed(viewedProduct)
    }

    override suspend fun sendViewedProducts(screen: FirebaseScreen?, searchTerm: String?, sourcePage: String?) =
        viewedProductsHandlerDelegate.sendViewedProducts(screen, searchTerm, sourcePage)

    // Unlike changeQuantity, the quantity is used as given and the message is passed along.
    // Unknown line numbers are ignored.
    override fun onQuantitySelected(lineNumber: String, quantity: Quantity, message: String, index: Int) {
        val product = findProduct(lineNumber) ?: return
        updateProductQuantity(product, quantity, analyticsData(), index, message)
    }

    // Nothing happens when no message is shown. Otherwise the message is dismissed by id, the
    // state is cleared, and the next message is requested. The clear must come first:
    // loadConfigurableMessage only writes a non-null message, so without it the dismissed message
    // would stay on screen when there is no next one.
    override fun onConfigurableMessageDismissed() {
        val value = configurableMessage().value
        if (value != null) {
            dismissConfigurableMessage(value.id)
            configurableMessage().value = null
            loadConfigurableMessage()
        }
    }

    override fun onModuleViewed(moduleName: String, index: Int) {
        homeEventsDelegate.onModuleViewed(moduleName, index)
    }

    override fun onSearchClicked() {
        homeEventsDelegate.onSearchClicked()
    }

    override fun nortaBex(): Flow<NortaBex> = nortaBexFlow

    override fun onIncreaseQuantity(lineNumber: String, index: Int) {
        changeQuantity(lineNumber, index, true)
    }

    override fun onBookSlotClicked() {
        homeEventsDelegate.onBookSlotClicked()
    }

    override fun onBookSlotNudgeClicked() {
        trackBookSlotNudgeClicked()
    }

    override fun onCategoryClicked(index: Int, categoryName: String) {
        homeEventsDelegate.onCategoryClicked(index, categoryName)
    }

    // Only a successful, non-null prompt is emitted; failures are ignored. The emit suspends this
    // coroutine until the current collectors of prideTro() take the prompt.
    override fun loadPrideTro() {
        viewModelScope.launch {
            getPrideTro()
                .onSuccess { prompt ->
                    if (prompt != null) {
                        prideTro().emit(prompt)
                    }
                }
        }
    }

    override fun onViewAllCategoriesClicked() {
        homeEventsDelegate.onViewAllCategoriesClicked()
    }

    override fun onOrderCardClicked(orderItem: OrderCardData, index: Int) {
        homeEventsDelegate.onOrderCardClicked(orderItem, index)
    }

    // The new quantity is one increment of the chosen unit, taken from selectedUom.increment.
    override fun onUnitOfMeasureSelected(lineNumber: String, selectedUom: UnitsOfMeasure, index: Int) {
        val product = findProduct(lineNumber) ?: return
        updateProductUnitOfMeasure(product, Quantity(selectedUom.increment, selectedUom), analyticsData(), index)
    }

    override fun isMember(): Boolean = member

    // Starts five refreshes through launchInParallel: trolley, favourites, booked slot,
    // recommendations and membership. getOrThrow rethrows a failed favourites refresh as an
    // exception. The exception handler passed along logs such failures under the HomeViewModel
    // tag.
    override fun onLoad() {
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            logger.logError("HomeViewModel", throwable, "Error loading home")
        }
        viewModelScope.launchInParallel(
            exceptionHandler,
            { refreshTrolleyState() },
            { refreshFavourites.refresh().getOrThrow() },
            { refreshSlotBooked.refreshAndPersist() },
            { refreshProductCarousel(mergedTrolley = true, refreshIfRecommended = true) },
            { loadMembership() },
        )
    }

    // Analytics gets the title, or the advert name when there is no title. The advert is then
    // marked seen by name, which showChristmasAdvert reads to place it at position 3 the next time
    // it loads.
    override fun onChristmasAdvertClicked(name: String, title: String?, url: String, classification: String) {
        trackContentClick(classification, url, title ?: name)
        viewModelScope.launch {
            setChristmasAdvertSeen(name)
        }
    }

    suspend fun advanceOnboarding(
        screenName: String?,
        tooltipAnalyticsName: String?,
        stateData: OnboardingStateData?,
    ): OnboardingStateData =
        onboardingViewModelDelegate.advanceOnboarding(screenName, tooltipAnalyticsName, stateData)

    override fun onShopNowClicked() {
        homeEventsDelegate.onShopNowClicked()
    }

    override fun needsAttention(): Flow<Boolean> = needsAttentionFlow

    // Skips the reload only when refreshIfRecommended is false and recommendations are already
    // loaded. For example, refreshRecommendations passes false, so a call after a successful load
    // does nothing. init, onLoad and onSessionChanged pass true and always reload.
    override fun refreshProductCarousel(forRefresh: Boolean, mergedTrolley: Boolean, refreshIfRecommended: Boolean) {
        if (!refreshIfRecommended && productCarouselViewStateDelegate.isLoaded()) {
            return
        }
        viewModelScope.launch {
            productCarouselViewStateDelegate.loadRecommendations(forRefresh, mergedTrolley)
        }
    }

    override fun categoriesCarouselState(): MutableStateFlow<CategoriesCarouselState> = categoriesCarouselFlow

    override fun productCarouselState(): StateFlow<ProductCarouselState> = productCarouselFlow

    override fun christmasAdvertState(): MutableStateFlow<ChristmasAdvertState?> = christmasAdvertStateFlow

    override fun configurableMessage(): MutableStateFlow<ConfigurableMessage?> = configurableMessageFlow

    // Runs the base session handling first, then reloads recommendations and clears membership.
    // The flag stays false until loadMembership runs again, for example from onLoad or from a
    // login change seen by observeQuickActions.
    override fun onSessionChanged() {
        super.onSessionChanged()
        refreshProductCarousel(mergedTrolley = true, refreshIfRecommended = true)
        setIsMember(false)
    }

    override fun cardsCarouselState(): MutableStateFlow<CardsCarouselState> = cardsCarouselFlow

    // A failure is only logged, and a successful null result is ignored by showChristmasAdvert; in
    // both cases the current advert state stays as it was.
    override fun loadChristmasAdvert() {
        viewModelScope.launch {
            getContentChristmasAdvert()
                .onSuccess { christmasAdvert ->
                    showChristmasAdvert(christmasAdvert)
                }
                .onFailure { error ->
                    logChristmasAdvertError(error)
                }
        }
    }

    override fun onAccountClicked() {
        homeEventsDelegate.onAccountClicked()
    }

    override fun quickActionsState(): MutableStateFlow<QuickActionsState> = quickActionsStateFlow

    override fun onTrolleyClicked() {
        homeEventsDelegate.onTrolleyClicked()
    }

    override fun recipeContentState(): MutableStateFlow<RecipeContentState> = recipeContentStateFlow

    override fun slotCardState(): StateFlow<SlotCardViewState> = slotCardStateFlow

    override fun onBannerClicked(url: String, classification: String?) {
        homeEventsDelegate.onBannerClicked(url, classification)
    }

    override fun seasonalBanner(): MutableStateFlow<SeasonalBanner?> = seasonalBannerFlow

    override fun onProductCarouselTabSelected(tabId: String, firebaseScreen: FirebaseScreen) {
        viewModelScope.launch {
            productCarouselViewStateDelegate.selectTab(tabId, firebaseScreen)
        }
    }

    override fun prideTro(): MutableSharedFlow<PrideTro> = prideTroFlow

    override fun onFeaturedCategoryClicked(id: String, name: String, uiIndex: Int, isNewUi: Boolean) {
        homeEventsDelegate.onFeaturedCategoryClicked(id, name, uiIndex, isNewUi)
    }

    override fun logTag(): String = "HomeViewModel"

    override fun findProduct(lineNumber: String): Product? =
        productCarouselViewStateDelegate.findProduct(lineNumber)

    // Returns the URL on success, or null after logging a failure, so callers treat null as no
    // background.
    override suspend fun fetchBackgroundUrl(width: Int, height: Int): String? =
        when (val outcome = getBackground(width, height)) {
            is Outcome.Success -> outcome.value
            is Outcome.Failure -> {
                logger.logError(
                    "HomeViewModel",
                    outcome.error,
                    "💥 Something went wrong while fetching the background url. 💥",
                )
                null
            }
        }

    // Unpacks the params into the resolver call with its fallback image always enabled.
    fun categoryImageSetup(categoryImageParams: CategoryImageParams): CategoryImageSetup =
        categoryImageSetupProvider.resolveCategoryImage(
            categoryImageParams.categoryId,
            categoryImageParams.categoryName,
            categoryImageParams.width,
            categoryImageParams.height,
            displayFallbackImage = true,
        )

    override fun ordersState(): StateFlow<HomeOrdersState> = ordersStateFlow

    override fun isMultiSearchEnabled(): Boolean = multiSearchEnabled

    override fun onQuickActionClicked(index: Int, item: QuickActionItem) {
        homeEventsDelegate.onQuickActionClicked(index, item)
    }

    override fun onOrderCardActionClicked(actionType: OrderCardActionType, index: Int) {
        homeEventsDelegate.onOrderCardActionClicked(actionType, index)
    }

    override fun onScanClicked() {
        homeEventsDelegate.onScanClicked()
    }

    override fun getStartedCardState(): Flow<GetStartedCardState> = getStartedCardFlow

    // Plain write with no notification; quick actions only pick up the new value on their next
    // update.
    fun setIsMember(isMember: Boolean) {
        member = isMember
    }

    override fun greeting(): Flow<StringContent?> = greetingFlow

    override fun isRecipesEnabled(): Boolean = recipesEnabled

    // Stores a fixed value under the multi-search tooltip count key before tracking the dismissal.
    override fun onMultiSearchTooltipDismissed() {
        multiSearchStore.putInt("MultiSearchPopupTooltipCountKey", 2)
        trackMultiSearchTooltipDismissed()
    }

    override fun onListsClicked() {
        homeEventsDelegate.onListsClicked()
    }

    override fun onTabSelected(tabName: String) {
        homeEventsDelegate.onTabSelected(tabName)
    }

    override fun onOffersClicked() {
        homeEventsDelegate.onOffersClicked()
    }

    override fun onFavouritesClicked() {
        homeEventsDelegate.onFavouritesClicked()
    }

    fun trackContentClick(classification: String, url: String, title: String) {
        homeEventsDelegate.trackContentClick(classification, url, title)
    }

    fun trackOrdersRequireAttention(firebaseScreen: FirebaseScreen) {
        homeEventsDelegate.trackOrdersRequireAttention(firebaseScreen)
    }

    // Built on each call, so the finding method reflects the carousel id at the moment of the
    // product action.
    override fun analyticsData(): ProductAnalyticsData =
        ProductAnalyticsData(
            firebaseScreen,
            FindingMethod.fromScreen(firebaseScreen, productCarouselViewStateDelegate.carouselId()),
        )

    fun trackGetStartedCardDismissed() {
        homeEventsDelegate.trackGetStartedCardDismissed()
    }

    // Tracks first, then dismisses through the onboarding cache in a coroutine. The card's
    // visibility comes from shouldShowGetStartedCard, not from any field here.
    override fun onGetStartedCardDismissed() {
        trackGetStartedCardDismissed()
        viewModelScope.launch {
            getStartedOnboardingCache.dismiss()
        }
    }

    // Anonymous users skip the refresh. When a refresh reports a change, orders needing attention
    // are tracked for this screen. Any exception thrown by the refresh is logged, not propagated.
    override fun refreshOrders() {
        if (authenticator.isAnonymous()) {
            return
        }
        viewModelScope.launch {
            try {
                if (refreshAllOrders(false).hasChanged) {
                    trackOrdersRequireAttention(firebaseScreen)
                }
                logger.logDebug("HomeViewModel", message = "Orders refresh done")
            } catch (ex: Exception) {
                logger.logError("HomeViewModel", ex, "Orders refresh error")
            }
        }
    }

    override fun onDecreaseQuantity(lineNumber: String, index: Int) {
        changeQuantity(lineNumber, index, false)
    }

    fun trackBookSlotNudgeClicked() {
        homeEventsDelegate.trackBookSlotNudgeClicked()
    }

    override fun isSelfServeEnabled(): Boolean = selfServeEnabled

    override fun isWismoEnabled(): Boolean = wismoEnabled

    override fun onOrderCardAction(action: OrderCardAction, index: Int) {
        homeEventsDelegate.onOrderCardAction(action, index)
    }

    fun trackAccountIconTooltipShown() {
        homeEventsDelegate.trackAccountIconTooltipShown()
    }

    override fun onRecipesClicked() {
        homeEventsDelegate.onRecipesClicked()
    }

    override fun onQuickActionViewed(index: Int, item: QuickActionItem) {
        homeEventsDelegate.onQuickActionViewed(index, item)
    }

    fun trackMultiSearchTooltipDismissed() {
        homeEventsDelegate.trackMultiSearchTooltipDismissed()
    }

    // Runs the cancellation on the IO dispatcher and suspends the caller until it finishes. Any
    // exception thrown by cancelOrder reaches the caller.
    override suspend fun onCancelOrder(orderId: String) {
        withContext(dispatcherProvider.io()) {
            cancelOrder(orderId)
        }
    }

    override fun onMembershipCardClicked() {
        homeEventsDelegate.onMembershipCardClicked()
    }

    override fun onContentViewed(classification: String) {
        homeEventsDelegate.onContentViewed(classification)
    }

    // Passes the size and a fixed quality value to the URL builder; backgroundImageUrl uses the
    // same builder without a quality.
    override fun contentImageUrl(url: String, width: Int, height: Int): String =
        contentImageUrlProvider.withSizeAndQuality(url, width, height, 60)

    override fun onNotificationsClicked() {
        homeEventsDelegate.onNotificationsClicked()
    }

    override fun onProductClicked(lineNumber: String, position: Int, firebaseScreen: FirebaseScreen) {
        productCarouselViewStateDelegate.trackProductClick(1, lineNumber, position, firebaseScreen)
    }

    // Resets to loading, then maps a failure to null after logging it. So a missing carousel and a
    // failed fetch both end in the provider's empty state.
    override fun loadContentCardsCarousel() {
        viewModelScope.launch {
            cardsCarouselState().update { CardsCarouselState(isLoading = true) }
            val carousel: ContentCardCarousel? = when (val outcome = getContentCardCarousel()) {
                is Outcome.Success -> outcome.value
                is Outcome.Failure -> {
                    logger.logError(
                        "HomeViewModel",
                        outcome.error,
                        "Failed to fetch content cards carousel information.",
                    )
                    null
                }
            }
            cardsCarouselState().update { createCardsCarouselState(carousel) }
        }
    }

    override fun productCarouselId(): String = productCarouselViewStateDelegate.carouselId() ?: ""

    override fun onEntryPointClicked(source: EntryPoint) {
        homeEventsDelegate.onEntryPointClicked(source)
    }

    // A failure becomes null after logging. The provider builds the state from a possibly null
    // carousel, using the image flag read at construction.
    override fun loadCategoriesCarousel() {
        viewModelScope.launch {
            val carousel: CategoriesCarousel? = getCategoriesCarousel().getOrElse { throwable ->
                logger.logError(
                    "HomeViewModel",
                    throwable,
                    "Failed to fetch category carousel information.",
                )
                null
            }
            categoriesCarouselState().update {
                categoriesCarouselStateProvider.createState(carousel, categoryImagesEnabled)
            }
        }
    }

    override fun onViewAllOrdersClicked() {
        homeEventsDelegate.onViewAllOrdersClicked()
    }

    override fun onModuleCardClicked(moduleName: String, position: Int) {
        homeEventsDelegate.onModuleCardClicked(moduleName, position)
    }

    override fun onGetStartedCardClicked() {
        homeEventsDelegate.onGetStartedCardClicked()
    }

    override fun onViewedProductClicked(product: ViewedProduct?) {
        homeEventsDelegate.onViewedProductClicked(product)
    }

    // Runs baseServiceViewModel's action handling inside viewModelScope. openUrl reuses this path
    // with ContentAction.OpenUrl and no analytics name.
    override fun onContentAction(action: ContentAction, analyticsName: String?) {
        viewModelScope.launch {
            baseServiceViewModel.onActionClickedInternal(action, analyticsName)
        }
    }

    override fun onPaymentResolutionViewed() {
        selfServePaymentResolutionEventsDelegate.onPaymentResolutionViewed()
    }

    override fun retryProductCarousel() {
        viewModelScope.launch {
            productCarouselViewStateDelegate.retry()
        }
    }

    // Only a non-null message replaces the current one, so a call that finds nothing keeps any
    // message already shown.
    override fun loadConfigurableMessage() {
        val message = getConfigurableMessage(MessageLocation.HOME)
        if (message != null) {
            configurableMessage().value = message
        }
    }

    override fun backgroundImageUrl(baseUrl: String, width: Int, height: Int): String =
        contentImageUrlProvider.withSize(baseUrl, width, height)

    override fun branch(): StateFlow<Branch?> = branchFlow

    override fun onMultiSearchClicked() {
        homeEventsDelegate.onMultiSearchClicked()
    }

    // Recomputes the tooltip's onboarding state with canShow set to the inverse of isDismissed.
    // refreshTooltips passes false and so allows the tooltip; onTooltipDismissed passes true and
    // hides it. accountIconTooltipFlow and tooltipState follow from the new value.
    override fun updateAccountIconTooltip(isDismissed: Boolean) {
        viewModelScope.launch {
            onboardingState.update {
                getOnboardingState(
                    "AccountIconTooltip",
                    accountIconOnboardingStateProvider.stepCount(),
                    !isDismissed,
                )
            }
        }
    }

    // Passed straight to the onboarding delegate; for the tooltip, the step count comes from
    // accountIconOnboardingStateProvider.stepCount().
    override suspend fun getOnboardingState(
        screenName: String?,
        stepCount: Int,
        canShow: Boolean,
    ): OnboardingStateData =
        onboardingViewModelDelegate.getOnboardingState(screenName, stepCount, canShow)

    override fun onCategoryViewed(index: Int, categoryId: String) {
        homeEventsDelegate.onCategoryViewed(index, categoryId)
    }

    // HomeViewModelContract: what HomeFragment calls. Most of it forwards to the members above;
    // the clicks that have no HomeEvents member go to homeEventsDelegate directly.

    private var accessibilityEnabled = false

    // openPromotion emits into this from a coroutine. With no replay, a request made while the
    // fragment is not collecting is lost.
    private val promotionActionsFlow: MutableSharedFlow<PromotionData> = MutableSharedFlow()

    // Read through the base class on each access rather than cached.
    override val loggedInState: LiveData<Boolean> get() = loggedInLiveData()

    // Nothing asks for a banner yet, so this stays null.
    override val enablePersonalisationPrompt: LiveData<BannerType?> = MutableLiveData(null)

    override val customerPrompts: Flow<PrideTro> get() = prideTro()

    override val bookSlotPrompts: Flow<NortaBex> get() = nortaBex()

    // Projects recipeContentStateFlow to its recipe categories, starting as loading without error
    // until the first mapped value arrives.
    override val recipesState: StateFlow<RecipeCategoriesState> =
        recipeContentStateFlow.map { it.recipeCategories }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000L),
            RecipeCategoriesState(isLoading = true, hasError = false),
        )

    // The tooltip is not shown while accessibility services are on.
    override val tooltipState: Flow<TooltipUiState> =
        accountIconTooltipFlow.map { TooltipUiState(isVisible = it.isVisible && !accessibilityEnabled) }

    override val selectedBranch: Flow<Branch?> get() = branch()

    override val promotionActions: Flow<PromotionData> = promotionActionsFlow

    // Same analytics data the product actions use, computed on each read.
    override val screenContext: ProductAnalyticsData get() = analyticsData()

    // Asked from the carousel delegate on each read, so it reflects the current tab.
    override val selectedTabName: String get() = productCarouselViewStateDelegate.selectedTabName()

    // With bottom navigation, the home destinations live in the home tab's navigation graph.
    override val isFirstRun: Boolean = featureToggleHelper.isBottomNavigationEnabled

    // Computed on each read from the authenticator, not from the login flow.
    override val isLoggedIn: Boolean get() = !authenticator.isAnonymous()

    override val isNewLoginEnabled: Boolean = featureToggleHelper.isOauthFlagEnabled

    // Mirrors the member flag at the moment of reading.
    override val hasMembership: Boolean get() = isMember()

    // tooltipState reads this flag when it maps an onboarding value, so a change shows up at the
    // next onboarding emission, not immediately.
    override fun setAccessibilityEnabled(isEnabled: Boolean) {
        accessibilityEnabled = isEnabled
    }

    // Same as refreshOrders, including the skip for anonymous users.
    override fun loadOrders() {
        refreshOrders()
    }

    // Anonymous users have no session to look a slot up with, so they never refresh it.
    override fun loadSlots() {
        if (authenticator.isAnonymous()) {
            return
        }
        viewModelScope.launch {
            refreshSlotBooked.refreshAndPersist()
        }
    }

    // Each module loads independently: most launch their own coroutine and the configurable
    // message loads synchronously, so one failing does not stop the others. Featured categories
    // load only when the recipe state allows it.
    override fun loadHomeContent() {
        loadCategoriesCarousel()
        loadContentCardsCarousel()
        loadChristmasAdvert()
        loadConfigurableMessage()
        loadFeaturedCategories()
        loadPrideTro()
    }

    // Runs the standard load and then, when asked, also refreshes the booked slot for logged-in
    // users.
    override fun refresh(refreshSlot: Boolean) {
        onLoad()
        if (refreshSlot) {
            loadSlots()
        }
    }

    // Full refresh: the onLoad refreshes plus every home content module.
    override fun refreshHome() {
        onLoad()
        loadHomeContent()
    }

    // Runs the base class trolley refresh in a coroutine.
    override fun refreshTrolley() {
        viewModelScope.launch {
            refreshTrolleyState()
        }
    }

    override fun refreshTooltips() {
        updateAccountIconTooltip(false)
    }

    // Passes refreshIfRecommended = false, so recommendations already loaded are kept.
    override fun refreshRecommendations() {
        refreshProductCarousel(forRefresh = false, mergedTrolley = true, refreshIfRecommended = false)
    }

    override fun onTooltipDismissed() {
        updateAccountIconTooltip(true)
    }

    // Tracks the search click before handing the term and type to the shared service view model.
    override fun searchFor(searchTerm: String, type: Int) {
        homeEventsDelegate.onSearchClicked()
        baseServiceViewModel.searchFor(searchTerm, type)
    }

    override fun onQuickShopOpened(tabName: String) {
        onTabSelected(tabName)
    }

    // An unknown line number opens nothing.
    override fun openPromotion(lineNumber: String, viewIndexToFocus: Int) {
        val product = findProduct(lineNumber) ?: return
        // Copies the promotion fields from the carousel product found for the line number.
        val promotion = PromotionData(
            product.lineNumber,
            product.promotionId,
            product.lastCategoryId,
            product.promotionDescription,
            product.promotionExpiryDate,
            product.promotionTypeCode,
        )
        viewModelScope.launch {
            // Emitted from a coroutine because emit suspends until collectors take the value.
            promotionActionsFlow.emit(promotion)
        }
    }

    override fun openUrl(url: String) {
        onContentAction(ContentAction.OpenUrl(url), null)
    }

    override fun editSlot() {
        onBookSlotClicked()
    }

    override fun bookSlot() {
        onBookSlotClicked()
    }

    // Goes through onCancelOrder, so the cancellation runs on the IO dispatcher.
    override suspend fun cancelOrder(orderId: String) {
        onCancelOrder(orderId)
    }

    // Uses the base class favourite handling with the given position and screen.
    override fun addToFavourites(product: Product, position: Int, screen: FirebaseScreen) {
        addProductToFavourites(product, position, screen)
    }

    override fun removeFromFavourites(product: Product) {
        removeProductFromFavourites(product)
    }

    override fun changeUnitOfMeasure(lineNumber: String, unitsOfMeasure: UnitsOfMeasure, index: Int) {
        onUnitOfMeasureSelected(lineNumber, unitsOfMeasure, index)
    }

    override fun updatePersonalisedMessage(lineNumber: String, quantity: Quantity, message: String, index: Int) {
        onQuantitySelected(lineNumber, quantity, message, index)
    }

    override fun addViewedProduct(viewedProduct: ViewedProduct?) {
        onProductViewed(viewedProduct)
    }

    override fun getCategoryImage(categoryImageParams: CategoryImageParams): ImageSetup =
        categoryImageSetup(categoryImageParams)

    override fun buildImageUrl(baseUrl: String, width: Int, height: Int): String =
        contentImageUrl(baseUrl, width, height)

    // Reported as a module card click at the given position.
    override fun updateModulePosition(moduleName: String, position: Int) {
        onModuleCardClicked(moduleName, position)
    }

    override fun dismissConfigurableMessage() {
        onConfigurableMessageDismissed()
    }

    // Tracks the screen this instance was created with, not one chosen by the caller.
    override fun trackScreenView() {
        homeEventsDelegate.trackScreenView(firebaseScreen)
    }

    override fun trackBranchClick() {
        homeEventsDelegate.trackBranchClick()
    }

    override fun trackRecipesClick() {
        onRecipesClicked()
    }

    override fun trackRecipeImpression(category: String, index: Int) {
        onCategoryViewed(index, category)
    }

    override fun trackRecipeCategoryClick(index: Int, category: String) {
        onCategoryClicked(index, category)
    }

    // Goes through onProductCarouselTabSelected, so it also calls selectTab on the carousel
    // delegate, not just tracking.
    override fun trackTabSelected(tabId: String, screen: FirebaseScreen) {
        onProductCarouselTabSelected(tabId, screen)
    }

    override fun trackPayNowClick(orderId: String, orderValue: String) {
        onPaymentResolutionClicked(orderId, orderValue)
    }

    override fun trackPaymentFailedCall() {
        homeEventsDelegate.trackPaymentFailedCall()
    }

    override fun trackViewedProduct(viewedProduct: ViewedProduct?) {
        homeEventsDelegate.trackViewedProduct(viewedProduct)
    }

    override fun trackTrolleyMenuClick() {
        onTrolleyClicked()
    }

    override fun trackAccountMenuClick() {
        onAccountClicked()
    }

    override fun trackShoppingListClick() {
        onListsClicked()
    }

    override fun trackTrolleyClick() {
        onTrolleyClicked()
    }

    override fun trackViewAllOrdersClick() {
        onViewAllOrdersClicked()
    }

    override fun trackOffersClick() {
        onOffersClicked()
    }

    override fun trackSearchClick() {
        onSearchClicked()
    }

    override fun trackProductClick(lineNumber: String, index: Int, screen: FirebaseScreen) {
        onProductClicked(lineNumber, index, screen)
    }

    override fun trackLaunchpadClick(index: Int, launchpadItem: LaunchpadItem) {
        homeEventsDelegate.trackLaunchpadClick(index, launchpadItem)
    }

    override fun trackLaunchpadImpression(index: Int, launchpadItem: LaunchpadItem) {
        homeEventsDelegate.trackLaunchpadImpression(index, launchpadItem)
    }

    override fun trackSeasonalBannerClick() {
        homeEventsDelegate.trackSeasonalBannerClick()
    }

    override fun trackExternalLinkClick(url: String, classification: String) {
        homeEventsDelegate.trackExternalLinkClick(url, classification)
    }

    override fun trackFeedbackClick() {
        homeEventsDelegate.trackFeedbackClick()
    }

    override fun trackConfigurableMessageClick(source: MessageSource) {
        homeEventsDelegate.trackConfigurableMessageClick(source)
    }

    override fun trackCompactOrderCardAction(orderCardAction: OrderCardActionType, orderCardListPosition: Int) {
        onOrderCardActionClicked(orderCardAction, orderCardListPosition)
    }

    // The state is passed on as the action, since OrderCardAction is this same type imported under
    // another name.
    override fun trackCompactOrderStateAction(action: OrderCardState, orderCarouselIndex: Int) {
        onOrderCardAction(action, orderCarouselIndex)
    }

    override fun trackChristmasAdvertClick(classification: String) {
        homeEventsDelegate.trackChristmasAdvertClick(classification)
    }

    override fun trackModuleView(moduleName: String, index: Int) {
        onModuleViewed(moduleName, index)
    }

    // Forwards the label as the category id and the title as its name to the featured category
    // click handler.
    override fun trackCyleRenClick(label: String, title: String, index: Int, isNewUi: Boolean) {
        onFeaturedCategoryClicked(label, title, index, isNewUi)
    }

    // Callers pass the service view model and the screen; Dagger supplies every other constructor
    // argument.
    @AssistedFactory
    interface Factory {
        fun create(baseServiceViewModel: BaseServiceViewModel, firebaseScreen: FirebaseScreen): HomeViewModel
    }

    companion object
}
