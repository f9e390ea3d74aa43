package membership2

/**
 * The membership as it is kept on the device: its type name and number.
 */
data class MembershipInformation(
    val type: String,
    val number: String,
) {
    companion object {
        /**
         * Gives null when either part is missing.
         */
        fun create(type: String?, number: String?): MembershipInformation? =
            if (type == null || number == null) null else MembershipInformation(type, number)
    }
}
