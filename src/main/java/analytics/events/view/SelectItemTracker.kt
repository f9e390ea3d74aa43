/*
 * Tracks a shopper selecting a product, and separately records a click on a sponsored product.
 * trackSelectItem uses buildProduct to turn flat, mostly nullable arguments into one
 * ProductAnalyticsEvent. It wraps that event in SelectItemParams with the same finding method and
 * screen, then hands it to the select_item event's track. trackSponsoredClick only forwards the
 * sponsorship id to SponsoredClickTracker. The two paths share no state and need no call order.
 */
package analytics.events.view

import app.analytics6.ProductAnalyticsEvent
import app.linenumber.LineNumber2
import app.utils2.nullIfEmpty
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.analytics.firebase.models.SearchTerm
import com.alrato.groceries.shared.analytics.models.ItemOffer
import product.values.AnalyticsProductTags
import product.values.Availability
import product.values.Favourite
import product.values.IsSponsored
import product.values.Price2

class SelectItemTracker(
    private val selectItemEventTracker: SelectItemEvent,
    private val sponsoredProductClickEventTracker: SponsoredClickTracker,
) {

    /**
     * Maps raw UI values to typed analytics values. Each nullable Boolean or String becomes a
     * wrapper only when present, so null stays null rather than becoming false or an empty tag
     * list. An empty search term is turned into null before SearchTerm.fromTerm sees it, and a
     * single tag name becomes a one-element tag list.
     */
    private fun buildProduct(
        lineNumber: String,
        findingMethod: String?,
        position: Int,
        price: Float?,
        promotionDescription: String?,
        isAvailable: Boolean?,
        isFavourite: Boolean?,
        isSponsored: Boolean?,
        searchTerm: String?,
        screenName: FirebaseScreen?,
        numberOfTags: Int?,
        tagNames: String?,
        location: String?,
        contentName: String?,
    ) = ProductAnalyticsEvent(
        itemId = LineNumber2.of(lineNumber),
        price = Price2.of(price),
        index = position,
        searchTerm = SearchTerm.fromTerm(searchTerm.nullIfEmpty()),
        itemOffer = ItemOffer.ofNullable(promotionDescription),
        productFindingMethod = findingMethod,
        availability = isAvailable?.let(::Availability),
        isFavourite = isFavourite?.let(Favourite::of),
        isSponsored = isSponsored?.let(::IsSponsored),
        screen = screenName,
        numberOfTags = numberOfTags,
        tagNames = tagNames?.let { AnalyticsProductTags(listOf(it)) },
        location = location,
        contentName = contentName,
    )

    /**
     * Always reports exactly one product, with position used as its index. The last four
     * parameters default to null, so callers may leave them out.
     */
    fun trackSelectItem(
        lineNumber: String,
        position: Int,
        screenName: FirebaseScreen?,
        findingMethod: String?,
        price: Float?,
        promotionDescription: String?,
        isAvailable: Boolean?,
        isFavourite: Boolean?,
        isSponsored: Boolean?,
        searchTerm: String?,
        numberOfTags: Int? = null,
        tagNames: String? = null,
        location: String? = null,
        contentName: String? = null,
    ) {
        selectItemEventTracker.track(
            SelectItemEvent.SelectItemParams(
                products = listOf(
                    buildProduct(
                        lineNumber = lineNumber,
                        findingMethod = findingMethod,
                        position = position,
                        price = price,
                        promotionDescription = promotionDescription,
                        isAvailable = isAvailable,
                        isFavourite = isFavourite,
                        isSponsored = isSponsored,
                        searchTerm = searchTerm,
                        screenName = screenName,
                        numberOfTags = numberOfTags,
                        tagNames = tagNames,
                        location = location,
                        contentName = contentName,
                    ),
                ),
                productFindingMethod = findingMethod,
                sourceScreen = screenName,
            ),
        )
    }

    /**
     * This is a suspend function, so it must be called from a coroutine. It sends no select_item
     * event; the two calls are independent.
     */
    suspend fun trackSponsoredClick(sponsorshipId: String) {
        sponsoredProductClickEventTracker.recordSponsorshipClick(sponsorshipId)
    }

}
