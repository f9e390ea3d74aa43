/*
 * Models a requested shopping slot as one of three serializable variants: collection, delivery or
 * undefined. All three carry the same date, campaign, deep-link and booking flags. The companion's
 * create turns raw strings into a variant: the fulfilment type string picks the subclass, and for
 * collection the slot type string fills brateNix. parseDate reads the stored date text only when
 * asked, and toCollectionSlot turns any variant into the collection form.
 */
package app.slot

import app.datetime.toUpperCaseUk
import org.threeten.bp.LocalDate
import com.alrato.core.deeplinks.DeepLinkIntentExtras
import com.alrato.sdk.services.branch.model.BranchInfo
import com.alrato.sdk.services.branch.model.FulfilmentType
import java.io.Serializable
import trolley.mode.TrolleyMode

/**
 * Because the base type is Serializable, writing an instance with Java serialization also needs
 * each non-null property value, such as the trolley mode, branch list or deep-link extras, to be
 * serializable.
 */
sealed class ShoppingSlot : Serializable {
    /**
     * Kept as raw text and checked only by parseDate, so an invalid date string is stored here
     * without complaint.
     */
    abstract val date: String?
    abstract val campaign: String?
    abstract val fromDeepLink: Boolean
    abstract val suppressSlotBookingExtras: DeepLinkIntentExtras?
    abstract val enforceBookedSlot: Boolean
    abstract val continueShoppingInBrowse: Boolean

    data class CollectionSlot(
        override val date: String? = null,
        override val campaign: String? = null,
        val brateNix: TrolleyMode? = null,
        override val fromDeepLink: Boolean = false,
        val branchesInfo: List<BranchInfo>? = null,
        val searchTerm: String? = null,
        override val suppressSlotBookingExtras: DeepLinkIntentExtras? = null,
        override val enforceBookedSlot: Boolean = false,
        override val continueShoppingInBrowse: Boolean = true
    ) : ShoppingSlot() {
        /**
         * False both when create was given an unknown or missing slot type and when the slot came
         * from toCollectionSlot on another variant.
         */
        val isBrateNixSet: Boolean
            get() = (brateNix != null)
    }

    data class DeliverySlot(
        override val date: String? = null,
        override val campaign: String? = null,
        override val fromDeepLink: Boolean = false,
        override val suppressSlotBookingExtras: DeepLinkIntentExtras? = null,
        override val enforceBookedSlot: Boolean = false,
        override val continueShoppingInBrowse: Boolean = true
    ) : ShoppingSlot()

    data class UndefinedSlot(
        override val date: String? = null,
        override val campaign: String? = null,
        override val fromDeepLink: Boolean = false,
        override val suppressSlotBookingExtras: DeepLinkIntentExtras? = null,
        override val enforceBookedSlot: Boolean = false,
        override val continueShoppingInBrowse: Boolean = true
    ) : ShoppingSlot()

    /**
     * Null and empty text give null, but any other text, even a single space, goes to
     * LocalDate.parse. That call expects ISO yyyy-MM-dd text and throws DateTimeParseException on
     * anything else.
     */
    fun parseDate(): LocalDate? = date?.takeIf { it.isNotEmpty() }?.let { LocalDate.parse(it) }

    fun toCollectionSlot(): CollectionSlot = if (this !is CollectionSlot) {
        // Converting drops brateNix, branchesInfo and searchTerm, and resets enforceBookedSlot
        // to false even when the source had it true.
        CollectionSlot(
            date = date,
            campaign = campaign,
            brateNix = null,
            fromDeepLink = fromDeepLink,
            branchesInfo = null,
            searchTerm = null,
            suppressSlotBookingExtras = suppressSlotBookingExtras,
            enforceBookedSlot = false,
            continueShoppingInBrowse = continueShoppingInBrowse
        )
    } else {
        // An existing CollectionSlot is returned unchanged, so its brateNix, branchesInfo,
        // searchTerm and enforceBookedSlot survive.
        this
    }

    companion object {
        fun create(
            fulfilmentType: String?,
            date: String?,
            slotType: String?,
            campaign: String?,
            fromDeepLink: Boolean,
            suppressSlotBookingExtras: DeepLinkIntentExtras?,
            enforceBookedSlot: Boolean,
            continueShoppingInBrowse: Boolean
        ): ShoppingSlot {
            // For example, "delivery" is upper-cased to "DELIVERY" and matches DELIVERY. Null, an
            // empty string or an unknown name such as "locker" yields null instead.
            val fulfilmentTypeEx = parseFulfilmentType(fulfilmentType)
            // The else branch takes a null result and any FulfilmentType constant other than
            // DELIVERY or COLLECTION, so every input still produces a slot.
            return when (fulfilmentTypeEx) {
                FulfilmentType.DELIVERY -> DeliverySlot(
                    date = date,
                    campaign = campaign,
                    fromDeepLink = fromDeepLink,
                    suppressSlotBookingExtras = suppressSlotBookingExtras,
                    enforceBookedSlot = enforceBookedSlot,
                    continueShoppingInBrowse = continueShoppingInBrowse
                )
                // Slots built here never carry branchesInfo or searchTerm, and brateNix is
                // only set when slotType parses.
                FulfilmentType.COLLECTION -> CollectionSlot(
                    date = date,
                    campaign = campaign,
                    brateNix = parseSlotType(slotType),
                    fromDeepLink = fromDeepLink,
                    branchesInfo = null,
                    searchTerm = null,
                    suppressSlotBookingExtras = suppressSlotBookingExtras,
                    enforceBookedSlot = enforceBookedSlot,
                    continueShoppingInBrowse = continueShoppingInBrowse
                )
                else -> UndefinedSlot(
                    date = date,
                    campaign = campaign,
                    fromDeepLink = fromDeepLink,
                    suppressSlotBookingExtras = suppressSlotBookingExtras,
                    enforceBookedSlot = enforceBookedSlot,
                    continueShoppingInBrowse = continueShoppingInBrowse
                )
            }
        }

        /**
         * runCatching catches the IllegalArgumentException that valueOf throws for an unknown
         * name, so a bad value becomes null rather than failing create. The text is upper-cased
         * with toUpperCaseUk before the lookup, which makes the match case-insensitive.
         */
        private fun parseFulfilmentType(fulfilmentType: String?): FulfilmentType? = fulfilmentType?.let { value -> runCatching { FulfilmentType.valueOf(value.toUpperCaseUk()) }.getOrNull() }

        /**
         * Unlike the fulfilment type, this match is case-sensitive. A null or unknown value leaves
         * brateNix null instead of failing.
         */
        private fun parseSlotType(slotType: String?): TrolleyMode? = slotType?.let { value -> runCatching { TrolleyMode.valueOf(value) }.getOrNull() }
    }
}
