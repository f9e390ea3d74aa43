/*
 * Wraps a sponsored flag as the string "YES" or "NO".
 */
package product.values

@JvmInline
value class IsSponsored private constructor(
    val value: String
) {
    constructor(isSponsored: Boolean) : this(
        if (isSponsored) "YES" else "NO"
    )
}
