/*
 * Maps each search sort option to the English label shown for it. The when must cover every SortBy
 * constant, so a new option won't compile until it gets a label here.
 */
package filter

import com.alrato.sdk.services.search.client.model.response.SortBy

@Suppress("ConstructorParameterNaming")
@JvmInline
value class SortByLabel(val _value: String) {
    companion object {
        fun labelFor(sortBy: SortBy): SortByLabel {
            return SortByLabel(
                when (sortBy) {
                    SortBy.RELEVANCE -> "Relevance"
                    SortBy.MOST_POPULAR -> "Most popular"
                    SortBy.TOP_RATED -> "Top rated"
                    SortBy.PRICE_ASCENDING -> "Price ascending"
                    SortBy.PRICE_DESCENDING -> "Price descending"
                    // Both purchase-frequency options get the same label, so the label alone can't
                    // tell which of the two was chosen.
                    SortBy.PURCHASE_FREQUENCY_DESCENDING, SortBy.PURCHASE_FREQUENCY -> "Purchase frequency descending"
                    SortBy.PURCHASE_RECENTLY -> "Last purchase date descending"
                }
            )
        }
    }
}
