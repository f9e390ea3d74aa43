/*
 * Gives each error log message a typed name by wrapping its string in an inline value class, so a
 * plain String can't be passed where an error message is expected. Each companion getter builds a
 * new wrapper on every access, and two wrappers compare equal when their strings match.
 */
package logging

@JvmInline
value class ErrorMessages(val value: String) {
    companion object {
        val createTrolleyFailed get() = ErrorMessages("CreateTrolleyFailed")
        val error get() = ErrorMessages("Error")
        val generateRescanQrFailed get() = ErrorMessages("GenerateRescanQRFailed")
        val invalidBranchId get() = ErrorMessages("InvalidBranchID")
        val invalidEotb get() = ErrorMessages("InvalidEOTB")
        val linkLoyaltyAccountFailed get() = ErrorMessages("LinkRalteZoFailed")
        val membershipCheckFailed get() = ErrorMessages("MembershipCheckFailed")
        val restoreShopFailed get() = ErrorMessages("RestoreShopFailed")
        val unexpectedShopState get() = ErrorMessages("UnexpectedShopState")
        val unknownBranchQrCode get() = ErrorMessages("UnknownBranchQRCode")
        val zeroPricing get() = ErrorMessages("ZeroPricing")
    }
}
