/*
 * Keeps the home screen's observable state and answers the activity's queries about it. At
 * construction, one collector folds the trolley item count, the address prompt status and the
 * order warning into badges on the bottom navigation items. A second collector mirrors each
 * NortaBex mode into SubjectHolder.flowState. The CaldeTia entry check and the ValtaVia check run
 * in viewModelScope and push their results into shared flows and into the button state. Deep link
 * parsing is forwarded to deepLinkDelegate, and most other calls only record analytics events.
 */
package home

import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics7.AnalyticsTracker
import app.auth4.AuthClient
import app.branch.nearby.EntryPointPermissionVerifier
import app.cache.NortaBexHandler
import com.alrato.groceries.features.home.activities.HomeScreenPresenter
import app.home.navigation.NavigationTab as GroceriesNavigationItem
import app.persistent.persistentListOf
import app.persistent.toPersistentList
import app.utils.Optional
import com.alrato.groceries.features.home.activities.HomeActivityViewModelContract
import com.alrato.groceries.shared.caldetia.model.EnterCaldeTiaPermissionState
import com.alrato.caldetia.domain.models.shop.BranchId
import com.alrato.sdk.domain.core.valtavia.model.ValtaViaStatus
import com.alrato.ui.buttons.AlratoButtonState
import app.deeplink.handler.DeepLinkHandler
import app.deeplink.handler.HomeDeepLinkHandler
import app.valtavia.ValtaViaStatusUseCase
import app.valtavia.GetRemoteConfigValuesUseCase
import app.valtavia.RefreshValtaViaUseCase
import app.analytics.events4.RestoreActiveShopEvent
import app.analytics.events4.SignInActionHandler
import app.analytics.events4.SignInActions
import app.featuretoggle.FeatureToggleHelper
import app.formatting.SubjectHolder
import app.persistent.PersistentList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import app.ui.navigation.BottomNavItem
import prompts.AddressPromptFlow
import prompts.OrderWarningFlow
import registration.events.RegistrationEvents
import app.caldetia.shop.CaldeTiaShopRepository
import valnolor.ChannelEvent
import app.service.TrolleyRepository
import shop.analytics.StartNewShopEvent
import shop.events.TrolleyCreateFailedEvent
import app.shortcuts.ShortcutClickEvent
import app.shortcuts.ShortcutIds
import app.slot.ShoppingSlot
import app.analytics.events6.ClickBottomTabEvent
import app.analytics3.BranchShopUserProperties
import app.variants.Variant
import app.navigation2.BottomNavigationState
import app.navigation2.SpgEntryPointViewState

/**
 * Presents the home screen's bottom navigation badges, the CaldeTia entry state and the delivery
 * pass state. Sign-in actions are delegated to authEventsDelegate.
 */
internal class HomeActivityViewModel(
    authEventsDelegate: SignInActionHandler,
    private val deepLinkDelegate: HomeDeepLinkHandler,
    featureToggleHelper: FeatureToggleHelper,
    private val savedStateHandle: SavedStateHandle,
    private val authenticator: AuthClient,
    private val trolleyRepository: TrolleyRepository,
    private val spgEntryPointPermissionVerification: EntryPointPermissionVerifier,
    private val spgStartNewShopEventTracker: StartNewShopEvent,
    private val spgRestoreActiveShopEventTracker: RestoreActiveShopEvent,
    private val getContactAddressStatus: AddressPromptFlow,
    private val ordersRequireAttention: OrderWarningFlow,
    private val caldeTiaShopRepository: CaldeTiaShopRepository,
    private val setStartShopUserProperties: BranchShopUserProperties,
    private val appShortcutTracker: ShortcutClickEvent,
    private val clickBottomTabEventTracker: ClickBottomTabEvent,
    private val newRelicRecorder: AnalyticsTracker,
    private val logger: Logger,
    private val oAuthAnalytics: RegistrationEvents,
    private val handleAddItemsNortaBex: NortaBexHandler,
    private val getValtaViaStatusStream: ValtaViaStatusUseCase,
    private val refreshValtaViaStatus: RefreshValtaViaUseCase,
    private val getValtaViaLevel: GetRemoteConfigValuesUseCase,
) : ViewModel(),
    HomeActivityViewModelContract,
    SignInActions by authEventsDelegate, DeepLinkHandler {

    /**
     * These toggle values are read once, when the view model is built, and are kept for its whole
     * lifetime.
     */
    private val isNewHomeEnabled = featureToggleHelper.isPrideMonth
    private val caldeTiaEnabled = featureToggleHelper.isOauthFlagEnabled
    private val valtaViaEnabled = featureToggleHelper.isBottomNavigationEnabled

    /**
     * This must come after isNewHomeEnabled, because buildNavigationItems reads that value while
     * the property initializers run in declaration order.
     */
    private val navigationItems = MutableStateFlow(BottomNavigationState(buildNavigationItems()))
    /**
     * This flow has no replay and no buffer, so emit suspends until every current subscriber has
     * the value. Results emitted while nothing is subscribed are not kept.
     */
    private val permissionState = MutableSharedFlow<EnterCaldeTiaPermissionState>()
    private val valtaViaStates = MutableSharedFlow<Variant>()
    /**
     * This is Compose state rather than a flow. It is written from viewModelScope coroutines,
     * which run on the main dispatcher.
     */
    private val buttonState = mutableStateOf(SpgEntryPointViewState())

    /**
     * Init blocks run after the property initializers above them, so navigationItems already
     * exists when the collectors start.
     */
    init {
        startCollectors()
        viewModelScope.launch {
            // This collection lasts until viewModelScope is cancelled. Each mode is wrapped in
            // Optional before it is stored in the shared holder.
            handleAddItemsNortaBex.observeNortaBex().collect { mode ->
                SubjectHolder.flowState.value = Optional.of(mode)
            }
        }
    }

    private fun buildNavigationItems(): PersistentList<BottomNavItem> {
        // The tab order is Home, Search, LoyaltyHub, Favourites, Trolley. Home starts with no
        // warning badge and Trolley starts with a count of 0, and they keep these values until the
        // first combined emission.
        return persistentListOf(
            GroceriesNavigationItem.Home(isPrideImageryEnabled = isNewHomeEnabled, showWarningBadge = false),
            GroceriesNavigationItem.SearchTab,
            GroceriesNavigationItem.LoyaltyHubTab,
            GroceriesNavigationItem.FavouritesTab,
            GroceriesNavigationItem.Trolley(badgeItemCount = 0),
        )
    }

    private fun startCollectors() {
        // combine emits nothing until all three sources have emitted at least once. After that, it
        // emits whenever any source changes. Example: a count of 3, an address that needs no
        // validation and an order warning of true give the pair (3, true).
        combine(
            trolleyRepository.observeTrolleyItemCount()
                .distinctUntilChanged(),
            getContactAddressStatus.observeAddressPrompt()
                .distinctUntilChanged()
                .onEach {
                    // The account status is true when the address is present. It is set only when
                    // isLocationPermissionGranted is true, and that method returns the OAuth
                    // toggle.
                    if (isLocationPermissionGranted()) {
                        oAuthAnalytics.setAccountStatus(!it.hasNoAddress())
                    }
                },
            ordersRequireAttention.observeHasOrderWarning()
                .distinctUntilChanged(),
        ) { trolleyTabItemCount, addressStatus, hasOrderWarning ->
            trolleyTabItemCount to (addressStatus.requiresValidation() || hasOrderWarning)
        }
            .onEach { (trolleyTabItemCount, hasIndication) ->
                navigationItems.update {
                    // Only the Trolley and Home items are copied with new values. The other tabs
                    // pass through unchanged.
                    val items = it.items.map { item ->
                        when (item) {
                            is GroceriesNavigationItem.Trolley -> item.copy(badgeItemCount = trolleyTabItemCount)
                            is GroceriesNavigationItem.Home -> item.copy(showWarningBadge = hasIndication)
                            else -> item
                        }
                    }.toPersistentList()
                    // copy keeps currentId, so a badge refresh never undoes a tab selection.
                    // update also retries the lambda if navigateToScreen changes the state at the
                    // same time.
                    it.copy(items = items)
                }
            }.launchIn(viewModelScope)
    }

    /**
     * The analytics event is sent before currentId changes, and it looks the tab up in the current
     * item list.
     */
    override fun navigateToScreen(navId: Int) {
        emitNavigationEvent(navId)
        navigationItems.update { it.copy(currentId = navId) }
    }

    /**
     * The deep link queries below pass the intent to deepLinkDelegate unchanged.
     */
    override fun getBranchId(intent: Intent): String? =
        deepLinkDelegate.getBranchId(intent)

    override fun getRoute(intent: Intent): String? =
        deepLinkDelegate.getRoute(intent)

    override fun isGroceriesBrowseLink(intent: Intent): Boolean =
        deepLinkDelegate.isGroceriesBrowseLink(intent)

    override fun parseBookSlotDeepLink(intent: Intent): ShoppingSlot? =
        deepLinkDelegate.parseBookSlotDeepLink(intent)

    /**
     * This returns the bottom navigation toggle captured at construction. The authenticator is not
     * consulted.
     */
    override fun isLoggedIn(): Boolean =
        valtaViaEnabled

    /**
     * This returns caldeTiaEnabled, the OAuth toggle value.
     */
    override fun isLocationPermissionGranted(): Boolean =
        caldeTiaEnabled

    /**
     * This is false when the key is absent. Nothing in this class writes the key.
     */
    fun isInStoreOnboardingDisplayed(): Boolean =
        savedStateHandle.get<Boolean>("in_store_onboarding_displayed") ?: false

    override fun handleCaldeTiaDeepLink(
        spgBranchIdFromDeepLink: String?,
        canGetDeviceLocation: () -> Boolean,
    ) {
        viewModelScope.launch {
            // Loading is shown only on the path without a deep link. When a branch id comes from a
            // deep link, the button keeps its current state until the result arrives.
            if (spgBranchIdFromDeepLink == null) {
                buttonState.value = buttonState.value.copy(buttonState = AlratoButtonState.Loading)
            }
            // A non-null branch string is wrapped in BranchId, and null is passed on as null.
            val permissionResult = spgEntryPointPermissionVerification
                .checkPermission(
                    branchId = spgBranchIdFromDeepLink?.let { BranchId(it) },
                    canGetDeviceLocation = canGetDeviceLocation,
                )
            logger.logDebug(
                TAG,
                message = "CaldeTia Entry point permission state - $permissionResult",
            )
            // Only a grant for an active shop records the restore event. Other results are only
            // emitted.
            if (permissionResult is EnterCaldeTiaPermissionState.Granted.ActiveShop) {
                spgRestoreActiveShopEventTracker.track(ChannelEvent())
            }
            permissionState.emit(permissionResult)
            // The button is re-enabled whatever the result was. This happens after emit returns,
            // and emit waits for any subscribers to receive the result.
            buttonState.value = buttonState.value.copy(buttonState = AlratoButtonState.Enabled())
        }
    }

    override fun checkValtaViaStatus() {
        viewModelScope.launch {
            // Below level two, nothing is emitted at all, so collectors keep whatever state they
            // last saw.
            if (!getValtaViaLevel.getRemoteConfigValues().isLevelTwoOrAbove) {
                return@launch
            }
            // A signed-out user gets SignedOut without any refresh or Loading state.
            if (authenticator.isLoggedOut) {
                valtaViaStates.emit(Variant.SignedOut)
                return@launch
            }
            // With no collector these emits are dropped, because valtaViaStates has no replay.
            valtaViaStates.emit(Variant.Loading)
            // refresh is awaited before the stream is read, so the value taken afterwards follows
            // the refresh.
            refreshValtaViaStatus.refresh()
            // The refreshed status is read once from the stream
            val status: ValtaViaStatus? = getValtaViaStatusStream.getStatusStream().first()
            valtaViaStates.emit(
                when {
                    // Active is checked first, so a status that is both active and available maps
                    // to Active. A null status maps to Unavailable.
                    status?.isActive() == true -> Variant.Active
                    status?.isAvailable() == true -> Variant.Available
                    else -> Variant.Unavailable
                },
            )
        }
    }

    override suspend fun parseBranchFromClipboard(
        textFromClipboard: () -> String?,
    ): BranchId? {
        // The clipboard reader is passed on uncalled, so the delegate decides whether and when to
        // read it.
        return deepLinkDelegate.parseBranchFromClipboard(textFromClipboard)
    }

    override fun selectShop(shopId: String) {
        // The customer id, converted to a string, fills the event's order-id slot. The event is
        // recorded and nothing else happens.
        val orderId = authenticator.state.customerId.toString()
        newRelicRecorder.recordEvent(TrolleyCreateFailedEvent(orderId, shopId))
    }

    override fun onCaldeTiaClosed() {
        viewModelScope.launch {
            // The user properties are reset only when the repository reports that no shop is open.
            if (!caldeTiaShopRepository.isShopOpen()) setStartShopUserProperties.reset()
        }
    }

    /**
     * This only records a shortcut click with the id "error". No state in this class changes.
     */
    override fun showError() = appShortcutTracker
        .track(ShortcutClickEvent.ShortcutClicked("error"))

    override fun onBookSlotOpened() {
        // These two record the raw ids that ShortcutIds supplies for book slot and search.
        appShortcutTracker.track(ShortcutClickEvent.ShortcutClicked(ShortcutIds.bookSlot().raw))
    }

    override fun onBrowseOpened() {
        appShortcutTracker.track(ShortcutClickEvent.ShortcutClicked(ShortcutIds.search().raw))
    }

    override fun showPermissionRationale() {
        appShortcutTracker.track(ShortcutClickEvent.ShortcutClicked("permission_rationale"))
    }

    override fun isCaldeTiaEnabled(): Boolean =
        caldeTiaEnabled

    /**
     * This reads the same toggle as caldeTiaEnabled, but as a separate read.
     */
    override val isNewLoginEnabled: Boolean =
        featureToggleHelper.isOauthFlagEnabled

    /**
     * onSignInClick and onCreateAccountClick come from authEventsDelegate through the
     * SignInActions delegation.
     */
    override fun trackSignInClick() = onSignInClick()

    override fun trackRegisterClick() = onCreateAccountClick()

    override fun showLoading() {
        buttonState.value = buttonState.value.copy(buttonState = AlratoButtonState.Loading)
    }

    override fun hideLoading() {
        // Every call also records the start-new-shop classification, even if the button was not
        // loading.
        buttonState.value = buttonState.value.copy(buttonState = AlratoButtonState.Enabled())
        spgStartNewShopEventTracker.track(StartNewShopEvent.ClassificationEvent("Without Restoring Previous Shop"))
    }

    private fun emitNavigationEvent(navId: Int) {
        // first throws NoSuchElementException if no item has this id. The cast throws if the item
        // is not a GroceriesNavigationItem.
        val tab = navigationItems.value.items.first { it.id == navId } as GroceriesNavigationItem
        clickBottomTabEventTracker.track(ClickBottomTabEvent.TabNameParams(tab.getFirebaseScreen().value))
    }

    /**
     * These observe methods return the mutable holders themselves, so callers can write to them as
     * well as collect from them.
     */
    override fun observeNavigationEvents(): MutableStateFlow<BottomNavigationState> {
        return navigationItems
    }

    override fun observeCaldeTiaPermissionState(): MutableSharedFlow<EnterCaldeTiaPermissionState> {
        return permissionState
    }

    override fun observeDialogEvents(): MutableState<SpgEntryPointViewState> {
        return buttonState
    }

    override fun observeShops(): MutableSharedFlow<Variant> {
        return valtaViaStates
    }

    companion object {
        /**
         * This tag is used for the permission-state debug log in handleCaldeTiaDeepLink.
         */
        private const val TAG = "HomeActivityViewModel"
    }
}
