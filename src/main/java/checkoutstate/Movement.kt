/*
 * Wraps an Int direction of change, -1, 0 or 1, in an inline value class whose private constructor
 * limits creation to the companion's factories.
 */
package checkoutstate

@JvmInline
public value class Movement private constructor(private val `value`: Int) {
    public companion object Comparer {
        public fun increase(): Movement = Movement(1)

        /**
         * -1 -> `previousAmount > updatedAmount` (decrements)
         *  0 -> `previousAmount == updatedAmount` (no change)
         *  1 -> `previousAmount < updatedAmount` (increments)
         */
        public fun compare(previousAmount: Float, updatedAmount: Float): Movement {
            // Example: compare(2f, 3.5f) gives 1.5, so it returns increase(); a NaN difference
            // fails both tests and yields no change.
            val amountChange = updatedAmount - previousAmount
            return when {
                amountChange < 0f -> decrease()
                amountChange > 0f -> increase()
                else -> Movement(0)
            }
        }

        public fun decrease(): Movement = Movement(-1)
    }

    public fun isUnchanged(): Boolean = value == 0
}
