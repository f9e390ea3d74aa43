/*
 * Turns each BookSlotState into the next step of slot booking: an alert, a collection booking
 * screen, or a chain of bottom sheets that ends in a SlotBookingCallbacks call. The delivery and
 * address paths first show a loading sheet and wait for a fragment result carrying an
 * AddressSummary and an optional SlotReserved. The address path then shows the shopping method
 * sheet and waits for a second result naming a FulfilmentType before it calls the listener. Both
 * waits use FragmentManager result listeners bound to the caller's lifecycle. The dialog steps
 * fail their checkNotNull when fragmentManager or brateNixListener was not supplied.
 */
package com.alrato.groceries.features.bookslot

import android.app.Activity
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.clearFragmentResultListener
import androidx.lifecycle.LifecycleOwner
import dialogs.AlertBottomSheet
import com.alrato.database.feature.slot.CachedSlotInfo
import com.alrato.groceries.features.bookslot.datamanager.model.SlotReserved
import com.alrato.groceries.features.bookslot.deliverytype.model.MinimumOrderSpend
import com.alrato.groceries.features.bookslot.model.AddressSummary
import com.alrato.groceries.features.home.activities.HomeActivity
import com.alrato.sdk.services.branch.model.FulfilmentType
import com.alrato.sdk.services.slot.model.SlotType
import app.snackbar.helpers.showAlertOnce
import app.extensions2.appendSuffix
import app.navigation3.BookSlotNavigator as BookSlotActivityLauncher
import bookslot.dialog.BookSlotLoadingDialog
import app.bookslot.selection.BookSlotSelection
import deliverytype.fragments.ShoppingMethodBottomSheetFragment
import app.slot.ShoppingSlot
import app.slotbooking2.SlotBookingCallbacks
import app.slot.mapping.SlotMapper
import trolley.mode.TrolleyMode

/**
 * All three arguments are optional. A navigator built without fragmentManager or brateNixListener
 * can still start collection booking and route SlotChangeDefault, but the alert, delivery and
 * address paths throw IllegalStateException.
 */
class BookSlotNavigator(
    private val fragmentManager: FragmentManager? = null,
    private val brateNixListener: SlotBookingCallbacks? = null,
    private val isBottomNavigationEnabled: Boolean = false
) {

    /**
     * Null info or null fields fall back to an empty branch id and postcode. The fourth argument
     * is addressName passed through appendSuffix(", ") and the fifth is the raw name; both are
     * null when no name is cached, and the third is always null.
     */
    private fun toAddressSummary(cachedSlotInfo: CachedSlotInfo?): AddressSummary =
        AddressSummary(
            cachedSlotInfo?.branchId ?: "",
            cachedSlotInfo?.addressPostcode ?: "",
            null,
            cachedSlotInfo?.addressName?.appendSuffix(", "),
            cachedSlotInfo?.addressName
        )

    /**
     * Returns null when nothing is cached, otherwise the reserved slot built by SlotMapper.
     */
    private fun toSlotReserved(cachedSlotInfo: CachedSlotInfo?) =
        cachedSlotInfo?.let { SlotMapper.reservedFromCached(it) }

    /**
     * A null mode gives null, so callers fall back to the booked slot's own slotType. Because this
     * when is an expression without else, these two constants plus null must cover every case.
     */
    private fun toSlotType(brateNix: TrolleyMode?): SlotType? = when (brateNix) {
        TrolleyMode.GROCERIES -> SlotType.GROCERY_COLLECTION
        TrolleyMode.ENTERTAINING -> SlotType.ENTERTAINING_COLLECTION
        null -> null
    }

    fun handleNavigation(
        activity: AppCompatActivity,
        navigationState: BookSlotState
    ) {
        // SlotChangeReserved opens the collection screen, SlotChangeDefault only notifies the
        // listener's collection callback, and SlotChangeCollection starts the delivery flow. Any
        // state not listed falls to else and does nothing.
        when (navigationState) {
            is BookSlotState.AlertState -> showBookSlotStateDialog(navigationState)

            is BookSlotState.BookedSlotState -> handleBookedSlotState(
                activity,
                navigationState
            )

            is BookSlotState.SlotChangeState.SlotChangeReserved -> handleSlotNavigation(
                activity,
                navigationState
            )

            is BookSlotState.SlotChangeState.SlotChangeDefault -> handleCollectionNavigation(
                navigationState
            )

            is BookSlotState.SlotChangeState.SlotChangeCollection -> handleDeliveryNavigation(
                activity,
                navigationState
            )

            is BookSlotState.SlotChangeState.SlotChangeWithMinimumSpend -> {
                // The minimum-spend change and OrderTypeState both start the address flow, with
                // continueShoppingInBrowse left at its default of true.
                showAddressSelection(
                    activity,
                    navigationState.navigationInfo,
                    navigationState.bookedSlot.canChangeOrderType,
                    navigationState.showUpdatedShoppingMethod,
                    navigationState.minimumOrderSpend
                )
            }

            is BookSlotState.OrderTypeState -> {
                showAddressSelection(
                    activity,
                    navigationState.navigationInfo,
                    navigationState.canChangeOrderType,
                    navigationState.showUpdatedShoppingMethod,
                    navigationState.minimumOrderSpend
                )
            }

            else -> { /* no action */
            }
        }
    }

    private fun handleBookedSlotState(
        activity: AppCompatActivity,
        navigationState: BookSlotState.BookedSlotState,
    ) {
        val params = navigationState.bookedSlot
        // A collection booking opens the collection screen straight away from the cached slot
        // info, while any other booking goes through the delivery flow, which needs both
        // brateNixListener and fragmentManager.
        if (params.isCollectionSlot) {
            val collectionInfo = navigationState.slotInfo
            // With as?, a missing navigationInfo or another ShoppingSlot kind gives null, so the
            // selection falls back to params.slotType, no campaign or date, fromDeepLink false and
            // continueShoppingInBrowse true.
            val locationInfo = navigationState.navigationInfo as? ShoppingSlot.CollectionSlot
            startBookSlotCollection(
                activity,
                BookSlotSelection.CollectionSelection(
                    branchAddress = toAddressSummary(collectionInfo),
                    allBranchAddresses = emptyList(),
                    slotType = toSlotType(locationInfo?.brateNix) ?: params.slotType,
                    bookedSlot = toSlotReserved(collectionInfo),
                    campaign = locationInfo?.campaign,
                    recommendedDate = locationInfo?.parseDate(),
                    fromDeepLink = locationInfo?.fromDeepLink ?: false,
                    canChangeOrderType = params.canChangeOrderType,
                    continueShoppingInBrowse = locationInfo?.continueShoppingInBrowse ?: true,
                    suppressSlotBookingExtras = locationInfo?.suppressSlotBookingExtras
                )
            )
        } else {
            showDeliveryDialog(
                activity,
                navigationState.navigationInfo as? ShoppingSlot.DeliverySlot,
                params.canChangeOrderType,
            )
        }
    }

    private fun handleCollectionNavigation(navigationState: BookSlotState.SlotChangeState) {
        // Hard cast: navigationInfo must be a CollectionSlot or this throws ClassCastException.
        // The listener call is skipped when brateNixListener is null.
        val navigationInfo = navigationState.navigationInfo as ShoppingSlot.CollectionSlot
        notifyBrateNixChanged(navigationInfo, navigationState.bookedSlot.canChangeOrderType)
    }

    /**
     * Unlike the booked path, this cast has no fallback: a SlotChangeCollection state whose
     * navigationInfo is not a DeliverySlot throws ClassCastException before any sheet is shown.
     */
    private fun handleDeliveryNavigation(
        lifecycleOwner: LifecycleOwner,
        navigationState: BookSlotState.SlotChangeState,
    ) {
        val navigationInfo = navigationState.navigationInfo as ShoppingSlot.DeliverySlot
        showDeliveryDialog(lifecycleOwner, navigationInfo, navigationState.bookedSlot.canChangeOrderType)
    }

    private fun handleSlotNavigation(
        activity: Activity,
        navigationState: BookSlotState.SlotChangeState,
    ) {
        val navigationInfo = navigationState.navigationInfo
        // This statement has no result. It throws ClassCastException for other kinds and
        // smart-casts navigationInfo to CollectionSlot, so the fields below are read without null
        // fallbacks.
        navigationInfo as ShoppingSlot.CollectionSlot
        val slotChangeParams = navigationState.bookedSlot
        val cachedSlotInfo = navigationState.slotInfo
        startBookSlotCollection(
            activity,
            BookSlotSelection.CollectionSelection(
                branchAddress = toAddressSummary(cachedSlotInfo),
                allBranchAddresses = emptyList(),
                slotType = toSlotType(navigationInfo.brateNix) ?: slotChangeParams.slotType,
                bookedSlot = toSlotReserved(cachedSlotInfo),
                canChangeOrderType = slotChangeParams.canChangeOrderType,
                continueShoppingInBrowse = navigationInfo.continueShoppingInBrowse,
                recommendedDate = navigationInfo.parseDate(),
                fromDeepLink = navigationInfo.fromDeepLink,
                campaign = navigationInfo.campaign,
                suppressSlotBookingExtras = navigationInfo.suppressSlotBookingExtras
            )
        )
    }

    /**
     * Throws IllegalStateException when the navigator has no fragmentManager. Every alert state is
     * shown under the same fixed tag.
     */
    private fun showBookSlotStateDialog(navigationState: BookSlotState.AlertState) {
        checkNotNull(fragmentManager).showAlertOnce(
            navigationState.config,
            "BOOK_SLOT_STATE_DIALOG_TAG"
        )
    }

    /**
     * The only caller leaves isChangingStore at false. When brateNixListener is null, nothing
     * happens.
     */
    private fun notifyBrateNixChanged(
        navigationInfo: ShoppingSlot.CollectionSlot,
        canChangeOrderType: Boolean,
        isChangingStore: Boolean = false
    ) {
        brateNixListener?.onCollectionTypeClicked(
            navigationInfo.toCollectionSlot(),
            canChangeOrderType,
            isChangingStore
        )
    }

    /**
     * The listener is checked before the loading sheet is shown. Once the result arrives, the
     * address is required and the reserved slot may be null. With no deliverySlot, the call gets
     * no date or campaign, fromDeepLink false and continueShoppingInBrowse true.
     */
    private fun showDeliveryDialog(
        lifecycleOwner: LifecycleOwner,
        deliverySlot: ShoppingSlot.DeliverySlot?,
        canChangeOrderType: Boolean
    ) {
        // checkNotNull smart-casts the private val, which lets the lambda below call it without ?.
        checkNotNull(brateNixListener)
        requestSlotData(lifecycleOwner) {
            val selectedAddress = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(TARGET_ADDRESS_RESULT, AddressSummary::class.java)
            } else {
                it.getParcelable<AddressSummary>(TARGET_ADDRESS_RESULT)
            }
            val slotChangeParams = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(SLOT_RESERVED_RESULT, SlotReserved::class.java)
            } else {
                it.getParcelable<SlotReserved>(SLOT_RESERVED_RESULT)
            }
            // A missing address throws IllegalArgumentException here, whereas the address flow
            // raises IllegalStateException for the same case.
            requireNotNull(selectedAddress)
            brateNixListener.navigateToSlotBooking(
                addressSummary = selectedAddress,
                slotReserved = slotChangeParams,
                fulfilmentType = FulfilmentType.DELIVERY,
                date = deliverySlot?.parseDate(),
                fromDeepLink = deliverySlot?.fromDeepLink ?: false,
                canChangeSlotType = canChangeOrderType,
                campaign = deliverySlot?.campaign,
                continueShoppingInBrowse = deliverySlot?.continueShoppingInBrowse ?: true,
                suppressSlotBookingExtras = deliverySlot?.suppressSlotBookingExtras
            )
        }
    }

    /**
     * This method will trigger the address selection screen and then the shopping method details.
     * @param lifecycleOwner holds the lifecycle of the trigger so we can smartly observe the result bundle
     * @param navigationInfo information we have from a deep link if applicable
     * @param canChangeOrderType if we force show order types so users can change order type freely
     * @param showUpdatedShoppingMethod whether to show the alternative shopping method screen
     * @param continueShoppingInBrowse if we want to continue shopping in browse after book slot is confirmed
     */
    fun showAddressSelection(
        lifecycleOwner: LifecycleOwner,
        navigationInfo: ShoppingSlot?,
        canChangeOrderType: Boolean,
        showUpdatedShoppingMethod: Boolean,
        minimumOrderSpend: MinimumOrderSpend?,
        continueShoppingInBrowse: Boolean = true
    ) {
        // Only after the loading sheet returns an address is the shopping method sheet shown. The
        // same lifecycle owner and flags are carried forward, and the reserved slot may still be
        // null.
        requestSlotData(lifecycleOwner) { result ->
            val selectedAddress = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                result.getParcelable(TARGET_ADDRESS_RESULT, AddressSummary::class.java)
            } else {
                result.getParcelable<AddressSummary>(TARGET_ADDRESS_RESULT)
            }
            val slotReserved = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                result.getParcelable(SLOT_RESERVED_RESULT, SlotReserved::class.java)
            } else {
                result.getParcelable<SlotReserved>(SLOT_RESERVED_RESULT)
            }
            checkNotNull(selectedAddress)
            showShoppingMethodDialog(
                lifecycleOwner = lifecycleOwner,
                addressSummary = selectedAddress,
                slotReserved = slotReserved,
                navigationInfo = navigationInfo,
                canChangeOrderType = canChangeOrderType,
                continueShoppingInBrowse = continueShoppingInBrowse,
                showUpdatedShoppingMethod = showUpdatedShoppingMethod,
                minimumOrderSpend = minimumOrderSpend
            )
        }
    }

    /**
     * The listener is registered before the loading sheet is shown. FragmentManager keeps one
     * listener per request key, so a second call replaces the first callback. Results reach the
     * callback only while lifecycleOwner is at least STARTED, and the listener is removed when the
     * owner is destroyed.
     */
    private fun requestSlotData(
        lifecycleOwner: LifecycleOwner,
        result: (Bundle) -> Unit
    ) {
        checkNotNull(fragmentManager)
        fragmentManager.setFragmentResultListener(
            REQUEST_KEY_BOOK_SLOT,
            lifecycleOwner
        ) { _, b -> result.invoke(b) }
        val loadingDialog: AlertBottomSheet = BookSlotLoadingDialog()
        loadingDialog.setUseDefaultStyle(true)
        loadingDialog.show(fragmentManager, BOOK_LOADING_DIALOG_TAG)
    }

    /**
     * Both checks run before anything is registered, so a missing manager or listener fails before
     * the sheet appears. The listener captures the address, reserved slot and flags from the first
     * step and passes them on with the sheet's bundle. showUpdatedShoppingMethod and
     * minimumOrderSpend go only to the sheet.
     */
    private fun showShoppingMethodDialog(
        lifecycleOwner: LifecycleOwner,
        addressSummary: AddressSummary,
        slotReserved: SlotReserved?,
        navigationInfo: ShoppingSlot?,
        canChangeOrderType: Boolean,
        continueShoppingInBrowse: Boolean,
        showUpdatedShoppingMethod: Boolean,
        minimumOrderSpend: MinimumOrderSpend?
    ) {
        checkNotNull(fragmentManager)
        checkNotNull(brateNixListener)
        fragmentManager.setFragmentResultListener(
            SHOPPING_METHOD_REQUEST_KEY,
            lifecycleOwner
        ) { _, bundle ->
            onShoppingMethodResult(
                addressSummary = addressSummary,
                slotReserved = slotReserved,
                navigationInfo = navigationInfo,
                canChangeOrderType = canChangeOrderType,
                continueShoppingInBrowse = continueShoppingInBrowse,
                bundle = bundle
            )
        }
        ShoppingMethodBottomSheetFragment(
            showUpdatedShoppingMethod,
            minimumOrderSpend
        ).show(
            fragmentManager,
            SHOPPING_METHOD_DIALOG
        )
    }

    /**
     * Does nothing when fragmentManager is null or no sheet with this tag is attached. Clearing
     * through the fragment extension removes the listener from the manager that owns the sheet, so
     * the pending onShoppingMethodResult callback is dropped before the sheet is dismissed.
     */
    fun dismissShoppingMethodDialog() {
        (fragmentManager?.findFragmentByTag(SHOPPING_METHOD_DIALOG) as? ShoppingMethodBottomSheetFragment)?.let {
            it.clearFragmentResultListener(SHOPPING_METHOD_REQUEST_KEY)
            it.dismiss()
        }
    }

    /**
     * If bottom navigation is on but activity is not a HomeActivity, the as? cast yields null and
     * nothing is started.
     */
    fun startBookSlotCollection(activity: Activity, params: BookSlotSelection.CollectionSelection) {
        // With bottom navigation the slot booking is shown inside HomeActivity
        if(isBottomNavigationEnabled) (activity as? HomeActivity)?.navigateToBookSlotCollection(params)
        else BookSlotActivityLauncher(activity, params).start()
    }

    /**
     * Uses the same routing as collection, but for a delivery selection.
     */
    fun startBookSlotDelivery(activity: Activity, params: BookSlotSelection.DeliverySelection) {
        if(isBottomNavigationEnabled) (activity as? HomeActivity)?.navigateToBookSlotDelivery(params)
        else BookSlotActivityLauncher(activity, params).start()
    }

    /**
     * A missing value, or one that is not a FulfilmentType, throws NullPointerException at the !!.
     * DELIVERY_SERVICE throws IllegalStateException through error(). For DELIVERY, deep-link
     * values win: when navigationInfo is present its continueShoppingInBrowse is used, otherwise
     * the flag passed to showAddressSelection (default true).
     */
    private fun onShoppingMethodResult(
        addressSummary: AddressSummary,
        slotReserved: SlotReserved?,
        navigationInfo: ShoppingSlot?,
        canChangeOrderType: Boolean,
        continueShoppingInBrowse: Boolean,
        bundle: Bundle
    ) {
        val chosenType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle.getSerializable(SELECTED_SHOPPING_METHOD, FulfilmentType::class.java)
        } else {
            bundle.getSerializable(SELECTED_SHOPPING_METHOD) as? FulfilmentType
        }
        when (chosenType!!) {
            FulfilmentType.COLLECTION -> brateNixListener?.onCollectionTypeClicked(
                navigationInfo = navigationInfo?.toCollectionSlot(),
                canChangeOrderType = canChangeOrderType
            )

            FulfilmentType.DELIVERY -> brateNixListener?.navigateToSlotBooking(
                addressSummary = addressSummary,
                slotReserved = slotReserved,
                date = navigationInfo?.parseDate(),
                fulfilmentType = FulfilmentType.DELIVERY,
                fromDeepLink = navigationInfo?.fromDeepLink ?: false,
                canChangeSlotType = canChangeOrderType,
                campaign = navigationInfo?.campaign,
                continueShoppingInBrowse = navigationInfo?.continueShoppingInBrowse
                    ?: continueShoppingInBrowse,
                suppressSlotBookingExtras = navigationInfo?.suppressSlotBookingExtras
            )

            FulfilmentType.DELIVERY_SERVICE -> error("Delivery service currently not supported")
        }
    }

    /**
     * Request keys and fragment tags are separate namespaces, so "loading_slot_data" and
     * "shopping_method" each serve as both a result request key and a dialog tag.
     */
    companion object {
        private const val SHOPPING_METHOD_REQUEST_KEY = "shopping_method"
        private const val SHOPPING_METHOD_DIALOG = "shopping_method"
        private const val BOOK_LOADING_DIALOG_TAG = "loading_slot_data"
        private const val REQUEST_KEY_BOOK_SLOT = "loading_slot_data"
        private const val TARGET_ADDRESS_RESULT = "target_address_result_argument"
        private const val SLOT_RESERVED_RESULT = "slot_reserved_result_argument"
        private const val SELECTED_SHOPPING_METHOD = "chosen_fulfilment_type"
    }
}
