/*
 * Marks a landing carousel item as either an offer entry or a plain category.
 */
package landing

enum class CarouselItemType {
    OFFER, DEFAULT;

    val isOffer: Boolean
        get() = this == OFFER
}
