/*
 * Classifies a payment card number by its first six digits. Each provider holds a regex that
 * matchBinRange applies to the six digits returned by getCardBinRange. fromMaskedNumber tries
 * Visa, Mastercard, Maestro and American Express in that order and returns the first match, or
 * Unknown if none match. Non-digit characters such as masking or spaces are removed before
 * matching.
 */
package com.alrato.sdk.domain.core.creditcard

import androidx.annotation.StringRes
import app.resources2.StringResources

sealed class PaymentCardProvider(
    val binPattern: String,
    @StringRes val description: Int,
) {

    /**
     * Returns the first six digits only when at least ten digits remain after stripping, and an
     * empty string otherwise; for example "4111 11" gives "" while "4111 1111 11" gives "411111".
     */
    internal fun getCardBinRange(maskedCardNumber: String): String {
        return sanitiseNumber(maskedNumber = maskedCardNumber)
            .takeIf { it.length >= 10 }
            ?.take(6) ?: ""
    }

    private fun sanitiseNumber(maskedNumber: String) =
        maskedNumber.replace(Regex("\\D"), "")

    /**
     * lookingAt matches from the start of the six digits, so an empty result from a short number
     * matches none of the four provider patterns and resolves to Unknown.
     */
    internal fun matchBinRange(maskedNumber: String): Boolean {
        return binPattern
            .toPattern()
            .matcher(getCardBinRange(maskedCardNumber = maskedNumber)).lookingAt()
    }

    object Visa : PaymentCardProvider(
        binPattern = "^4",
        description = StringResources.credit_card_visa
    )

    object Mastercard : PaymentCardProvider(
        binPattern = "^(5[1-5]|2|22|222|222[1-9]|2[3-6]|27|27[0-2]|2720)",
        description = StringResources.credit_card_mastercard
    ) {

        fun isAnyDayPartnership(maskedNumber: String): Boolean {
            val binRange = getCardBinRange(maskedCardNumber = maskedNumber)
            // Index 14 is read from the unsanitised input, so separators change which digit is
            // checked, and the string needs at least 15 characters.
            return binRange == "537370" && maskedNumber[14].toString() == "1"
        }

        fun isDiscontinuedPartnership(maskedNumber: String): Boolean {
            val binRange = getCardBinRange(maskedCardNumber = maskedNumber)
            return binRange == "542011"
        }
    }

    object Maestro : PaymentCardProvider(
        binPattern = "^(5[06-9]|6)",
        description = StringResources.credit_card_maestro
    )

    object AmericanExpress : PaymentCardProvider(
        binPattern = "3[4|7]",
        description = StringResources.credit_card_american_express
    )

    object Unknown : PaymentCardProvider(
        binPattern = "",
        description = StringResources.credit_card_unknown
    )

    companion object {
        fun fromMaskedNumber(maskedCardNumber: String): PaymentCardProvider {
            return when {
                Visa.matchBinRange(maskedNumber = maskedCardNumber) -> Visa
                Mastercard.matchBinRange(maskedNumber = maskedCardNumber) -> Mastercard
                Maestro.matchBinRange(maskedNumber = maskedCardNumber) -> Maestro
                AmericanExpress.matchBinRange(maskedNumber = maskedCardNumber) -> AmericanExpress
                else -> Unknown
            }
        }
    }
}
