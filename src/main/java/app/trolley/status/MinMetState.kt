/*
 * Wraps a minimum-order state label, with its own label for an unknown null value.
 */
package app.trolley.status

@JvmInline
value class MinMetState private constructor(val value: String) {

    constructor(isMinMet: Boolean?) : this(
        when (isMinMet) {
            true -> "over_min"
            false -> "below_min"
            null -> "null"
        }
    )
}
