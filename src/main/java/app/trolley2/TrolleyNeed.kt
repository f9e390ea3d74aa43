/*
 * Reduces two flags to a TrolleyNeed: NotNeeded when both are false, otherwise a Needed holding
 * both. Needed defines value equality by hand, comparing only the two flags.
 */
package app.trolley2

sealed class TrolleyNeed {

    object NotNeeded : TrolleyNeed()
    class Needed(
        val isInTrolley: Boolean,
        val isNotFavourite: Boolean
    ) : TrolleyNeed() {


        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Needed) return false

            if (isInTrolley != other.isInTrolley) return false
            if (isNotFavourite != other.isNotFavourite) return false

            return true
        }

        /**
         * Computes 31 * hash(isInTrolley) + hash(isNotFavourite), staying consistent with equals.
         */
        override fun hashCode(): Int {
            var result = isInTrolley.hashCode()
            result = 31 * result + isNotFavourite.hashCode()
            return result
        }

        override fun toString(): String {
            return "Needed(isInTrolley=$isInTrolley, isNotFavourite=$isNotFavourite)"
        }
    }

    companion object {
        /**
         * of(false, false) returns the NotNeeded singleton. of(true, false) returns
         * Needed(isInTrolley=true, isNotFavourite=false).
         */
        fun of(
            isInTrolley: Boolean,
            isNotFavourite: Boolean
        ): TrolleyNeed = if (!isInTrolley && !isNotFavourite)
            NotNeeded else Needed(isInTrolley, isNotFavourite)
    }

}
