/*
 * Holds YES or NO for a sponsorship flag; only the Boolean constructor can create it.
 */
package app.voucher.event

@JvmInline
value class SponsoredLabel private constructor(val value: String) {

    constructor(isSponsored: Boolean) : this(if (isSponsored) "YES" else "NO")
}
