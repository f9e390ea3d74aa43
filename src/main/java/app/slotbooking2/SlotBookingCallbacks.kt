/*
 * Declares the navigation hooks a host implements for slot booking: one opens slot booking for an
 * address and fulfilment type, with an optional reserved slot, date, campaign and deep-link
 * extras, and the other reacts to a collection-type click.
 */
package app.slotbooking2

import org.threeten.bp.LocalDate
import com.alrato.core.deeplinks.DeepLinkIntentExtras
import com.alrato.groceries.features.bookslot.datamanager.model.SlotReserved
import com.alrato.groceries.features.bookslot.model.AddressSummary
import com.alrato.sdk.services.branch.model.FulfilmentType
import app.slot.ShoppingSlot

interface SlotBookingCallbacks {
    fun navigateToSlotBooking(
        addressSummary: AddressSummary,
        slotReserved: SlotReserved?,
        date: LocalDate?,
        fulfilmentType: FulfilmentType,
        fromDeepLink: Boolean,
        canChangeSlotType: Boolean,
        campaign: String?,
        suppressSlotBookingExtras: DeepLinkIntentExtras?,
        continueShoppingInBrowse: Boolean
    )

    /**
     * isChangingStore defaults to false, so callers outside store changes may leave it out.
     */
    fun onCollectionTypeClicked(
        navigationInfo: ShoppingSlot.CollectionSlot?,
        canChangeOrderType: Boolean,
        isChangingStore: Boolean = false
    )
}
