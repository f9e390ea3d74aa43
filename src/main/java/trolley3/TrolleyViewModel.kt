/*
 * Drives the trolley screen by merging trolley item details, conflicts, slot data and the matching
 * order summary into a list of CartListItem rows, then turning the load state and those rows into
 * a ViewState. Rows flow from combinedStateLiveData through trolleyElements, which splits items
 * into promotion groups, hard conflict groups and category sections with seasonal, unlinked and
 * soft-conflicted rows, then adds a slot or amending order card and the incomplete offers banner.
 * loadState is the shared state: the refresh, clear, restore and error paths write it, and the
 * viewState mapping reads it. User actions go to the repository or to inherited trolley methods,
 * and each also dispatches an analytics event.
 */
package trolley3

import analyticsformat.tickLabel
import analyticsmodel.AnalyticsLineNumber
import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import appstate.AppState
import app.auth4.AuthClient
import cache.clear.CacheClearer
import app.trolley.item.CartListItem
import app.trolley.item.HeaderItem
import app.trolley.mapping.TrolleyStateMapper
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.database.feature.conflict.CachedAction
import com.alrato.database.feature.conflict.CachedConflict
import com.alrato.database.feature.product.model.CachedPromotion
import com.alrato.database.feature.trolley.model.CachedTrolleyContentsType
import com.alrato.database.feature.trolley.model.CachedTrolleyItemDetails
import com.alrato.groceries.R
import com.alrato.groceries.features.productcatalogue.valsavik.ui.model.IncompleteOffer
import com.alrato.groceries.features.trolley.fragments.adapters.model.SubHeaderType
import com.alrato.groceries.features.trolley.models.PromotionDisclaimerData
import com.alrato.groceries.shared.models.product.Product
import com.alrato.groceries.shared.views.orders.card.state.OrderCardStateFactory
import com.alrato.groceries.usecases.trolley.model.TrolleyCheckoutState
import com.alrato.sdk.domain.core.orders.OrderSummary
import com.alrato.sdk.domain.core.product.LineNumber
import com.alrato.sdk.services.orders.model.RemoteConflictType
import com.alrato.sdk.services.trolley.repo.models.TrolleyUpdateInput
import com.alrato.ui.utils.StringContent
import app.slot2.HardConflictTracker
import conflicts.filterHardConflicts
import conflicts.filterSoftConflicts
import app.connectivity.ConnectivityHandler2
import app.account4.CustomerOrderIdProvider
import app.dispatch.DispatcherProvider
import trolley.EmptyTrolley
import trolley.UndoEmptyTrolley
import error.handling.ErrorHandlerImpl
import product.values.EventTrigger
import favourites.usecase.GetFavouriteByLineNumber
import favourites.usecase.RefreshFavourites
import favourites.usecase.RemoveFavouriteByLineNumber
import app.featuretoggle.FeatureToggleHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import livedataextensions.zipLenient
import livedataextensions.zipPair
import livedataextensions.zipTriple
import app.formatting.LoadState
import logging.Logger
import offers.containsOfferWithId
import ordercard.OrderCardData
import app.orders5.OrdersRepository
import analytics.events.view.AddToWishlistEvent
import analytics.events.view.SelectItemTracker
import melbelio.ProductTrolleyViewModel
import promotions.PromotionHelper
import schedulers.RxSchedulers
import app.order.model.SlotData
import cyrinia.ClickBookSlotEvent
import cyrinia.ClickChangeSlotEvent
import app.slot.booking.SlotBookingManager
import slotcard.viewstate.SlotCardViewStateMapper
import app.analytics.events5.SelectSubstitutionIconEvent
import app.trolley.summary.TrolleySummaryViewState
import app.trolley5.TrolleyActionsHandler
import analytics.ValsaVikClickEvent
import analytics.ValsaVikShownEvent
import analytics.ViewCartEvent
import app.trolley3.TrolleyContract
import trolley.checkout.CheckoutEvent as CartEvent
import trolley.checkout.CheckoutMessage as CartUiEvent
import trolleyevents.TrolleyActionContext
import trolleymapping.offerNoMatch
import trolleymapping.toValsaVik
import trolleymapping.toProduct
import app.service.TrolleyRepository
import app.trolley.service.TrolleyLoader
import trolleyusecases.TrolleyRefresher
import java.util.TreeMap
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.Flow
import summary.TrolleySummary
import trolleyui.TrolleyUiState

/**
 * Constructor parameters without val are passed straight to ProductTrolleyViewModel. The assisted
 * AppState and FirebaseScreen are supplied through Factory when the instance is created.
 */
class TrolleyViewModel @AssistedInject constructor(
    private val resources: Resources,
    @Assisted private val baseServiceViewModel: AppState,
    @Assisted private val screenName: FirebaseScreen,
    private val getCustomerOrderId: CustomerOrderIdProvider,
    private val refreshSlotBooked: SlotBookingManager,
    private val productClickEventTracker: SelectItemTracker,
    private val valsaVikBannerClickEventTracker: ValsaVikClickEvent,
    private val valsaVikBannerShownEventTracker: ValsaVikShownEvent,
    private val authenticator: AuthClient,
    private val trolleyRepository: TrolleyRepository,
    private val ordersRepository: OrdersRepository,
    private val bookSlotClickEventTracker: ClickBookSlotEvent,
    private val changeSlotClickEventTracker: ClickChangeSlotEvent,
    private val trolleyHardConflictShown: HardConflictTracker,
    private val substitutionPreferenceChangedEventTracker: SelectSubstitutionIconEvent,
    private val emptyTrolleyEventTracker: EmptyTrolley,
    private val undoEmptyTrolleyEventTracker: UndoEmptyTrolley,
    private val promotionHelper: PromotionHelper,
    private val featureToggleHelper: FeatureToggleHelper,
    private val handleTrolleyBreakdownInteraction: CacheClearer,
    private val viewCartEventTracker: ViewCartEvent,
    private val cartParamsMapper: TrolleyStateMapper,
    private val slotCardViewStateProvider: SlotCardViewStateMapper,
    private val trolleyUiStateMapper: TrolleyUiStateMapper,
    private val localisedCurrencyFormat: LocalisedCurrencyFormat,
    dispatcherProvider: DispatcherProvider,
    getTrolley: TrolleyLoader,
    addFavourite: GetFavouriteByLineNumber,
    removeFavourite: RemoveFavouriteByLineNumber,
    refreshFavourites: RefreshFavourites,
    refreshTrolley: TrolleyRefresher,
    rxSchedulers: RxSchedulers,
    trolleyActionsHandler: TrolleyActionsHandler,
    addToFavouritesEventTracker: AddToWishlistEvent,
    logger: Logger,
    errorHandler: ErrorHandlerImpl,
    connectivityHandler: ConnectivityHandler2,

) : ProductTrolleyViewModel(
    authenticator,
    trolleyRepository,
    rxSchedulers,
    addFavourite,
    removeFavourite,
    refreshTrolley,
    trolleyActionsHandler,
    addToFavouritesEventTracker,
    refreshFavourites,
    dispatcherProvider,
    logger,
    errorHandler,
    connectivityHandler
), TrolleyContract {
    // Read by the row pipeline, and also read directly through its current value in
    // dismissDialogs.
    private val conflictsLiveData = trolleyRepository.observeConflicts()
    private val viewState = MediatorLiveData<ViewState>()
    // Carries the incomplete offers count from applyValsaVikElements to the debounced collector
    // started in the second init block. It keeps no replay, so an emit reaches only a collector
    // that is already active.
    private val slotCountFlow = MutableSharedFlow<Int>()

    // Also read directly by checkoutState, which stays null until the first slot data arrives.
    private val slotDataLiveData = baseServiceViewModel.observeSlotData()

    // Pairs the slot data with the order summary whose orderId equals the customer order id as a
    // string. The order is null when the list is null or has no match, and trolleyElements treats
    // that as waiting while amending.
    private val slotAndOrderLiveData = zipLenient(slotDataLiveData, ordersRepository.observeOrderSummaries().asLiveData()).map { (slotData, orders) ->
        slotData to orders?.firstOrNull { it.orderId == customerOrderIdValue().toString() }
    }

    // While this LiveData is observed, each item emission starts fetchTrolleyItemDetails as a side
    // effect and passes the list on unchanged. With no observer the map does not run, so nothing
    // is fetched.
    private val productIdsLiveData = trolleyRepository.observeTrolleyItems().map {
        fetchTrolleyItemDetails()
        it
    }

    // A null details list becomes an empty list, so the row builders never receive null.
    private val trolleyItemsLiveData = trolleyRepository.observeTrolleyItemDetails()
        .map { it.orEmpty() }
        .asLiveData()

    private val summaryViewStateLiveData = slotDataLiveData.map { slotData -> TrolleySummaryViewState(slotData.checkoutState) }

    // Both row building and the cart params start from here. distinctUntilChanged drops a triple
    // equal to the previous one, so an unchanged trolley is not rebuilt. It is declared after
    // trolleyItemsLiveData because property initialisers run top to bottom.
    private val combinedStateLiveData = zipTriple(observeTrolleyItemDetails(), conflictsLiveData, slotAndOrderLiveData)
        .distinctUntilChanged()

    // Stays null until something collects it, because WhileSubscribed runs the mapping only while
    // a subscriber exists. syncTrolley skips this initial null.
    private val viewCartParams: StateFlow<ViewCartEvent.ViewCartParams?> = combinedStateLiveData.asFlow()
        .map { (items, conflicts, slotAndOrder) -> cartParamsMapper.mapCart(items, conflicts, slotAndOrder.second) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    // Both toggle values are read once, at construction, so a later toggle change does not reach
    // this instance.
    private val wineFeatureEnabled = featureToggleHelper.isWinePromotionEnabled()

    private val refreshEnabled = featureToggleHelper.isCheckoutAllowedToggle()

    // Rewritten from the current items on every build that does not wait for an order. The banner,
    // the wine sub-header and the banner click event all read it.
    override var valsaVik: List<IncompleteOffer> = emptyList()

    override val trolleyEvents: MutableSharedFlow<CartEvent> = MutableSharedFlow()

    override val uiEvents: MutableSharedFlow<CartUiEvent> = MutableSharedFlow()

    // Rows are built in three stages: item and conflict rows, then a slot or amending order card
    // put first, then the banner inserted after that card. This property is declared above the
    // init blocks because they read it through observeTrolleyItems.
    private val trolleyElements: LiveData<List<CartListItem>> = combinedStateLiveData.map { (items, conflicts, slotAndOrder) ->
        val (slotData, order) = slotAndOrder

        // While amending, no elements are built until the order summary arrives, and
        // valsaVik keeps its previous value. refreshAmendingOrder fetches summaries for
        // this case.
        if (isAmendingWithoutOrder(order)) return@map emptyList()

        // Must be assigned before buildTrolleyElements. The wine promotion sub-header looks up
        // promotion ids in valsaVik, so a stale list would pick the wrong success or
        // warning variant.
        valsaVik = items.toValsaVik()
        // The conflicts are split once here into hard and soft lists, and each list goes to the
        // builder separately.
        buildTrolleyElements(items, conflicts.filterHardConflicts(), conflicts.filterSoftConflicts(), slotData.checkoutState.isTrolleyRefreshing)
            .addSlotCardElement(
                order,
                slotData
            ).applyValsaVikElements()
    }

    // Each change to items or conflicts reports the hard conflicts for the current order id.
    // flowOn moves this tracking onto the io dispatcher.
    init {
        zipPair(observeTrolleyItemDetails(), conflictsLiveData).asFlow()
            .onEach { (items, itemConflicts) ->
                trolleyHardConflictShown.trackHardConflictsShown(customerOrderIdValue(), itemConflicts.filterHardConflicts(), items)
            }
            .flowOn(dispatcherProvider.io())
            .launchIn(viewModelScope)

        // combine emits only after all three sources have emitted once, then again on each change.
        // A non-empty item list sets HAS_CONTENT, while an empty list leaves loadState as it is.
        viewModelScope.launch {
            combine(observeTrolleyItemDetails().asFlow(), trolleyRepository.observeTrolley(), getTrolley.observe()) { items, _, _ ->
                items
            }.collect { items ->
                if (items.isNotEmpty()) loadState.postValue(LoadState.HAS_CONTENT)
            }
        }

        // Maps the loading state and the built elements to the screen state
        viewState.addSource(zipPair(loadState, observeTrolleyItems())) { (state, elements) ->
            when (state) {
                LoadState.NETWORK_ERROR -> viewState.postValue(ViewState.NO_NETWORK)
                LoadState.GENERIC_ERROR -> viewState.postValue(ViewState.FAILED_REQUEST)
                LoadState.EMPTY -> viewState.postValue(ViewState.EMPTY)
                else -> if (state.isError && !elements.hasActionableElements) {
                    // Any other error state counts as empty when the rows hold only order or slot
                    // cards. For example, a failed load that leaves just a slot card shows EMPTY.
                    viewState.postValue(ViewState.EMPTY)
                } else {
                    // States whose isError is false, and error states that still have other rows,
                    // show content.
                    viewState.postValue(ViewState.HAS_CONTENT)
                }
            }
        }
    }

    // True only when the view state is EMPTY. FAILED_REQUEST and NO_NETWORK both map to false.
    private val loadingState: LiveData<Boolean> = viewState.map { it.isEmptyState }

    init {
        viewModelScope.launch {
            // Each repository error is classified. A null classification leaves loadState
            // unchanged.
            trolleyRepository.observeTrolleyErrors().collect { error ->
                errorHandler.classify(error)?.let { loadState.postValue(it) }
            }
        }

        // The 300 ms debounce turns a burst of rebuilds into one shown event carrying the last
        // count. For example, counts 2 and then 3 within 300 ms report 3 once.
        slotCountFlow
            .debounce(300)
            .onEach { notifyValsaVikShown(it) }
            .launchIn(viewModelScope)
    }

    override fun getLogTag(): String = "TrolleyViewModel"

    // Taken from the latest slot data, so it is null before any slot data arrives.
    override val checkoutState: TrolleyCheckoutState?
        get() = slotDataLiveData.value?.checkoutState

    // Reads isSearchOptimisation on every call, unlike isCheckoutAllowed, which returns the value
    // captured at construction.
    override fun isCheckoutEnabled(): Boolean = featureToggleHelper.isSearchOptimisation()

    override fun isCheckoutAllowed(): Boolean = refreshEnabled

    override fun observeOffers(): LiveData<TrolleySummaryViewState> = summaryViewStateLiveData

    override fun observeLoading(): LiveData<Boolean> = loadingState

    override fun observeTrolleyItems(): LiveData<List<CartListItem>> = trolleyElements

    override fun observeTrolleyItemDetails(): LiveData<List<CachedTrolleyItemDetails>> = trolleyItemsLiveData

    // Suspends until both a non-null cart params value and at least one trolley event exist, then
    // waits for 300 ms without changes. It tracks that one value and completes. For example,
    // params at 0 ms, an event at 100 ms and new params at 250 ms are tracked at about 550 ms with
    // the newer params.
    override suspend fun syncTrolley() {
        viewCartParams.filterNotNull()
            .combine(trolleyRepository.observeTrolleyEvents().map { }) { cartParams, _ -> cartParams }
            .debounce(300)
            .take(1)
            .collect(viewCartEventTracker::trackEvent)
    }

    override fun observeProductIds(): LiveData<List<String>> = productIdsLiveData

    // Runs refreshAmendingOrder in viewModelScope. A failure is only logged and does not reach
    // loadState. The success line is logged only after the refresh returns.
    private fun fetchTrolleyItemDetails() {
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            logger.error("TrolleyViewModel", throwable, "Fetch trolley item details failed")
        }
        viewModelScope.launch(exceptionHandler) {
            refreshAmendingOrder()
            logger.debug("TrolleyViewModel", message = "✅ Fetch trolley item details success ✅")
        }
    }

    // Refreshes the trolley and the booked slot together and marks the trolley empty when it has
    // no contents.
    override fun showTrolleyError() {
        // Logs a warning and returns when the user is not logged in, so nothing is fetched.
        if (!isLoggedIn) return logger.warning("TrolleyViewModel", message = "Ignoring refreshInformation: not logged in")
        val currentState = loadState.value
        // LOADING is set only when a state exists and it is not content. A null state stays null,
        // and content stays visible during the refresh.
        if (currentState != null && !currentState.isContent) loadState.postValue(LoadState.LOADING)

        // A failure in either async request fails this launch and reaches this handler, which
        // posts a load state when classify returns one.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            errorHandler.classify(throwable)?.let { loadState.postValue(it) }
        }
        viewModelScope.launch(exceptionHandler) {
            // The trolley fetch and the slot refresh run concurrently, and both are awaited before
            // the empty check.
            val trolleyRequest = async { fetchTrolley() }
            val slotRequest = async { refreshSlotBooked.refresh() }
            val trolley = trolleyRequest.await()
            slotRequest.await()
            // Only the empty case is set here. Content is set by the collector in the first init
            // block when items arrive.
            if (trolley.contentsType == CachedTrolleyContentsType.NONE) loadState.postValue(LoadState.EMPTY)
            logger.debug("TrolleyViewModel", message = "📝 Information refreshed. 📝")
        }
    }

    // Launches a coroutine because emit is a suspend call and applyValsaVikElements runs inside a
    // LiveData map.
    private fun emitSlotCount(slotCount: Int) {
        viewModelScope.launch {
            slotCountFlow.emit(slotCount)
        }
    }

    // After the inherited login handling, refreshes through showTrolleyError only when the
    // checkout toggle captured at construction is off.
    override fun onLoggedIn() {
        super.onLoggedIn()
        if (!isCheckoutAllowed()) showTrolleyError()
    }

    // Only dispatches the book slot click event. No loading state is changed.
    override fun hideLoading() {
        bookSlotClickEventTracker.dispatchEvent()
    }

    override fun onChangeSlotClicked() {
        changeSlotClickEventTracker.dispatchEvent()
    }

    // Reports the size of valsaVik as set by the most recent build.
    override fun onValsaVikBannerClicked() {
        valsaVikBannerClickEventTracker.trackEvent(
            ValsaVikClickEvent.ValsaVikClickParams(valsaVik.size)
        )
    }

    // Clearing is a suspend call, so it runs in viewModelScope.
    override fun onTrolleyBreakdownClicked() {
        viewModelScope.launch {
            handleTrolleyBreakdownInteraction.clear()
        }
    }

    fun isWineFeatureEnabled() = wineFeatureEnabled

    /**
     * Tracks a click on a product
     *
     * @param product        clicked product
     * @param position       position in the result set
     * @param findingMethod  how the product was found
     */
    override fun addProductToTrolley(product: Product, position: Int, findingMethod: String?) {
        // Nothing is added to the trolley here. The event reports availability as the inverse of
        // isRestricted and leaves shelf life null.
        productClickEventTracker.buildProduct(
            productId = product.productCode(),
            position = position,
            firebaseScreen = screenName,
            findingMethod = findingMethod,
            price = product.price?.amount,
            brandName = product.brand,
            availability = !product.isRestricted,
            ownBrand = product.isOwnBrand(),
            sponsored = product.isSponsored(),
            shelfLife = null,
        )
    }

    // Writes loadState through value rather than postValue, which relies on viewModelScope running
    // on the main thread. When classify returns null for a failure, the state stays LOADING.
    override fun clearPendingChanges() {
        viewModelScope.launch {
            try {
                loadState.value = LoadState.LOADING
                // The undo event is dispatched before the restore, so it is sent even when
                // restoring fails.
                trackUndoEmptyTrolley()
                restoreTrolley()
                logger.debug("TrolleyViewModel", message = "Trolley restored")
                loadState.value = LoadState.HAS_CONTENT
            } catch (e: Throwable) {
                logger.error("TrolleyViewModel", e, "Error restoring trolley")
                errorHandler.classify(e)?.let { loadState.value = it }
            }
        }
    }

    // The empty-trolley event is dispatched first, even when the item list has not loaded and the
    // method returns.
    override fun dismissDialogs() {
        trackEmptyTrolley()
        val list = observeTrolleyItemDetails().value ?: return
        // Collects the line numbers of items whose conflict prohibits REMOVE_ITEM. With no
        // conflicts loaded, this list is empty.
        val listOfItemsToRemove = conflictsLiveData.value?.filter { cachedConflict ->
            cachedConflict.hasProhibitedAction(CachedAction.REMOVE_ITEM)
        }?.map { it.lineNumber } ?: emptyList()
        val newList = list.filter { !listOfItemsToRemove.contains(it.lineNumber) }
        // When some items are held back by such conflicts, only the others go to
        // deleteFromTrolley: 5 items with 2 held back sends 3. When none are held back, the whole
        // trolley is cleared.
        if (newList.size != list.size) {
            val removedItems = newList.map { it.toProduct() }
            deleteFromTrolley(removedItems)
        } else {
            clearTrolley()
        }
    }

    /**
     * Sets substitution for all non-entertaining items that have no hard conflict
     * @param shouldSubstitute if true substitutions will be allowed
     */
    override fun setAllowSubstitutions(shouldSubstitute : Boolean) {
        viewModelScope.launch {
            // Items are read from the repository at call time, not from the observed details list.
            val nonEntertainingItems = trolleyRepository.getTrolleyItems()
                .filter { !it.isEntertaining }

            val conflictingLineNumbers = trolleyRepository
                .observeConflictsByType(RemoteConflictType.HARD)
                .map(CachedConflict::lineNumber)

            val itemsToUpdate = nonEntertainingItems.filter { conflictingLineNumbers.contains(it.lineNumber).not() }

            // Each item goes through the overriding setSubstitution, one at a time, so one
            // substitution analytics event is sent for each updated item.
            for (item in itemsToUpdate) {
                setSubstitution(item.internalId, LineNumber.of(item.lineNumber), shouldSubstitute)
            }
        }
    }

    // loadState becomes EMPTY before the Cleared event is emitted. On failure neither happens, and
    // the classified error state is posted instead.
    private fun clearTrolley() {
        viewModelScope.launch {
            try {
                trolleyRepository.clearTrolley()
                logger.debug("TrolleyViewModel", message = "Trolley cleared. Updating trolley state.")

                loadState.postValue(LoadState.EMPTY)
                trolleyEvents.emit(CartEvent.Cleared)
            } catch (e: Throwable) {
                logger.error("TrolleyViewModel", e, "Error clearing trolley")
                errorHandler.classify(e)?.let { loadState.postValue(it) }
            }
        }
    }

    // The event always names the Trolley screen, whatever screenName this instance was created
    // with.
    override fun setSubstitution(internalId: Long, lineNumber: LineNumber, substitution: Boolean) {
        super.setSubstitution(internalId, lineNumber, substitution)
        substitutionPreferenceChangedEventTracker.trackEvent(
            SelectSubstitutionIconEvent.Params(
                lineNumber = AnalyticsLineNumber.from(lineNumber),
                substitute = substitution.tickLabel,
                screen = FirebaseScreen.Trolley,
                triggerSource = null,
            )
        )
    }


    // Passes the products to the inherited addProductsWithoutConflicts with an action context for
    // this screen. Deleted is emitted only when that call returns. A failure is logged and leaves
    // loadState unchanged.
    private fun deleteFromTrolley(selectedProducts: List<Product>) {
        viewModelScope.launch {
            try {
                val actionContext = TrolleyActionContext(
                    firebaseScreen = screenName,
                    trigger = EventTrigger.of(),
                )
                addProductsWithoutConflicts(selectedProducts, actionContext)
                trolleyEvents.emit(CartEvent.Deleted)
                logger.debug("TrolleyViewModel", message = "deleteFromTrolley successful")
            } catch (e: Exception) {
                logger.error("TrolleyViewModel", e, "deleteFromTrolley failed")
            }
        }
    }

    enum class ViewState {
        FAILED_REQUEST,
        NO_NETWORK,
        EMPTY,
        HAS_CONTENT;

        val isEmptyState
            get() = this == EMPTY
    }

    // Turns the raw items and conflicts into ordered rows. Promotion groups are taken out first,
    // then hard-conflicted items, and what remains goes into category sections.
    private fun buildTrolleyElements(
        trolleyItems: List<CachedTrolleyItemDetails>,
        hardConflicts: List<CachedConflict>,
        softConflicts: List<CachedConflict>,
        isTrolleyRefreshing: Boolean,
    ): List<CartListItem> {
        // A mutable copy, because buildConflictFreeElements and the hard conflict step remove the
        // items they take from it.
        val localItems = trolleyItems.toMutableList()
        val conflictFreeElements = localItems.buildConflictFreeElements(hardConflicts, softConflicts)
        // Computed after the promotion items are removed but before the hard-conflicted items are,
        // so a hard-conflicted item can still enable the switch.
        val allowSubstitution = localItems.any(CachedTrolleyItemDetails::substitutionsAllowed)

        // Without conflicts the order is the switch, then promotion rows, then category rows, and
        // the switch has no tooltip.
        if (hardConflicts.isEmpty() && softConflicts.isEmpty()) {
            val allElements = mutableListOf<CartListItem>()
            if (allowSubstitution) {
                val allowSubstitutionsSwitchElement = localItems
                    .filter { !it.isEntertaining }
                    .let { shouldSubstitute ->
                        val isChecked = shouldSubstitute.isNotEmpty() && shouldSubstitute.any { it.substitutionsEnabled }
                        CartListItem.AllowSubstitutionsSwitch(isChecked, isTrolleyRefreshing, false)
                    }
                allElements.add(allowSubstitutionsSwitchElement)
            }
            allElements += conflictFreeElements
            allElements += buildCategoryElements(localItems)
            return allElements
        }

        // Hard-conflicted items are grouped by message and then removed from localItems, so the
        // category rows below skip them.
        val groupedConflictingElements = groupConflictingItems(localItems, hardConflicts)

        localItems.removeAll(groupedConflictingElements.values.flatten())

        // Category rows for the remaining items, each with its soft conflict attached.
        val softConflictElements = buildCategoryElements(localItems, softConflicts)
        val hardConflictElements = groupedConflictingElements.buildHardConflictElements(hardConflicts)
        // The switch shows when substitution is allowed and either rows remain below it or there
        // are no hard conflicts. For example, when every item is hard-conflicted,
        // softConflictElements is empty and hardConflicts is not, so the switch is locked.
        val lockSubstitutionSwitch = (allowSubstitution && (softConflictElements.isNotEmpty() || hardConflicts.isEmpty())).not()

        // With conflicts the order is promotion rows, then hard conflict groups, then the switch,
        // then category rows.
        return mutableListOf<CartListItem>().also {
            it += conflictFreeElements
            it += hardConflictElements
            if (!lockSubstitutionSwitch) {
                val allowSubstitutionsSwitchElement = localItems
                    .filter { item -> !item.isEntertaining }
                    .let { shouldSubstitute ->
                        val isChecked = shouldSubstitute.isNotEmpty() && shouldSubstitute.any { it.substitutionsEnabled }
                        // The tooltip appears whenever any hard conflict exists.
                        val shouldShowTooltip = hardConflicts.isNotEmpty()
                        CartListItem.AllowSubstitutionsSwitch(isChecked, isTrolleyRefreshing, shouldShowTooltip)
                    }
                it += allowSubstitutionsSwitchElement
            }
            it += softConflictElements
        }
    }

    // Treats the list as one promotion group: the header, the sub-header and the success flag on
    // every row all come from the first item's promotion. hasMultipleItems is true for two or more
    // items.
    private fun List<CachedTrolleyItemDetails>.buildPromotionElements(): List<CartListItem> {
        if (isEmpty()) return emptyList()
        val hasMultipleItems: Boolean = size > 1

        val firstItem = firstOrNull()
        val promotion = firstItem?.productDetail?.promotion
        val promotionId = promotion?.promotionId ?: ""
        val promotionTitle = promotion?.promotionDescription
        // With the wine feature off, the title is a fixed resource and the sub-header a fixed
        // type. With it on, both come from the promotion, and a missing description gives an empty
        // title.
        val titleContent = if (isWineFeatureEnabled()) {
            StringContent.Text(promotionTitle ?: "")
        } else {
            StringContent.Resources(R.string.trolley_wine_25_off_promotion_category_name)
        }
        val subHeaderContent = if (isWineFeatureEnabled()) promotion.winePromotionSubHeader() else SubHeaderType.HardcodedWine25OffPromotion

        return buildList {
            add(CartListItem.Header.ContentHeaderItem(HeaderItem.PlainTitle(titleContent)))
            // A null sub-header, which happens with the wine feature on and no promotion or
            // promotion id, skips the sub-header row and marks every row as not a promotion
            // success.
            subHeaderContent?.run {
                add(CartListItem.SubHeader.PromotionSubHeader(this, hasMultipleItems, promotionId))
            }
            addAll(
                map { CartListItem.TrolleyItem2.WinePromotionItem(it, hasMultipleItems, subHeaderContent?.isPromotionSuccess ?: false) }
            )
        }
    }

    // Emits one unavailable-items header, then for each message group an error sub-header followed
    // by its items, in the map order set by groupConflictingItems.
    private fun Map<String, List<CachedTrolleyItemDetails>>.buildHardConflictElements(conflicts: List<CachedConflict>): List<CartListItem> {
        if (isEmpty()) return emptyList()
        return buildList {
            add(CartListItem.Header.ContentHeaderItem(HeaderItem.UnavailableItemsTitle))
            for ((errorMessage, unavailableItemsForGroup) in this@buildHardConflictElements) {
                val hasMultipleItems = unavailableItemsForGroup.size > 1
                val invalidItems = unavailableItemsForGroup.map { couldBeMultiItem ->
                    val matchedConflict = conflicts.find { it.lineNumber == couldBeMultiItem.lineNumber }!!
                    CartListItem.TrolleyItem2.ConflictedItem(couldBeMultiItem, hasMultipleItems, matchedConflict)
                }
                add(CartListItem.SubHeader.ErrorSubHeader(SubHeaderType.Unavailable(errorMessage), hasMultipleItems))
                addAll(invalidItems)
            }
        }
    }

    // Adds a warning sub-header only when the conflict has a longItem message. The conflicted row
    // is marked as a single item.
    private fun buildSoftConflictItemElements(
        trolleyItem: CachedTrolleyItemDetails,
        softConflict: CachedConflict,
    ): List<CartListItem> {
        return mutableListOf<CartListItem>().apply {
            softConflict.messages?.longItem?.let { longItem ->
                add(CartListItem.SubHeader.WarningSubHeader(SubHeaderType.Unavailable(longItem)))
            }
            add(CartListItem.TrolleyItem2.ConflictedItem(trolleyItem, false, softConflict))
        }
    }

    // Emits a default row, followed by a shopper note row and a personalised row when the item has
    // those.
    private fun buildItemElements(trolleyItem: CachedTrolleyItemDetails): List<CartListItem> {
        return mutableListOf<CartListItem>().apply {
            add(CartListItem.TrolleyItem2.DefaultTrolleyItem(trolleyItem))
            if (trolleyItem.hasNoteToShopper) add(CartListItem.TrolleyItem2.ShopperNoteItem(trolleyItem))
            if (trolleyItem.isPersonalisedCake) add(CartListItem.TrolleyItem2.PersonalisedItem(trolleyItem))
        }
    }

    // Each item gets the soft conflict with the lowest priority value, if it has one
    private fun buildItemElementsWithConflicts(
        newItems: List<CachedTrolleyItemDetails>,
        softConflicts: List<CachedConflict>,
    ): List<CartListItem> {
        val elements = mutableListOf<CartListItem>()
        for (item in newItems) {
            // A null priority counts as Int.MAX_VALUE, so it ranks last. Priorities 2, null and 1
            // on one line pick the conflict with 1.
            val conflict = softConflicts
                .filter { it.lineNumber == item.lineNumber }
                .minByOrNull { it.priority ?: Int.MAX_VALUE }
            if (conflict == null) {
                elements.addAll(buildItemElements(item))
                continue
            }
            // A soft-conflicted item gets only the conflict rows, without shopper note or
            // personalised rows.
            elements.addAll(buildSoftConflictItemElements(item, conflict))
        }
        return elements
    }

    // For each category in key order, adds an optional header, then the seasonal rows, then the
    // unlinked rows, then the remaining item rows.
    private fun buildCategoryElements(
        items: List<CachedTrolleyItemDetails>,
        softConflicts: List<CachedConflict> = emptyList(),
    ): List<CartListItem> {
        val itemsByCategory = groupItemsByCategory(items)
        val elements = mutableListOf<CartListItem>()
        for ((category, categoryItems) in itemsByCategory) {
            val title = StringContent.Text(category)
            // Items with no second category share the empty key and get no header.
            if (title.value.isNotBlank()) {
                elements.add(CartListItem.Header.ContentHeaderItem(HeaderItem.CategoryTitle(title)))
            }
            // The seasonal and unlinked builders remove the items they take from categoryItems, so
            // the plain rows built next skip them. An item that is both seasonal and unlinked
            // shows as seasonal, because that builder runs first.
            elements.addAll(categoryItems.buildSeasonalItemElements(softConflicts))
            elements.addAll(categoryItems.buildUnlinkedItemElements(softConflicts))
            elements.addAll(buildItemElementsWithConflicts(categoryItems, softConflicts))
        }
        return elements
    }

    // Takes the items whose trolleyItem has offerNoMatch and that have no soft conflict.
    // Soft-conflicted items stay behind for the conflict rows.
    private fun MutableList<CachedTrolleyItemDetails>.buildUnlinkedItemElements(
        softConflicts: List<CachedConflict>,
    ): List<CartListItem> {
        val softConflictLineNumbers = softConflicts.map { it.lineNumber }.toSet()
        val matchedOfferUnlinkedItems = this
            .filter { it.trolleyItem.offerNoMatch }
            .filter { item -> !softConflictLineNumbers.contains(item.lineNumber) }

        // Grouping by line number and then flattening keeps items with the same line number
        // together, in the order each line number first appears.
        val unlinkedItems = matchedOfferUnlinkedItems.groupBy(CachedTrolleyItemDetails::lineNumber).values.flatten()
        if (unlinkedItems.isEmpty()) return emptyList()
        // Removing them from the receiver keeps these items out of buildItemElementsWithConflicts.
        removeAll(unlinkedItems)

        return mutableListOf<CartListItem>().apply {
            unlinkedItems.forEach { unlinkedItem ->
                add(CartListItem.TrolleyItem2.DefaultTrolleyItem(unlinkedItem))
                add(CartListItem.TrolleyItem2.PersonalisedItem(unlinkedItem))
            }
        }
    }

    // Seasonal items without a soft conflict share one warning sub-header that carries their
    // count. For example, 3 items give SeasonalProduct(3) with hasMultipleItems set to true.
    private fun MutableList<CachedTrolleyItemDetails>.buildSeasonalItemElements(
        softConflicts: List<CachedConflict>,
    ): List<CartListItem> {
        val softConflictLineNumbers = softConflicts.map { it.lineNumber }.toSet()
        val seasonalItems = this
            .filter { it.isSeasonalProduct }
            .filter { item -> !softConflictLineNumbers.contains(item.lineNumber) }
        if (seasonalItems.isEmpty()) return emptyList()
        removeAll(seasonalItems)

        val hasMultipleItems = seasonalItems.size > 1
        return buildList {
            add(CartListItem.SubHeader.WarningSubHeader(SubHeaderType.SeasonalProduct(seasonalItems.size), hasMultipleItems))
            addAll(seasonalItems.map { CartListItem.TrolleyItem2.SeasonalItem(it, hasMultipleItems) })
        }
    }

    // Maps each conflict message to the trolley items it applies to. An empty conflict list gives
    // an empty map.
    private fun groupConflictingItems(
        items: List<CachedTrolleyItemDetails>,
        conflictingItems: List<CachedConflict>,
    ): Map<String, List<CachedTrolleyItemDetails>> {
        if (conflictingItems.isEmpty()) return LinkedHashMap()
        // Chooses the message by fallback: longGroup, then longItem, then title, then the default
        // string resource.
        val groupedByErrorMessage = conflictingItems.groupBy { item ->
            val defaultMessage1 = item.messages?.longGroup
            val defaultMessage2 = item.messages?.longItem
            val defaultMessage3 = item.messages?.title
            defaultMessage1  ?: defaultMessage2 ?: defaultMessage3 ?: resources.getString(R.string.trolley_unavailable_items_default_error)
        }
        val errorMessageToConflictedItems = LinkedHashMap<String, List<CachedTrolleyItemDetails>>()
        // Orders groups by conflict count, smallest first, and toMap keeps that order. With
        // message A on 3 conflicts and B on 1, B comes first. sortedBy is stable, so groups with
        // equal counts keep the order in which they first appeared.
        groupedByErrorMessage
            .toList()
            .sortedBy { errorMessageGroup ->
                errorMessageGroup.second.size
            }
            .toMap()
            .forEach { (errorMessage, matchedUnavailableItems) ->
                val conflictedDetails = matchedUnavailableItems.mapNotNull { findItemForConflict(items, conflictDetail = it) }

                // A group whose conflicts match no trolley item is dropped, so no sub-header is
                // built for it.
                if (conflictedDetails.isEmpty()) return@forEach
                errorMessageToConflictedItems[errorMessage] = conflictedDetails
            }

        return errorMessageToConflictedItems
    }

    // Keys are the name of the second category, or an empty string when there is none. The TreeMap
    // sorts the keys, so the empty key and its headerless items come first.
    private fun groupItemsByCategory(
        items: List<CachedTrolleyItemDetails>,
    ): Map<String, MutableList<CachedTrolleyItemDetails>> {
        val itemsByCategory = items.groupByTo(TreeMap<String, MutableList<CachedTrolleyItemDetails>>()) { item ->
            item.categories.getOrNull(1)?.name ?: ""
        }
        for ((_, categoryItems) in itemsByCategory) {
            if (categoryItems.size > 1) {
                // Within a category, items are ordered by line number.
                categoryItems.sortWith(compareBy { it.lineNumber })
            }
        }
        return itemsByCategory
    }

    private fun createSlotCardItem(slotData: SlotData): CartListItem.SlotSection.SlotItem2 {
        return CartListItem.SlotSection.SlotItem2(slotCardViewStateProvider.getSlotCardViewState(isLoggedIn, false, slotData))
    }

    private fun notifyValsaVikShown(valsaVikCount: Int) {
        valsaVikBannerShownEventTracker.trackEvent(
            ValsaVikShownEvent.ValsaVikShownParams(valsaVikCount)
        )
    }

    private fun customerOrderIdValue() = getCustomerOrderId.customerOrderId

    // True only when no order summary is at hand and the auth state reports amending. It decides
    // both whether rows are held back and whether summaries are fetched.
    private fun isAmendingWithoutOrder(cachedOrder: OrderSummary?): Boolean = cachedOrder == null && authenticator.state.isOrderStateAmending

    // Returns null when the promotion or its id is missing. Otherwise the result depends on
    // valsaVik as assigned by the current build.
    private fun CachedPromotion?.winePromotionSubHeader(): SubHeaderType.WinePromotion? {
        if (this == null) return null
        val promotionId = promotionId ?: return null
        val promoIsDiscounted = descriptionContains25Off()
        val promoIdFound = containsOfferWithId(valsaVik, promotionId)

        // An offer id found in valsaVik means a warning, and an absent one means success.
        // The 25 off description picks the variant.
        return when {
            promoIdFound && promoIsDiscounted -> SubHeaderType.WinePromotion.Warning25Off
            promoIdFound && !promoIsDiscounted -> SubHeaderType.WinePromotion.Warning5Off
            !promoIdFound && promoIsDiscounted -> SubHeaderType.WinePromotion.Success25Off
            else -> SubHeaderType.WinePromotion.Success5Off
        }
    }

    // Takes the supported promotion items whose line number has neither a soft nor a hard
    // conflict, removes them from the receiver and builds a single promotion group from them.
    // Conflicted promotion items stay behind for the conflict paths.
    private fun MutableList<CachedTrolleyItemDetails>.buildConflictFreeElements(
        hardConflictingItems: List<CachedConflict>,
        softConflictingItems: List<CachedConflict>,
    ): List<CartListItem> {
        val promotionItems = filter { isPromotionItem(it) }
        val unconflictedPromotionItems = promotionItems.filter { promotionItem ->
            softConflictingItems.none { it.lineNumber == promotionItem.lineNumber } &&
                    hardConflictingItems.none { it.lineNumber == promotionItem.lineNumber }
        }
        removeAll(unconflictedPromotionItems)
        return unconflictedPromotionItems.buildPromotionElements()
    }

    // A null or empty promotion id never counts as a promotion item. Otherwise PromotionHelper
    // decides from the id, the type code and the wine toggle.
    private fun isPromotionItem(trolleyItemDetails: CachedTrolleyItemDetails): Boolean {
        val promotionId = trolleyItemDetails.promotionId
        if (promotionId.isNullOrEmpty()) return false
        return promotionHelper.isSupportedPromotion(promotionId, trolleyItemDetails.promotionTypeCode, isWineFeatureEnabled())
    }

    // Searches the rows already built rather than the raw items, so only unconflicted wine
    // promotion rows are found. Before any rows exist it returns null.
    private fun findPromotionById(promoId: String): CachedPromotion? {
        return observeTrolleyItems().value
            ?.filterIsInstance<CartListItem.TrolleyItem2.WinePromotionItem>()
            ?.find { it.trolleyItemDetail.promotionId == promoId }
            ?.trolleyItemDetail?.promotion
    }

    // Returns null when no built wine promotion row carries this id.
    override fun getPromotionDisclaimer(promotionId: String): PromotionDisclaimerData? {
        val promotion = findPromotionById(promotionId) ?: return null

        // With the wine feature on, a 25 off description gets the price range terms and any other
        // description the plain terms. With it off, the old terms are used.
        val bulletPointStringRes =
            if (isWineFeatureEnabled()) {
                if (promotion.descriptionContains25Off()) R.string.wine_promotion_price_range_bottom_sheet_terms_and_conditions
                else R.string.wine_promotion_bottom_sheet_terms_and_conditions
            } else {
                R.string.old_wine_promotion_bottom_sheet_terms_and_conditions
            }

        // The expiry date is left out only for a wine-feature promotion without 25 off. With the
        // wine feature on and 25 off, or with the wine feature off, the date is kept.
        return PromotionDisclaimerData(
            title = StringContent.Text(promotion.promotionDescription ?: ""),
            bulletPointTextItem = StringContent.Resources(bulletPointStringRes),
            promotionExpiryDate = if (isWineFeatureEnabled() && !promotion.descriptionContains25Off()) null
                                    else promotion.promotionExpiryDate
        )
    }

    // Looks up the summary for the current order id first. All summaries are fetched only when
    // none is found and the state is amending, which is the case in which trolleyElements returns
    // no rows.
    private suspend fun refreshAmendingOrder() {
        val cachedBookedOrder = ordersRepository.fetchOrderSummaryById(customerOrderIdValue().toString())
        if (!isAmendingWithoutOrder(cachedBookedOrder)) return
        ordersRepository.fetchOrderSummaries()
    }

    // Returns the first item with the conflict's line number, or null, and a null makes
    // groupConflictingItems skip that conflict.
    private fun findItemForConflict(
        items: List<CachedTrolleyItemDetails>,
        conflictDetail: CachedConflict,
    ): CachedTrolleyItemDetails? {
        return items.firstOrNull { it.lineNumber == conflictDetail.lineNumber }
    }

    private fun trackEmptyTrolley() {
        emptyTrolleyEventTracker.dispatchEvent()
    }

    private fun trackUndoEmptyTrolley() {
        undoEmptyTrolleyEventTracker.dispatchEvent()
    }

    // Passes the input straight to the repository without touching loadState.
    override fun updateTrolley(trolleyUpdateInput: TrolleyUpdateInput){
        trolleyRepository.applyUpdate(trolleyUpdateInput)
    }

    // True when any row is something other than an order or slot card.
    private val List<CartListItem>.hasActionableElements: Boolean
        get() = any { !CartListItem.OrderOrSlotCheck.isOrderOrSlot(it.viewType) }

    // Puts the slot or amending order card in front of the rows, depending on the slot data.
    private fun List<CartListItem>.addSlotCardElement(order: OrderSummary?, slotData: SlotData): List<CartListItem> {
        val isSlotBooked = slotData.isSlotBooked
        return when {
            // An existing order or slot row leaves the list as it is, so a second card is not
            // added.
            any { CartListItem.OrderOrSlotCheck.isOrderOrSlot(it.viewType) } -> this
            // With a booked slot, an amending order card or a slot card goes first. listOfNotNull
            // drops a null amending card, which leaves the list unchanged.
            isSlotBooked -> listOfNotNull(
                if (slotData.isAmending) {
                    buildAmendingOrderCard(order, slotData)
                } else {
                    createSlotCardItem(slotData)
                }
            ) + this
            else -> this
        }
    }

    // Returns null and logs a warning when no order summary is available.
    private fun buildAmendingOrderCard(cachedOrder: OrderSummary?, slotData: SlotData): CartListItem.SlotSection.AmendingOrder? {
        if (cachedOrder == null) return null.also {
            logger.warning("TrolleyViewModel", message = "OrderEntity null: Couldn't add amending order card")
        }
        val orderCardData = OrderCardData(cachedOrder, slotData.slot, slotData.bookedOrder.orderId, slotData.fulfilmentType)
        val cardState = orderCardData.toState()
        return CartListItem.SlotSection.AmendingOrder(
            OrderCardStateFactory.createOrderCardViewState(cardState, true, featureToggleHelper.isNewOrderCardEnabled(), false)
        )
    }

    // The incomplete offers banner goes after a leading order or slot card, otherwise first
    private fun List<CartListItem>.applyValsaVikElements(): List<CartListItem> {
        // No banner is added for an empty offers list or an empty row list, and in those cases no
        // count is emitted.
        if (valsaVik.isEmpty()) return this
        if (isEmpty()) return this
        val elements = toMutableList()
        // Rows [slot card, item] put the banner at index 1 with the second argument false, while
        // rows [item] put it at index 0 with true.
        val bannerIndex = if (CartListItem.OrderOrSlotCheck.isOrderOrSlot(elements[0].viewType)) 1 else 0
        elements.add(bannerIndex, CartListItem.ValsaVikBanner(valsaVik.size, bannerIndex == 0))
        // Emitted on every build that adds a banner, and the debounce on slotCountFlow collapses
        // repeated emits.
        emitSlotCount(valsaVik.size)
        return elements
    }

    // Reads from the given service rather than the repository and maps a null list to an empty
    // one.
    fun cachedTrolleyItems(trolleyProductService: TrolleyProductService): Flow<List<CachedTrolleyItemDetails>> {
        return trolleyProductService.observeFlattenedTrolleyItems().map { it.orEmpty() }
    }

    // Builds the loaded trolley state from the combined items, offers and summary
    fun loadedState(
        source: Flow<Triple<List<*>, List<*>, Pair<TrolleySummary, *>>>
    ): Flow<TrolleyUiState.Content> {
        // The second element of the summary pair is ignored, and trolleyItems() is read again on
        // each emission to get the count.
        return source.map { (items, offers, summaryPair) ->
            trolleyUiStateMapper.map(
                items,
                offers,
                summaryPair.first,
                localisedCurrencyFormat,
                trolleyItems().size
            )
        }
    }

    // Supplies the two assisted arguments, and injection provides everything else.
    @AssistedFactory
    interface Factory {
        fun create(baseServiceViewModel: AppState, screenName: FirebaseScreen): TrolleyViewModel
    }

    companion object
}
