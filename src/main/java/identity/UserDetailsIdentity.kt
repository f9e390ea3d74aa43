package identity

/**
 * The user's details as plain values, compared by value: title (its value), first and last name and
 * contact number.
 */
data class UserDetailsIdentity(
    val title: String,
    val firstName: String,
    val lastName: String,
    val contactNumber: String,
)
