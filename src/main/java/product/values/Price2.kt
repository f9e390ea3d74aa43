package product.values

import kotlin.math.roundToInt

/**
 * A typed, [Double] like wrapper class for price.
 */
class Price2(val value: Double) {

    companion object {

        /**
         * Wraps a [Float] price as a [Double] rounded to 2 decimal places,
         * or 0.0 when there is no price.
         *
         * This prevents inconsistencies in what is reported
         *
         * For example the float value 1.59f has a precise value of
         * 1.590000033378600000000000000000000000.
         *
         * This value when converted into a Double will be saved as 1.5900000333786
         *
         * Using this method will change the value to 1.59000
         */
        fun of(price: Float?) = if (price != null) {
            // Scale to hundredths, round, then divide back. For example 1.59f * 100.0 is about
            // 159.0000033, which rounds to 159 and gives 159 / 100.0 = 1.59.
            Price2((price * 100.0).roundToInt() / 100.0)
        } else Price2(0.0)
    }
}
