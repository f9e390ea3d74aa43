/*
 * Models every row that a cart list can show as a sealed hierarchy in which each row carries an
 * integer view type. Each subclass passes one of the companion constants up to the base
 * constructor, so the view type is fixed by the row's class, and in two cases by a flag. Headers,
 * sub-headers, trolley items, order cards, a banner and a substitutions switch make up the row
 * kinds. Some trolley rows also carry a colour resource for their group. ViewTypeChecker groups
 * the two order view types.
 */
package app.trolley.item

import android.content.res.Resources
import com.alrato.database.feature.conflict.CachedConflict
import com.alrato.database.feature.trolley.model.CachedTrolleyItemDetails
import com.alrato.groceries.R
import com.alrato.groceries.features.trolley.fragments.adapters.model.SubHeaderType
import com.alrato.groceries.shared.views.orders.card.state.OrderCardState
import com.alrato.ui.utils.StringContent
import slotcard.viewstate.SlotCardViewState

sealed class CartListItem(val viewType: Int) {
    sealed class HeaderItem(open val header: SectionTitle) : CartListItem(HEADER) {
        /**
         * Turns the section title's StringContent into text with the given resources, so it works
         * the same for the empty header and for Content.
         */
        fun resolveText(resources: Resources): String {
            return header.getContent().resolve(resources)
        }

        /**
         * A single shared header instance whose title is built from an empty text content.
         */
        object EmptyHeaderItem : HeaderItem(SectionTitle.CustomTitle(StringContent.Text("")))

        data class Content(override val header: SectionTitle) : HeaderItem(header)
    }

    /**
     * Each subclass picks its own view type from the private sub-header constants. title and
     * callToAction are read from the header on every access, and callToAction may be null.
     */
    sealed class SubHeaderItem(open val header: SubHeaderType, open val isGroup: Boolean, viewType: Int) : CartListItem(viewType) {
        val title: StringContent get() = header.title
        val callToAction: StringContent? get() = header.callToAction

        data class WinePromotion(
            override val header: SubHeaderType,
            override val isGroup: Boolean,
            val promotionId: String,
        ) : SubHeaderItem(header, isGroup, SUB_HEADER_PROMOTION)

        data class Error(override val header: SubHeaderType, override val isGroup: Boolean) :
            SubHeaderItem(header, isGroup, SUB_HEADER_ERROR)

        /**
         * Warning is the only sub-header whose isGroup defaults to false.
         */
        data class Warning(override val header: SubHeaderType, override val isGroup: Boolean = false) : SubHeaderItem(header, isGroup, SUB_HEADER_WARNING)
    }

    /**
     * viewGroupColor is a colour resource id or null. Conflicted uses wErrorRed, Seasonal uses
     * wWarning and WinePromotion depends on its flag. DefaultTrolleyItem, ShopperNote and
     * Personalised keep null and fix isGroup to false.
     */
    sealed class TrolleyItem(open val trolleyItemDetail: CachedTrolleyItemDetails, open val isGroup: Boolean = false, val viewGroupColor: Int? = null, viewType: Int) : CartListItem(viewType) {
        data class Conflicted(override val trolleyItemDetail: CachedTrolleyItemDetails, override val isGroup: Boolean, val conflict: CachedConflict) : TrolleyItem(trolleyItemDetail, isGroup, R.color.wErrorRed, CART_ITEM_CONFLICTED)
        /**
         * It is open so that EmptyTrolleyItem can extend it, and as a plain class its equality is
         * by identity, not by value.
         */
        open class DefaultTrolleyItem(override val trolleyItemDetail: CachedTrolleyItemDetails) : TrolleyItem(
            trolleyItemDetail,
            false,
            viewType = CART_ITEM,
        )
        data class ShopperNote(override val trolleyItemDetail: CachedTrolleyItemDetails) : TrolleyItem(
            trolleyItemDetail,
            false,
            viewType = CART_ITEM_SHOPPER_NOTE,
        )
        data class Personalised(override val trolleyItemDetail: CachedTrolleyItemDetails) : TrolleyItem(
            trolleyItemDetail,
            false,
            viewType = CART_ITEM_PERSONALISED,
        )
        data class Seasonal(override val trolleyItemDetail: CachedTrolleyItemDetails, override val isGroup: Boolean) : TrolleyItem(
            trolleyItemDetail,
            isGroup,
            R.color.wWarning,
            CART_ITEM_SEASONAL,
        )
        /**
         * One flag drives both values: true gives wSuccessGreen with view type 13, and false gives
         * wWarning with view type 14.
         */
        data class WinePromotion(override val trolleyItemDetail: CachedTrolleyItemDetails, override val isGroup: Boolean, val isSuccess: Boolean) : TrolleyItem(
            trolleyItemDetail,
            isGroup,
            if (isSuccess) R.color.wSuccessGreen else R.color.wWarning,
            if (isSuccess) WINE_PROMO_SUCCESS_ITEM else WINE_PROMO_WARNING_ITEM,
        )

        /**
         * A single placeholder row built from a default CachedTrolleyItemDetails, which shows with
         * the CART_ITEM view type of 4.
         */
        object EmptyTrolleyItem : DefaultTrolleyItem(CachedTrolleyItemDetails())
    }

    sealed class OrderItem(viewType: Int) : CartListItem(viewType) {
        data class Slot(val slotCardViewState: SlotCardViewState) : OrderItem(ORDER_ITEM)
        data class AmendingOrder(val orderCardState: OrderCardState) : OrderItem(ORDER_ITEM_AMEND)
    }

    /**
     * This row uses the INCOMPLETE_PROMOS_BANNER view type, 5.
     */
    data class ValsaVikBanner(val valsaVikCount: Int, val isFirstItem: Boolean) : CartListItem(INCOMPLETE_PROMOS_BANNER)
    data class AllowSubstitutionsSwitch(val allow: Boolean, val isLoading: Boolean, val hasConflictsDisplayedAbove: Boolean) : CartListItem(ALLOW_SUBSTITUTIONS_VIEW)

    // Tells whether a view type belongs to the order section (slot or amending order).
    object ViewTypeChecker {
        private fun isSlot(viewType: Int): Boolean = viewType == ORDER_ITEM
        private fun isAmending(viewType: Int): Boolean = viewType == ORDER_ITEM_AMEND
        /**
         * For example, 10 and 11 return true, while 12, the substitutions switch, returns false.
         */
        fun isOrderOrSlot(viewType: Int): Boolean = isSlot(viewType) || isAmending(viewType)
    }

    /**
     * The values 0 to 14 are each used exactly once, so a view type maps back to a single row
     * kind. The sub-header values are private, so only the subclasses declared here can use them.
     */
    companion object {
        const val ALLOW_SUBSTITUTIONS_VIEW = 12
        const val ORDER_ITEM = 10
        const val ORDER_ITEM_AMEND = 11
        const val HEADER = 0
        const val CART_ITEM = 4
        const val INCOMPLETE_PROMOS_BANNER = 5
        const val CART_ITEM_SEASONAL = 6
        const val CART_ITEM_PERSONALISED = 7
        const val CART_ITEM_SHOPPER_NOTE = 8
        const val CART_ITEM_CONFLICTED = 9
        const val WINE_PROMO_SUCCESS_ITEM = 13
        const val WINE_PROMO_WARNING_ITEM = 14
        private const val SUB_HEADER_ERROR = 1
        private const val SUB_HEADER_PROMOTION = 2
        private const val SUB_HEADER_WARNING = 3
    }
}
