/*
 * Builds a location tag for a product carousel; for example, carousel 3 becomes
 * "productCarousel3".
 */
package filter

@Suppress("ConstructorParameterNaming")
@JvmInline
value class ProductLocation(val value: String) {
    companion object {
        fun forCarousel(carouselId: Int): ProductLocation = ProductLocation("productCarousel$carouselId")
    }
}
