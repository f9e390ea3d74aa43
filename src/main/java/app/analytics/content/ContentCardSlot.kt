/*
 * Names analytics slots for content cards. Each subclass fixes a location name, and the shared
 * identifier joins that name with the card's position. The sealed class and private constructor
 * limit slots to the two nested types, and each type compares by position only against its own
 * type.
 */
package app.analytics.content

sealed class ContentCardSlot private constructor(
    locationName: String,
    position: Int,
) {

    /**
     * The two parts are joined with no separator, so LargeContentCard(3) gives
     * "largeContentCard3".
     */
    val identifier: String = locationName + position

    class LargeContentCard(
        private val position: Int,
    ) : ContentCardSlot(locationName = "largeContentCard", position = position) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LargeContentCard) return false
            return position == other.position
        }
        override fun hashCode() = position
        override fun toString() = "LargeContent(position=$position)"
    }

    class SmallContentCard2(
        private val position: Int,
    ) : ContentCardSlot(locationName = "smallContentCard", position = position) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SmallContentCard2) return false
            return position == other.position
        }
        override fun hashCode() = position
        override fun toString() = "SmallContent(position=$position)"
    }

}
