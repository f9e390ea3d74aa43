package slots3

/**
 * The failure types that the slot queries and the booking mutation report, matched by name.
 * fromName gives null for a name none of them has.
 */
enum class SlotFailure {
    API_UNAVAILABLE,
    VALIDATION_ERROR,
    FULLY_BOOKED,
    CAMPAIGN_SLOT_LIMIT_REACHED,
    UNKNOWN__;

    companion object {
        fun fromName(name: String): SlotFailure? = entries.firstOrNull { it.name == name }
    }
}
