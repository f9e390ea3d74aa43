/*
 * Models the user's choice on the slot-booking screen as one of two data classes, collection or
 * delivery. Each subclass fixes its fulfilment type through the base constructor, so the type
 * cannot disagree with the subclass. Code holding only the base type can read the shared booking
 * fields without branching on the subclass.
 */
package app.bookslot.selection

import com.alrato.core.deeplinks.DeepLinkIntentExtras
import com.alrato.groceries.features.bookslot.datamanager.model.SlotReserved
import com.alrato.groceries.features.bookslot.model.AddressSummary
import com.alrato.sdk.services.branch.model.FulfilmentType
import com.alrato.sdk.services.slot.model.SlotType
import org.threeten.bp.LocalDate

/**
 * Being sealed, every subclass is declared here, so a `when` over a selection can be exhaustive
 * without an else branch.
 */
sealed class BookSlotSelection(val fulfilmentType: FulfilmentType) {

    /**
     * Each abstract property is overridden by a constructor parameter in both subclasses, so its
     * value comes from whoever builds the selection.
     */
    abstract val campaign: String?
    abstract val bookedSlot: SlotReserved?
    abstract val recommendedDate: LocalDate?
    abstract val continueShoppingInBrowse: Boolean
    abstract val suppressSlotBookingExtras: DeepLinkIntentExtras?

    data class CollectionSelection(
        val branchAddress: AddressSummary,
        val allBranchAddresses: List<AddressSummary>,
        val slotType: SlotType,
        override val bookedSlot: SlotReserved? = null,
        override val recommendedDate: LocalDate? = null,
        val fromDeepLink: Boolean = false,
        val canChangeOrderType: Boolean,
        override val campaign: String?,
        override val continueShoppingInBrowse: Boolean,
        override val suppressSlotBookingExtras: DeepLinkIntentExtras? = null,
    ) : BookSlotSelection(FulfilmentType.COLLECTION)

    /**
     * Unlike CollectionSelection, this class gives no defaults, so callers must pass every
     * booked-slot, date, deep-link and extras value explicitly, even when it is null or false.
     */
    data class DeliverySelection(
        val addressSummary: AddressSummary,
        override val bookedSlot: SlotReserved?,
        override val recommendedDate: LocalDate?,
        val fromDeepLink: Boolean,
        val canChangeOrderType: Boolean,
        override val campaign: String?,
        override val continueShoppingInBrowse: Boolean,
        override val suppressSlotBookingExtras: DeepLinkIntentExtras?,
    ) : BookSlotSelection(FulfilmentType.DELIVERY)
}
