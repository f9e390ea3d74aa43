package product.values

/**
 * The private constructor allows only "available" or "unavailable".
 */
@JvmInline
value class Availability private constructor(
    val value: String
) {
    /**
     * Constructs an [Availability] from a plain boolean flag.
     */
    constructor(isAvailable: Boolean) : this(if (isAvailable) "available" else "unavailable")
}
