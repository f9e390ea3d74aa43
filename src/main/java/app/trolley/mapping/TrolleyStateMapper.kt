/*
 * Turns trolley products, line quantities and trolley-wide state into analytics payloads: single
 * cart items, add or remove summaries for one or many lines, and a view-cart summary built from
 * cached trolley rows. Each per-line field comes from the product and its optional metadata, and
 * each trolley-wide field comes from the trolley properties or, for the view-cart case, from the
 * cached items, conflicts and slot. The private toTrolleyItem builds every line item for both
 * multi-line methods. The class holds no state, so calls need no order.
 */
package app.trolley.mapping

import analytics.CartItemEvent.CartItem
import analytics.CartItemEvent.CartSummary
import analytics.ViewCartEvent.ViewCartParams
import analytics2.AnalyticsIndex
import app.extensions.floatOrZero
import app.linenumber.LineNumber2 as LineNumber
import app.order.model.SlotData
import app.checkout4.CheckoutMode
import app.mapping.toProduct
import app.mapping.toIndexedProduct
import app.mapping.orZeroQuantity
import com.alrato.analytics.firebase.models.FindingMethod
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.analytics.firebase.models.SearchTerm
import com.alrato.database.feature.conflict.CachedConflict
import com.alrato.database.feature.trolley.model.CachedTrolleyItemDetails
import com.alrato.groceries.shared.analytics.models.ItemOffer
import com.alrato.sdk.domain.core.product.Price
import com.alrato.sdk.domain.core.product.Quantity
import product.values.AnalyticsProductTags
import product.values.Brand
import product.values.Favourite
import product.values.IsSponsored
import product.values.Price2 as ProductPrice
import product.values.ProductCategoryLevels
import product.values.ProductName
import product.values.ProductType
import product.values.Quantity2 as ProductQuantity
import trolley.checkout.TrolleyItemMetadata
import trolley.checkout.ProductCookies as TrolleyProduct
import trolley.checkout.TrolleyCookies as TrolleyProperties
import app.trolley.status.CartStatus
import app.trolley.status.MinMetState
import app.trolley.status.SlotBookedState

class TrolleyStateMapper {

    /**
     * Builds one line entry for an event: product fields are wrapped in their analytics value
     * types, and quantity and the add flag come from the caller, not the product.
     */
    private fun toTrolleyItem(
        trolleyProduct: TrolleyProduct,
        quantity: Quantity,
        isAddToCart: Boolean
    ): CartItem {
        fun TrolleyProduct.toCartItem(): CartItem {
            val trolleyItemMetadata = metadata
            // Metadata may be absent; the screen then becomes null and so do the fields derived
            // from it.
            val currentScreen = trolleyItemMetadata?.screen
            // The finding method takes the method recorded in metadata first and only falls back
            // to one derived from the screen; with neither, it is null.
            return CartItem(
                id = LineNumber.of(lineNumber),
                name = ProductName.of(name),
                brand = Brand.fromBrand(brand),
                variant = ProductType.fromProductType(productType),
                price = ProductPrice.of(price?.amount),
                index = index,
                quantity = ProductQuantity.fromQuantity(quantity),
                searchTerm = SearchTerm.fromTerm(metadata?.searchTerm),
                itemOffer = ItemOffer.ofNullable(promotionDescription),
                categories = ProductCategoryLevels.fromCategories(categories),
                isFavourite = Favourite.of(isFavourite),
                isAddToCard = isAddToCart,
                isSponsored = IsSponsored(sponsored).value,
                screenName = currentScreen,
                numberOfTags = tagNames?.size,
                tagNames = tagNames?.let { AnalyticsProductTags(it).value },
                productFindingMethod = trolleyItemMetadata?.findingMethod?.value
                    ?: currentScreen?.let { FindingMethod.fromScreen(it)?.value });
        }

        return trolleyProduct.toCartItem()
    }

    /**
     * Builds a summary for one line that also carries trolley-wide state and counts from
     * trolleyCookies.
     */
    fun toTrolleyState(
        product: TrolleyProduct,
        quantity: Quantity,
        trolleyCookies: TrolleyProperties,
        isAddToCart: Boolean
    ): CartSummary {
        fun TrolleyProduct.toCartItem(): CartSummary {
            val trolleyItemMetadata = metadata
            val currentScreen = trolleyItemMetadata?.screen
            // The value is the line total: for quantity 3 at a price amount of 1.5 it is 4.5, and
            // the price amount passes through floatOrZero first.
            return CartSummary(
                id = LineNumber.of(lineNumber),
                transactionId = trolleyCookies.orderId,
                name = ProductName.of(name),
                brand = Brand.fromBrand(brand),
                variant = ProductType.fromProductType(productType),
                categories = ProductCategoryLevels.fromCategories(categories),
                price = ProductPrice.of(price?.amount),
                index = index,
                quantity = ProductQuantity.fromQuantity(quantity),
                searchTerm = SearchTerm.fromTerm(trolleyItemMetadata?.searchTerm),
                itemOffer = ItemOffer.ofNullable(promotionDescription),
                sourceScreen = currentScreen,
                findingMethod = trolleyItemMetadata?.findingMethod?.value
                    ?: currentScreen?.let { FindingMethod.fromScreen(it)?.value },
                isFavourite = Favourite.of(isFavourite),
                isAddToCard = isAddToCart,
                isSponsored = IsSponsored(sponsored).value,
                trolleyState = CartStatus(
                    trolleyCookies.isEmpty,
                    trolleyCookies.unavailableItemCount
                ).value,
                spendThreshold = MinMetState(trolleyCookies.spendThresholdMet).value,
                slotBooked = SlotBookedState(trolleyCookies.slotBooked).value,
                totalItemsCount = trolleyCookies.totalItemsCount,
                totalOffersCount = trolleyCookies.totalOffersCount,
                unavailableItemCount = trolleyCookies.unavailableItemCount,
                valsaVikCount = trolleyCookies.incompleteOfferCount,
                value = Price(quantity.amount * (price?.amount.floatOrZero())),
                numberOfTags = tagNames?.size,
                tagNames = tagNames?.let { AnalyticsProductTags(it).value },
                eventTrigger = trolleyItemMetadata?.trigger?.value,
                journeyOrigin = trolleyItemMetadata?.journeyOrigin,
                location = trolleyItemMetadata?.location?.value,
            )
        }

        return product.toCartItem()
    }

    /**
     * Builds one summary for several lines at once, with shouldIncrement passed to every line as
     * its add flag.
     */
    fun toTrolleyStateForItems(
        lineQuantityPairs: List<Pair<TrolleyProduct, Quantity>>,
        trolleyCookies: TrolleyProperties,
        shouldIncrement: Boolean
    ): CartSummary {
        // Screen, finding method, trigger, journey origin and location are read from the first
        // pair only, so later lines with other metadata are not reflected; an empty list leaves
        // them all null and gives an empty items list.
        val currentScreen = lineQuantityPairs.firstOrNull()?.first?.metadata?.screen
        val findingMethod = lineQuantityPairs.firstOrNull()?.first?.metadata?.findingMethod?.value

        // Unlike toTrolleyState, value is taken whole from trolleyCookies rather than worked out
        // from the listed lines.
        return CartSummary(
            items = lineQuantityPairs.map { (trolleyProduct, quantity) ->
                toTrolleyItem(trolleyProduct, quantity, shouldIncrement)
            },
            sourceScreen = currentScreen,
            transactionId = trolleyCookies.orderId,
            eventTrigger = lineQuantityPairs.firstOrNull()?.first?.metadata?.trigger?.value,
            trolleyState = CartStatus(trolleyCookies.isEmpty, trolleyCookies.unavailableItemCount).value,
            spendThreshold = MinMetState(trolleyCookies.spendThresholdMet).value,
            slotBooked = SlotBookedState(trolleyCookies.slotBooked).value,
            totalItemsCount = trolleyCookies.totalItemsCount,
            totalOffersCount = trolleyCookies.totalOffersCount,
            unavailableItemCount = trolleyCookies.unavailableItemCount,
            valsaVikCount = trolleyCookies.incompleteOfferCount,
            value = trolleyCookies.value,
            findingMethod = findingMethod ?: currentScreen?.let { FindingMethod.fromScreen(it)?.value },
            journeyOrigin = lineQuantityPairs.firstOrNull()?.first?.metadata?.journeyOrigin,
            location = lineQuantityPairs.firstOrNull()?.first?.metadata?.location?.value,
        )
    }

    /**
     * Builds the view-cart payload from cached rows. Trolley state, unavailable count and offer
     * count come from the items and conflicts, while the total item count is read from the slot's
     * trolley totals.
     */
    fun toTrolleySummary(
        items: List<CachedTrolleyItemDetails>,
        conflicts: List<CachedConflict>,
        slot: SlotData,
        screenName: FirebaseScreen?,
        valsaVikCount: Int,
    ): ViewCartParams {
        val summary = slot.trolleyEntity.trolleyTotals
        // Missing line totals count as 0, so amounts of 2.0, missing and 3.5 give 5.5; an empty
        // list gives 0.
        val totalPrice = items.map { it.trolleyItem?.totalPrice?.amount ?: 0f }.sum()
        // Only conflicts whose isHard() is true count as unavailable.
        val totalUnavailableItem = conflicts.count { it.isHard() }
        // The spend threshold is reported only for delivery slots; other slots, or missing totals,
        // give null.
        val isWOnline = if (slot.isDeliverySlot()) summary?.minimumSpendThresholdMet else null
        // Each row's list position becomes its index, every row gets metadata holding just
        // screenName, and the add flag is always false because viewing is not an add.
        val cartItems = items.mapIndexed { index, orderDetail ->
            val cartProduct = orderDetail.toProduct()
            toTrolleyItem(
                cartProduct.toIndexedProduct(index, TrolleyItemMetadata(screenName)),
                cartProduct.quantity.orZeroQuantity(),
                false
            )
        }
        // Falls back to 0 when the slot has no totals or counts.
        val totalItems = summary?.trolleyItemCounts?.totalItemCount ?: 0 // quantity of items in slot
        // Null promotion ids are dropped and repeats merge, so ids A, A, B and a null give an
        // offer count of 2.
        val promotionSlot = items.mapNotNull { it.promotionId }.toSet() // unique promotion used
        // The empty state here follows whether the cached item list is empty, and the slot counts
        // as booked once its checkout is submitted.
        return ViewCartParams(
            items = cartItems,
            estimatedValue = Price(totalPrice),
            checkoutOption = CheckoutMode.forAmendingFlag(slot.isAmending()),
            trolleyState = CartStatus(items.isEmpty(), totalUnavailableItem).value,
            spendThreshold = MinMetState(isWOnline).value,
            slotBooked = SlotBookedState(slot.isCheckoutSubmitted()).value,
            unavailableItemCount = totalUnavailableItem,
            valsaVikCount = valsaVikCount,
            totalItemsCount = totalItems,
            totalOffersCount = promotionSlot.size
        )
    }
}
