/*
 * Builds analytics parameter Bundles for events about cart items. CartItem turns one product into
 * a Bundle of item keys. CartSummary stores a list of those item Bundles under "items" and adds
 * trolley-level totals, the transaction id, the value and the currency. Its secondary constructor
 * wraps one product in a single-item list, giving the same finding method and source screen to
 * both the item and the summary. Subclasses only fix the event name, and each item's isAddToCard
 * flag decides whether the add-only keys appear.
 */
package analytics

import android.os.Bundle
import app.analytics6.isListingScreen
import app.linenumber.LineNumber2 as LineNumber
import app.mapping.roundedAmount
import app.search.MultiSearchExperiment
import app.tracking.AnalyticsEvent
import app.tracking.EventParams
import com.alrato.analytics.firebase.models.FindingMethod
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.analytics.firebase.models.SearchTerm
import com.alrato.groceries.shared.analytics.models.ItemOffer
import com.alrato.sdk.domain.core.product.Price
import product.values.AnalyticsProductTags
import product.values.Brand
import product.values.EventTrigger
import product.values.Favourite
import product.values.ProductCategoryLevels
import product.values.ProductName
import product.values.Price2 as ProductPrice
import product.values.ProductType
import product.values.Quantity2 as Quantity

/**
 * AddToCartEvent and RemoveFromCartEvent extend this class, each passing only its event name.
 */
abstract class CartItemEvent(eventName: String) : AnalyticsEvent(eventName) {
    /**
     * Holds one product line of a cart event. numberOfTags and tagNames default to null, so
     * callers may leave them out, and null fields produce no key. isAddToCard turns on the
     * add-only keys and picks metric_4 rather than metric_5.
     */
    @Suppress("LongParameterList")
    class CartItem(
        private val id: LineNumber?,
        private val name: ProductName?,
        private val brand: Brand?,
        private val variant: ProductType?,
        private val price: ProductPrice?,
        private val index: Int,
        private val quantity: Quantity,
        private val searchTerm: SearchTerm?,
        private val itemOffer: ItemOffer?,
        private val productFindingMethod: String?,
        private val categories: ProductCategoryLevels,
        private val isFavourite: Favourite,
        private val isAddToCard: Boolean,
        private val isSponsored: String,
        private val screenName: FirebaseScreen?,
        private val numberOfTags: Int? = null,
        private val tagNames: String? = null,
    ) : EventParams {
        /**
         * Builds a new Bundle on each call. Optional keys are written only when both the wrapper
         * and its value are non-null, so a missing brand leaves no key at all rather than an empty
         * string.
         */
        override fun toBundle() =
            Bundle().apply {
                // Quantity is always written, widened to Long.
                putLong("quantity", quantity.value.toLong())
                // The favourite flag is written twice, under a readable key and under dimension18.
                // The offer, search term, finding method and sponsored values repeat this pairing.
                putString("favourite", isFavourite.value)
                putString("dimension18", isFavourite.value)
                // An index of zero or below is left out, so only positive positions are sent.
                if (index > 0) {
                    putInt("index", index)
                }
                id?.value?.let { putString("item_id", it) }
                name?.value?.let { putString("item_name", it) }
                brand?.value?.let { putString("item_brand", it) }
                // Each category level is written only if present, so a product with three levels
                // sends item_category through item_category3 and nothing higher.
                categories.categoryLevel1?.value?.let { putString("item_category", it) }
                categories.categoryLevel2?.value?.let { putString("item_category2", it) }
                categories.categoryLevel3?.value?.let { putString("item_category3", it) }
                categories.categoryLevel4?.value?.let { putString("item_category4", it) }
                categories.categoryLevel5?.value?.let { putString("item_category5", it) }
                variant?.value?.let { putString("item_variant", it) }
                // The line total is price times quantity. A price of 1.5 with quantity 4 sends
                // price 1.5 and 6.0 under metric_4 for an add, or under metric_5 otherwise. With
                // no price, neither key appears.
                price?.let {
                    putDouble("price", it.value)
                    putDouble(if (isAddToCard) "metric_4" else "metric_5", it.value * quantity.value)
                }
                itemOffer?.let {
                    putString("offer", it.value)
                    putString("dimension17", it.value)
                }
                searchTerm?.let {
                    putString("search_term", it.value)
                    putString("dimension13", it.value)
                }
                // The single tag name is wrapped in a one-element list, and the value of
                // AnalyticsProductTags becomes product_badge_name.
                tagNames?.let { putString("product_badge_name", AnalyticsProductTags(listOf(it)).value) }
                numberOfTags?.let { putInt("total_product_badges_visible", it) }
                // The finding method and sponsored keys are sent only for additions, even if the
                // values are set on a removal.
                if (isAddToCard) {
                    productFindingMethod?.let {
                        // The raw string is mapped once and then reused for three keys.
                        val findingMethodAnalyticsValue = FindingMethod.create(it).value
                        putString("product_finding_method", findingMethodAnalyticsValue)
                        putString("item_list_name", findingMethodAnalyticsValue)
                        putString("dimension8", findingMethodAnalyticsValue)
                    }
                    // A null screen counts as not a listing screen, so sponsored is left out.
                    if (screenName?.isListingScreen() == true) {
                        putString("sponsored", isSponsored)
                        putString("dimension62", isSponsored)
                    }
                }
            }
    }

    /**
     * Holds the trolley-level parameters that surround the item Bundles. findingMethod is reported
     * here and also, through the secondary constructor, inside the item.
     */
    class CartSummary(
        private val items: List<CartItem>,
        private val sourceScreen: FirebaseScreen?,
        private val transactionId: String,
        private val eventTrigger: String?,
        private val trolleyState: String,
        private val spendThreshold: String,
        private val slotBooked: String,
        private val unavailableItemCount: Int,
        private val valsaVikCount: Int,
        private val totalItemsCount: Int,
        private val totalOffersCount: Int,
        private val value: Price,
        private val findingMethod: String?,
        private val journeyOrigin: MultiSearchExperiment?,
        private val location: String?,
    ) : EventParams {
        /**
         * Builds one CartItem from flat arguments. findingMethod becomes the item's
         * productFindingMethod and sourceScreen becomes its screenName, so the item's add-only
         * keys follow the same method and screen as the summary.
         */
        constructor(
            id: LineNumber?,
            transactionId: String,
            name: ProductName?,
            brand: Brand?,
            variant: ProductType?,
            price: ProductPrice?,
            index: Int,
            quantity: Quantity,
            searchTerm: SearchTerm?,
            itemOffer: ItemOffer?,
            sourceScreen: FirebaseScreen?,
            categories: ProductCategoryLevels,
            isFavourite: Favourite,
            isAddToCard: Boolean,
            trolleyState: String,
            spendThreshold: String,
            slotBooked: String,
            unavailableItemCount: Int,
            valsaVikCount: Int,
            totalItemsCount: Int,
            totalOffersCount: Int,
            value: Price,
            isSponsored: String,
            numberOfTags: Int?,
            tagNames: String?,
            findingMethod: String?,
            eventTrigger: String?,
            journeyOrigin: MultiSearchExperiment?,
            location: String?,
        ) : this(
            items =
                listOf(
                    CartItem(
                        id = id,
                        name = name,
                        brand = brand,
                        variant = variant,
                        price = price,
                        index = index,
                        quantity = quantity,
                        searchTerm = searchTerm,
                        itemOffer = itemOffer,
                        productFindingMethod = findingMethod,
                        categories = categories,
                        isFavourite = isFavourite,
                        isAddToCard = isAddToCard,
                        isSponsored = isSponsored,
                        screenName = sourceScreen,
                        numberOfTags = numberOfTags,
                        tagNames = tagNames,
                    ),
                ),
            sourceScreen = sourceScreen,
            transactionId = transactionId,
            eventTrigger = eventTrigger,
            trolleyState = trolleyState,
            spendThreshold = spendThreshold,
            slotBooked = slotBooked,
            unavailableItemCount = unavailableItemCount,
            valsaVikCount = valsaVikCount,
            totalItemsCount = totalItemsCount,
            totalOffersCount = totalOffersCount,
            value = value,
            findingMethod = findingMethod,
            journeyOrigin = journeyOrigin,
            location = location,
        )

        override fun toBundle() =
            Bundle().apply {
                // Each CartItem becomes its own Bundle inside a parcelable ArrayList, which keeps
                // the item keys apart from the summary keys.
                putParcelableArrayList("items", items.mapTo(ArrayList<Bundle>()) { it.toBundle() })
                putString("transaction_id", transactionId)
                putString("trolley_state", trolleyState)
                putString("spend_threshold", spendThreshold)
                putString("slot_booked", slotBooked)
                putInt("unavailable_item_count", unavailableItemCount)
                // valsaVikCount is reported as incomplete_offers_count.
                putInt("incomplete_offers_count", valsaVikCount)
                putInt("total_items_count", totalItemsCount)
                putInt("total_offers_count", totalOffersCount)
                // The amount is rounded by roundedAmount, and the currency is sent as the name of
                // the currency code.
                putDouble("value", value.roundedAmount())
                putString("currency", value.currencyCode.name)
                sourceScreen?.let { putString("event_source_screen", it.value) }
                eventTrigger?.let {
                    // The raw trigger string is converted through EventTrigger.of before it is
                    // stored.
                    putString("event_trigger", EventTrigger.of(it).value)
                }
                // Unlike in CartItem, this is sent for both adds and removes, and without the
                // dimension8 copy.
                findingMethod?.let {
                    val findingMethodAnalyticsValue = FindingMethod.create(it).value
                    putString("item_list_name", findingMethodAnalyticsValue)
                    putString("product_finding_method", findingMethodAnalyticsValue)
                }
                journeyOrigin?.let {
                    // Only the experiment's label is reported.
                    putString("journey_origin", it.label)
                }
                location?.let {
                    putString("location", it)
                }
            }
    }

    companion object
}
