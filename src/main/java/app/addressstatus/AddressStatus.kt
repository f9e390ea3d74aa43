package app.addressstatus

/**
 * Enum values to represent the status of an address
 */
enum class AddressStatus {
    NO_ADDRESS,
    HAS_UNCONFIRMED_ADDRESS,
    IRRELEVANT;

    fun hasNoAddress(): Boolean {
        return this == NO_ADDRESS
    }

    fun hasUnconfirmedAddress(): Boolean {
        return this == HAS_UNCONFIRMED_ADDRESS
    }

    /**
     * IRRELEVANT is the only status that never requires validation.
     */
    fun requiresValidation(): Boolean {
        return hasNoAddress() || hasUnconfirmedAddress()
    }
}
