/*
 * Says which category to load and how the user reached it. The subclass decides whether a
 * successful load updates the view-all header state or the offer header state.
 */
package app.category6

sealed class CategoryDataParams(
    val categoryId: String,
    val isFromDeepLink: Boolean,
    val isCarousel: Boolean
) {

    class ViewAllDataParams(
        categoryId: String,
        isFromDeepLink: Boolean,
        isCarousel: Boolean,
        val isViewAll: Boolean = false,
        val isOffersOnly: Boolean = false
    ) : CategoryDataParams(categoryId, isFromDeepLink, isCarousel)

    class OfferDataParams(
        categoryId: String,
        isFromDeepLink: Boolean,
        isCarousel: Boolean,
        val offerTitle: String
    ) : CategoryDataParams(categoryId, isFromDeepLink, isCarousel)

}
