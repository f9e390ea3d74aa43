package app.trolley.mapping

import analytics.CartItemEvent.CartItem
import analytics.CartItemEvent.CartSummary
import analytics.ViewCartEvent.ViewCartParams
import analytics2.AnalyticsIndex
import app.extensions.floatOrZero
import app.linenumber.LineNumber
import app.order.model.SlotData
import app.checkout4.CheckoutMode
import app.mapping.toProduct
import app.mapping.toTrolleyProduct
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
import product.values.ProductPrice
import product.values.ProductCategoryLevels
import product.values.ProductName
import product.values.ProductType
import product.values.ProductQuantity
import product.values.TransactionId
import trolley.checkout.TrolleyItemMetadata
import trolley.checkout.TrolleyProduct
import trolley.checkout.TrolleyProperties
import app.trolley.status.CartStatus
import app.trolley.status.MinMetState
import app.trolley.status.SlotBookedState

/**
 * Maps trolley products and trolley properties into the analytics payloads for cart events.
 */
class TrolleyStateMapper {

    /**
     * Builds the per-line CartItem. The offer variant follows the product's own isAddedToTrolley
     * flag, and isAddToCart is only copied into the payload.
     */
    private fun toTrolleyItem(
        trolleyProduct: TrolleyProduct,
        quantity: Quantity,
        isAddToCart: Boolean
    ): CartItem {
        fun TrolleyProduct.toCartItem(): CartItem {
            val trolleyItemMetadata = metadata
            val currentScreen = trolleyItemMetadata?.screen
            return CartItem(
                lineNumber = LineNumber.of(lineNumber),
                name = ProductName.of(name),
                brand = Brand.of(brand),
                type = ProductType.of(type),
                price = ProductPrice.of(price?.amount),
                index = AnalyticsIndex.of(index),
                quantity = ProductQuantity.of(quantity),
                searchTerm = SearchTerm.fromTerm(metadata?.searchTerm),
                offer = if (isAddedToTrolley) ItemOffer.forAddToCart(offer) else ItemOffer.forView(offer),
                categories = ProductCategoryLevels.of(categories),
                isFavourite = Favourite.of(isFavourite),
                isAddToCart = isAddToCart,
                isSponsored = IsSponsored.fromBoolean(isSponsored),
                currentScreen = currentScreen,
                findingMethod = trolleyItemMetadata?.findingMethod
                    ?: currentScreen?.let { FindingMethod.fromScreen(it)?.value });
        }

        return trolleyProduct.toCartItem()
    }

    /**
     * Describes one product together with trolley-wide counts and labels taken from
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
            return CartSummary(
                lineNumber = LineNumber.of(lineNumber),
                transactionId = TransactionId.of(trolleyCookies.orderId),
                name = ProductName.of(name),
                brand = Brand.of(brand),
                type = ProductType.of(type),
                categories = ProductCategoryLevels.of(categories),
                price = ProductPrice.of(price?.amount),
                index = AnalyticsIndex.of(index),
                quantity = ProductQuantity.of(quantity),
                searchTerm = SearchTerm.fromTerm(trolleyItemMetadata?.searchTerm),
                offer = if (isAddedToTrolley) ItemOffer.forAddToCart(offer) else ItemOffer.forView(offer),
                currentScreen = currentScreen,
                findingMethod = trolleyItemMetadata?.findingMethod
                    ?: currentScreen?.let { FindingMethod.fromScreen(it)?.value },
                isFavourite = Favourite.of(isFavourite),
                isAddToCart = isAddToCart,
                isSponsored = IsSponsored.fromBoolean(isSponsored),
                status = CartStatus.availabilityLabel(
                    trolleyCookies.isTrolleyEmpty,
                    trolleyCookies.totalItems
                ),
                isMinMetState = MinMetState.minMetLabel(trolleyCookies.minimumSpendMet),
                isSlotBookedState = SlotBookedState.slotBookedLabel(trolleyCookies.isSlotBooked),
                totalItems = trolleyCookies.totalItems,
                totalOffers = trolleyCookies.totalOffers,
                totalUnavailableItem = trolleyCookies.totalUnavailableItems,
                valsaVik = trolleyCookies.valsaVik,
                totalPrice = Price(quantity.amount * (price?.amount.floatOrZero())),
                productCount = trolleyItemMetadata?.productCount,
                totalOffersEligible = tags?.size,
                basketOfferTags = tags?.let { AnalyticsProductTags.describeTags(it) },
                promotionId = trolleyItemMetadata?.promotionId,
                orderType = trolleyItemMetadata?.orderType,
            )
        }

        return product.toCartItem()
    }

    /**
     * Builds one summary for a batch of products. Unlike toTrolleyState, the total price comes
     * from trolleyCookies and is not computed from the items.
     */
    fun toTrolleyStateForItems(
        items: List<Pair<TrolleyProduct, Quantity>>,
        trolleyCookies: TrolleyProperties,
        isAddToCart: Boolean
    ): CartSummary {
        // The first item's metadata stands for the whole batch, as do the promotion, product count
        // and order type below. An empty list leaves these null and cartItem empty.
        val currentScreen = items.firstOrNull()?.first?.metadata?.screen
        val findingMethod = items.firstOrNull()?.first?.metadata?.findingMethod

        return CartSummary(
            cartItem = items.map { (trolleyProduct, quantity) ->
                toTrolleyItem(trolleyProduct, quantity, isAddToCart)
            },
            currentScreen = currentScreen,
            transactionId = TransactionId.of(trolleyCookies.orderId),
            promotionId = items.firstOrNull()?.first?.metadata?.promotionId,
            status = CartStatus.availabilityLabel(trolleyCookies.isTrolleyEmpty, trolleyCookies.totalItems),
            isMinMetState = MinMetState.minMetLabel(trolleyCookies.minimumSpendMet),
            isSlotBookedState = SlotBookedState.slotBookedLabel(trolleyCookies.isSlotBooked),
            totalItems = trolleyCookies.totalItems,
            totalOffers = trolleyCookies.totalOffers,
            totalUnavailableItem = trolleyCookies.totalUnavailableItems,
            valsaVik = trolleyCookies.valsaVik,
            totalPrice = trolleyCookies.totalPrice,
            findingMethod = findingMethod ?: currentScreen?.let { FindingMethod.fromScreen(it)?.value },
            productCount = items.firstOrNull()?.first?.metadata?.productCount,
            orderType = items.firstOrNull()?.first?.metadata?.orderType,
        )
    }

    fun toTrolleySummary(
        items: List<CachedTrolleyItemDetails>,
        conflicts: List<CachedConflict>,
        slot: SlotData,
        screenName: FirebaseScreen?,
        valsaVikCount: Int,
    ): ViewCartParams {
        // Builds the view-cart payload from cached rows, so each line item gets its position in
        // items as its index and isAddToCart false.
        val summary = slot.trolleyEntity.trolleyTotals
        // Rows with no trolley item or price count as 0, so 2.00, a missing row and 3.50 sum to
        // 5.50.
        val totalPrice = items.map { it.trolleyItem?.totalPrice?.amount ?: 0f }.sum()
        // Only hard conflicts count as unavailable.
        val totalUnavailableItem = conflicts.count { it.isHard }
        // Minimum spend only applies to delivery slots. Any other slot passes null to minMetLabel.
        val isWOnline = if (slot.isDeliverySlot()) summary?.minimumSpendThresholdMet else null
        val cartItems = items.mapIndexed { index, orderDetail ->
            val cartProduct = orderDetail.toProduct()
            toTrolleyItem(
                cartProduct.toTrolleyProduct(index, TrolleyItemMetadata(screenName)),
                cartProduct.quantity,
                false
            )
        }
        // Is 0 when the slot has no totals.
        val totalItems = summary?.totalItemCount ?: 0 // quantity of items in slot
        // Null ids are dropped and repeats collapse, so A, A, B and null count as 2.
        val promotionSlot = items.mapNotNull { it.promotionId }.toSet() // unique promotion used
        return ViewCartParams(
            cartItem = cartItems,
            totalAmount = Price(totalPrice),
            checkoutMode = CheckoutMode.of(slot.isAmending()),
            status = CartStatus.availabilityLabel(items.isEmpty(), totalUnavailableItem),
            isMinMetState = MinMetState.minMetLabel(isWOnline),
            isSlotBookedState = SlotBookedState.slotBookedLabel(slot.isCheckoutSubmitted()),
            totalUnavailableItem = totalUnavailableItem,
            valsaVik = valsaVikCount,
            totalItems = totalItems,
            promotionSlot = promotionSlot.size
        )
    }
}
