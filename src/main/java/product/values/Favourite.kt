package product.values

/**
 * A typed wrapper class for favourite, holding "YES" or "NO".
 */
class Favourite private constructor(val value: String) {

    companion object {

        /**
         * The private constructor means "YES" and "NO" are the only values.
         */
        fun of(isFavourite: Boolean): Favourite =
            if (isFavourite) Favourite("YES") else Favourite("NO")
    }
}
