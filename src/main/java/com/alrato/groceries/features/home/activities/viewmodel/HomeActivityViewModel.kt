/*
 * Backs the home screen: it builds the bottom navigation items from feature toggles, keeps their
 * trolley count and account badge live, and runs the scan-pay-go entry check that a deep link or
 * button triggers. Navigation state lives in one MutableStateFlow that two writers share, the
 * badge observer started in init and setSelectedPage, and both change it through update. The entry
 * check reports its result through caldeTiaPermissionState and updates buttonState around the
 * wait. Auth events and deep link handling are forwarded to the injected delegates, and the
 * remaining overrides only pass tracking events on.
 */
package com.alrato.groceries.features.home.activities.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import attention.ContactAddressRequiresValidation
import attention.OrdersRequireAttention
import authentication.Authenticator
import baseviewmodel.BaseTrolleyViewModel
import bottomtabs.ClickBottomTabEventTracker
import com.alrato.groceries.features.home.activities.HomeActivityActions
import com.alrato.groceries.shared.caldetia.model.EnterCaldeTiaPermissionState
import com.alrato.ui.buttons.AlratoButtonState
import connectivity.ConnectivityHandler
import deeplink.DeepLinkDelegate
import deeplink.DeepLinkHandler
import dispatchers.DispatcherProvider
import errorhandling.ErrorHandler
import eu0.i_2
import favourites.FavouriteService
import favouritestracking.AddToFavouritesEventTracker
import featuretoggles.FeatureToggleHelper
import homedelegates.AuthEventsDelegate
import homedelegates.AuthEventsHandler
import homedelegates.SpgRestoreActiveShopEventTracker
import homestate.HomeNavigationState
import homestate.ScanPayGoButtonUiState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import navigationbar.NavigationItem
import navigationitems.GroceriesNavigationItem
import newrelic.NewRelicRecorder
import newrelicevents.ShopSelectedEvent
import rxschedulers.RxSchedulers
import scanpaygoentry.SpgEntryPointPermissionVerification
import scanpaygorestore.RestoreActiveShopEvent
import scanpaygoshop.CaldeTiaShopRepository
import scanpaygostartshop.SpgStartNewShopEventTracker
import scanpaygouserproperties.SetStartShopUserProperties
import shortcuts.AppShortcut
import shortcuts.AppShortcutTracker
import trolleydata.TrolleyRepository
import trolleyrefresh.RefreshTrolley

class HomeActivityViewModel(
    refreshTrolley: RefreshTrolley,
    favouriteService: FavouriteService,
    rxSchedulers: RxSchedulers,
    dispatcherProvider: DispatcherProvider,
    authEventsDelegate: AuthEventsDelegate,
    deepLinkDelegate: DeepLinkDelegate,
    addToFavouritesEventTracker: AddToFavouritesEventTracker,
    logger: Logger,
    featureToggleHelper: FeatureToggleHelper,
    private val authenticator: Authenticator,
    private val trolleyRepository: TrolleyRepository,
    private val spgEntryPointPermissionVerification: SpgEntryPointPermissionVerification,
    private val spgStartNewShopEventTracker: SpgStartNewShopEventTracker,
    private val spgRestoreActiveShopEventTracker: SpgRestoreActiveShopEventTracker,
    private val contactAddressRequiresValidation: ContactAddressRequiresValidation,
    private val ordersRequireAttention: OrdersRequireAttention,
    private val caldeTiaShopRepository: CaldeTiaShopRepository,
    private val setStartShopUserProperties: SetStartShopUserProperties,
    private val appShortcutTracker: AppShortcutTracker,
    private val clickBottomTabEventTracker: ClickBottomTabEventTracker,
    private val newRelicRecorder: NewRelicRecorder,
    errorHandler: ErrorHandler,
    connectivityHandler: ConnectivityHandler
) : BaseTrolleyViewModel(
    authenticator,
    trolleyRepository,
    favouriteService,
    refreshTrolley,
    rxSchedulers,
    dispatcherProvider,
    addToFavouritesEventTracker,
    logger,
    errorHandler,
    connectivityHandler
),
    HomeActivityActions,
    AuthEventsHandler by authEventsDelegate,
    DeepLinkHandler by deepLinkDelegate {

    // These must stay above navigationState, because property initializers run in order and
    // defaultNavigationItems reads both flags; placed below it they would still read false.
    private val spgEnabled = featureToggleHelper.isCaldeTiaEnabled()
    private val browseEnabled = featureToggleHelper.isBrowseEnabled()

    override val navigationState = MutableStateFlow(
        HomeNavigationState(items = defaultNavigationItems())
    )

    // This flow is created with no replay and no buffer, so a result emitted while nothing
    // collects it is dropped.
    override val caldeTiaPermissionState = MutableSharedFlow<EnterCaldeTiaPermissionState>()

    override val buttonState = mutableStateOf(ScanPayGoButtonUiState())

    override val isFavouritesEnabled = featureToggleHelper.isFavouritesEnabled()

    init {
        // Runs after the property initializers above, so navigationState already holds the default
        // items when the first update arrives.
        observeTrolleyCounts()
    }

    // Keep the bottom navigation badges (trolley item count and
    // the badge shown when the contact address or orders need attention)
    // in sync as backend data changes elsewhere in the app.
    private fun observeTrolleyCounts(): Job {
        // combine waits until all three sources have emitted once, then emits again on any change.
        // For example, a count of 3 with account false and orders true gives (3, true): the
        // Trolley item shows 3 and the Account item shows its badge.
        return i_2.O(
            combine(
                flow = i_2.s(trolleyRepository.trolleyItemCount()),
                flow2 = i_2.s(contactAddressRequiresValidation.observe()),
                flow3 = i_2.s(ordersRequireAttention.observe()),
                transform = { trolley: Int, account: Boolean, orders: Boolean ->
                    trolley to (account || orders)
                }
            )
        ) { (updatedTrolleyCount, accountOrderBadge) ->
            navigationState.update { navigationState ->
                val items = navigationState
                    .items
                    .map { item: NavigationItem ->
                        when (item) {
                            is GroceriesNavigationItem.Trolley ->
                                item.withItemCount(updatedTrolleyCount)

                            is GroceriesNavigationItem.Account ->
                                item.copy(showBadge = accountOrderBadge)

                            else ->
                                item
                        }
                    }
                // update may run this lambda more than once if setSelectedPage writes at the same
                // moment, so it only maps items; Browse, Shop and Offers pass through unchanged.
                navigationState.copy(items = wt0.a_2.f(items))
            }
        }
            .launchIn(
                scope = viewModelScope
            )
    }

    // The order given here is the order of the items in the state, and the Trolley count stays 0
    // until the combined flow first emits.
    private fun defaultNavigationItems(): wt0.c_2<NavigationItem> {
        return wt0.a_2.b(
            GroceriesNavigationItem.Account(enabled = spgEnabled, showBadge = false),
            GroceriesNavigationItem.Browse(enabled = browseEnabled),
            GroceriesNavigationItem.Shop,
            GroceriesNavigationItem.Offers,
            GroceriesNavigationItem.Trolley(0)
        )
    }

    // The body is empty, so the parent's onCleared is not called from here.
    override fun onCleared() = Unit

    override fun checkSpgBranchFromDeepLink(
        spgBranchIdFromDeepLink: String?,
        canGetDeviceLocation: () -> Boolean
    ) {
        // The button is put in Loading only when no branch id came from a link. In both cases it
        // ends as Enabled after the result is emitted.
        viewModelScope.launch {
            if (spgBranchIdFromDeepLink == null) {
                buttonState.value = buttonState.value.copy(
                    currentButtonState = AlratoButtonState.Loading
                )
            }

            // Suspends inside the launched coroutine. The caller's location check is passed
            // through unchanged to the verifier.
            val spgEntryPointPermissionState = spgEntryPointPermissionVerification.verify(
                branchIdFromLink = spgBranchIdFromDeepLink,
                canGetDeviceLocation = canGetDeviceLocation
            )
            logger.debug(tag = "HomeActivityViewModel", message = "CaldeTia Entry point permission state - $spgEntryPointPermissionState")

            when (spgEntryPointPermissionState) {
                is EnterCaldeTiaPermissionState.Granted.ActiveShop -> {
                    // Only a grant for an existing active shop records a restore event; every
                    // other state is emitted without tracking.
                    spgRestoreActiveShopEventTracker.track(RestoreActiveShopEvent())
                }

                else -> {
                    // Do nothing
                }
            }

            // Emitted before the button is re-enabled, so collectors see the permission result
            // before the button leaves Loading.
            caldeTiaPermissionState.emit(spgEntryPointPermissionState)

            buttonState.value = buttonState.value.copy(
                currentButtonState = AlratoButtonState.Enabled()
            )
        }
    }

    override fun checkCaldeTiaPermission() {
        viewModelScope.launch {
            // Start-shop user properties are set only when no shop is already active; otherwise
            // nothing happens.
            if (!caldeTiaShopRepository.hasActiveShop()) {
                setStartShopUserProperties.execute()
            }
        }
    }

    override fun onStartNewShopWithoutRestore() {
        // The fixed tracking name marks a new shop that starts without restoring a previous one.
        spgStartNewShopEventTracker.track(SpgStartNewShopEventTracker.StartNewShop(trackingName = "Without Restoring Previous Shop"))
    }

    override fun trackShopSelected(shopId: String) {
        // The customer id is turned into a string and recorded with the selected shop id.
        newRelicRecorder.record(ShopSelectedEvent("${authenticator.currentCustomer().customerId}", shopId))
    }

    override fun navigateToRoute(route: Int) {
        // first throws if no current item has this route, and the cast throws for an item that is
        // not a GroceriesNavigationItem; every default item is one. This only tracks the tab click
        // and does not change navigationState.
        navigationState.value.items.first { navigationItem ->
            navigationItem.route == route
        }.let { item ->
            clickBottomTabEventTracker.track(ClickBottomTabEventTracker.TabClicked((item as GroceriesNavigationItem).trackingName.value))
        }
    }

    // Changes only the page and keeps the items, using the same atomic update as the badge
    // observer.
    override fun setSelectedPage(page: Int) {
        navigationState.update { navigationState ->
            navigationState.copy(
                page = page
            )
        }
    }

    override val logTag get() = "HomeActivityViewModel"

    // Records that an app shortcut was opened; trackShortcutClosed below records the matching
    // close.
    override fun trackShortcutOpened() {
        appShortcutTracker.track(AppShortcutTracker.ShortcutEvent(AppShortcut.Opened))
    }

    override fun trackShortcutClosed() {
        appShortcutTracker.track(AppShortcutTracker.ShortcutEvent(AppShortcut.Closed))
    }

    companion object
}
