package app.checkout.address

/**
 * Equality and hashCode still use the real values; only toString masks them.
 */
data class Addressee(
    val title: Title,
    val firstName: String,
    val lastName: String,
    val contactNumber: String
) {
    // Personal details are masked so they never end up in logs.
    override fun toString(): String =
        "Addressee(title=■■■, firstName=■■■, lastName=■■■, contactNumber=■■■)"

}
