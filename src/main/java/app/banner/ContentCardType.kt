/*
 * Enumerates four kinds of content card, in a fixed declaration order.
 */
package app.banner

enum class ContentCardType {
    OPT_IN_CARD,
    SMALL_CONTENT_CARDS,
    LARGE_CONTENT_CARDS,
    PRODUCT_CAROUSEL,
}
