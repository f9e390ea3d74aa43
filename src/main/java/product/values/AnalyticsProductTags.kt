package product.values

/**
 * For example ["New", "Offer"] gives "Multiple Badges: New, Offer", ["New"] gives "New", and an
 * empty list gives the fallback text.
 */
@JvmInline
value class AnalyticsProductTags private constructor(
    val value: String
) {
    /**
     * Builds a description of the given product tags for analytics.
     *
     * The value is "Multiple Badges: " followed by the tags if there are several,
     * the single tag if only one, or "No badge available for this product" if none.
     *
     * @param tags the list of product tags to describe
     */
    constructor(tags: List<String>) : this(
        when {
            // Contextual info for multiple badges
            tags.size > 1 -> tags.joinToString(prefix = "Multiple Badges: ")
            tags.size == 1 -> tags.first()
            else -> "No badge available for this product"
        }
    )
}
