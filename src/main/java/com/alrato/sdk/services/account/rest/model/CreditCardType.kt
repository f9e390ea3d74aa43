/*
 * Recognizes card brands from typed digits, formats numbers with spaces and describes their
 * security codes, and also formats and checks MM/YY expiry dates. Each brand object supplies
 * patterns, length, separator positions and string resources, and the shared methods on the base
 * class read these overrides. fromNumber and fromPrefix test the brands in a fixed order and
 * return the first hit, or Unknown. A full number must match the brand pattern and pass Luhn,
 * while a prefix only needs its start to match. ExpiryDate works on its own: formatDate shapes
 * input as the user types, and hasValidCreditCardExpiryDate compares two formatted dates.
 */
package com.alrato.sdk.services.account.rest.model

import android.content.Context

import com.alrato.groceries.R

import java.util.regex.Pattern

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

sealed class CreditCardType {
    internal object Visa : CreditCardType() {
        override val prefixPattern: String = "^4"
        /**
         * The lookahead rejects the listed starts right after the 4, so such numbers fail Visa and
         * go on to the later checks in fromNumber.
         */
        override val pattern: String = "^4(?!31274|51416|57393|0117[89]|38935|5763[12])\\d{10,18}$"
        override val length: Int = 19
        override val separators: Array<Int> = arrayOf(4, 8, 12)
        override val description: Int = R.string.credit_card_visa
        override val securityCode: SecurityCodeType.CVV = SecurityCodeType.CVV
    }

    internal object Mastercard : CreditCardType() {
        private val partnershipCardBIN = arrayOf(
            "542011")

        /**
         * Every shorter start of the 2-series ranges is listed, so a partial prefix such as "2" or
         * "272" is already accepted while the user is typing.
         */
        override val prefixPattern: String = "^(5[1-5]|2|22|222|222[1-9]|2[3-6]|27|27[0-2]|2720)"
        override val pattern: String = "^(5[1-5]\\d{2}|222[1-9]|22[3-9]\\d|2[3-6]\\d{2}|27[0-1]\\d|2720)\\d{12}$"
        override val length: Int = 19
        override val separators: Array<Int> = arrayOf(4, 8, 12)
        override val description: Int = R.string.credit_card_mastercard
        override val securityCode: SecurityCodeType.CVC = SecurityCodeType.CVC

        /**
         * Strips non-digits, then compares the first six digits with partnershipCardBIN; fewer
         * than six digits gives false.
         */
        fun isPartnershipCard(input: String): Boolean {
            val number: String = rawNumber(input)
            return if (number.length > 5)
                return partnershipCardBIN.contains(number.substring(0, 6))
            else false
        }
    }

    internal object Maestro : CreditCardType() {
        private val businessAccountBIN = arrayOf("635628", "635629")
        override val prefixPattern: String = "^(5[06-9]|6)"
        override val pattern: String = "^(5[6-9]|50(?!6699|067[0-6][0-9]|677[0-8]|9[0-9][0-9][0-9])|67|63(?!6297|6368))\\d{10,17}$"
        override val length: Int = 19
        override val separators: Array<Int> = arrayOf(4, 8, 12)
        override val description: Int = R.string.credit_card_maestro
        override val securityCode: SecurityCodeType.CVC = SecurityCodeType.CVC

        /**
         * Uses the same six-digit check as isPartnershipCard, but against businessAccountBIN.
         */
        fun isBusinessAccountCard(input: String): Boolean {
            val number: String = rawNumber(input)
            return if (number.length > 5)
                return businessAccountBIN.contains(number.substring(0, 6))
            else false
        }
    }

    internal object AmericanExpress : CreditCardType() {
        override val pattern: String = "3[47][0-9]{13}$"
        override val prefixPattern: String = "3[4|7]"
        override val length: Int = 15
        /**
         * Groups the digits 4-6-5, for example "3782 822463 10005".
         */
        override val separators: Array<Int> = arrayOf(4, 10)
        override val description: Int = R.string.credit_card_american_express
        override val securityCode: SecurityCodeType.CID = SecurityCodeType.CID
    }

    sealed class SecurityCodeType {
        internal object CVV : SecurityCodeType() {
            override val length: Int = 3
            override val description: Int = R.string.credit_card_security_code_cvv
        }
        internal object CVC : SecurityCodeType() {
            override val length: Int = 3
            override val description: Int = R.string.credit_card_security_code_cvc
        }
        internal object CID : SecurityCodeType() {
            override val length: Int = 4
            override val description: Int = R.string.credit_card_security_code_cid
        }

        /**
         * Zero is only a default, because CVV, CVC and CID all override it.
         */
        protected open val description: Int = 0
        open val length: Int = 0

        fun getDescription(context: Context): String = context.getString(description)
    }

    internal object Unknown : CreditCardType()

    companion object {
        private const val separator = ' '

        /**
         * Order settles ties: a number that matches several brand patterns gets the first brand
         * listed.
         */
        fun fromNumber(number: String): CreditCardType {
            return when {
                Visa.isValid(number)             -> Visa
                Mastercard.isValid(number)       -> Mastercard
                Maestro.isValid(number)          -> Maestro
                AmericanExpress.isValid(number)  -> AmericanExpress
                else                             -> Unknown
            }
        }

        /**
         * For "5" no prefix pattern matches, so the result is Unknown; "51" gives Mastercard and
         * "56" gives Maestro.
         */
        fun fromPrefix(prefix: String): CreditCardType {
            return when {
                Visa.isPrefixValid(prefix)            -> Visa
                Mastercard.isPrefixValid(prefix)      -> Mastercard
                Maestro.isPrefixValid(prefix)         -> Maestro
                AmericanExpress.isPrefixValid(prefix) -> AmericanExpress
                else                                  -> Unknown
            }
        }
    }

    protected open val prefixPattern: String = ""
    protected open val pattern: String = ""
    protected open val length: Int = 19
    protected open val separators: Array<Int> = arrayOf(4, 8, 12)
    protected open val description: Int = R.string.credit_card_unknown
    open val securityCode: SecurityCodeType = SecurityCodeType.CVV

    fun isPrefixValid(prefix: String): Boolean {
        val prefixPattern = Pattern.compile(this.prefixPattern)
        val prefixMatcher = prefixPattern.matcher(prefix)
        // lookingAt anchors only at the start, so digits after the matched part are allowed.
        return prefixMatcher.lookingAt()
    }

    fun isValid(number: String): Boolean {
        val pattern = Pattern.compile(this.pattern)
        val matcher = pattern.matcher(number)
        // matches() needs the whole string to fit, and the patterns allow only digits, so
        // separators must be removed before calling.
        return matcher.matches() && Luhn.isValid(number)
    }

    fun getDescription(context: Context): String = context.getString(this.description)

    /**
     * Visa allows 19 + 3 = 22 characters with spaces, and American Express allows 15 + 2 = 17.
     */
    fun getMaximumCharacters(): Int = length + separators.count()

    fun rawNumber(input: String) : String {
        return input.replace("\\D".toRegex(), "")
    }

    fun formatNumber(input: String) : String {
        val rawNumber = rawNumber(input)
        val buffer = StringBuffer()
        for (index in rawNumber.indices) {
            // Copying stops once the formatted text reaches the limit, and any extra digits are
            // dropped.
            if (buffer.length == this.getMaximumCharacters()) {
                return buffer.toString()
            }
            // Separator indices count raw digits, so "4111111111111111" becomes "4111 1111 1111
            // 1111".
            if (this.separators.contains(index)) {
                buffer.append(separator);
            }
            buffer.append(rawNumber[index])
        }
        return buffer.toString()
    }

    object ExpiryDate {
        /**
         * This day, month and two-digit year pattern serves hasValidCreditCardExpiryDate, which
         * puts a day in front of MM/YY input.
         */
        private val DATE_FORMAT = "dd/MM/yy"

        private val separator = '/'
        private val separators : Array<Int> = arrayOf(2)
        private val length = 5

        private fun parseDate(input: String, format: String = DATE_FORMAT) : LocalDate {
            // Blank input yields today instead of throwing.
            if (input.isBlank()) return LocalDate.now()
            // With "yy" the year is read within 2000–2099, and a field such as month 13 makes
            // parse throw.
            return LocalDate.parse(input, DateTimeFormatter.ofPattern(format))
        }

        private fun rawDate(input: String): String {
            return input.replace("\\D".toRegex(), "")
        }

        fun formatDate(input: String): String {
            val rawDate = rawDate(input)
            val buffer = StringBuffer()
            for (index in rawDate.indices) {
                if (buffer.length == this.length) return buffer.toString()
                // A leading digit above 1 can only be a one-digit month, so "4" becomes "04/".
                if (buffer.length == 0 && rawDate[index].toString().toInt() > 1) buffer.append(0)
                // After a leading 1, digits above 2 are skipped, so typing "13" keeps "1".
                if (buffer.length == 1 && buffer[0] == '1' && rawDate[index].toString().toInt() > 2) continue
                buffer.append(rawDate[index])
                // The slash goes right after the month's second digit, and length 5 caps the
                // result at MM/YY.
                if (this.separators.contains(buffer.length)) buffer.append(separator);
            }
            return buffer.toString()
        }

        fun handleDeleteFromDate(input: String): String {
            // Only a value whose length is a separator position, two characters, loses its last
            // character: "04" becomes "0", and other lengths come back unchanged.
            if (separators.contains(input.count())) {
                val mutableInput = input.toMutableList()
                mutableInput.removeAt(input.count() - 1)

                return mutableInput.joinToString("")
            }

            return input
        }

        fun hasValidCreditCardExpiryDate(input: String, date: String) : Boolean {
            // Both values must already be in the five-character MM/YY form, so partial typing is
            // rejected.
            if (input.length != 5 || date.length != 5) return false

            // The card date uses day 31 and the reference uses day 1, so equal months pass:
            // "04/25" against "04/25" is true, and "03/25" against "04/25" is false.
            val creditCardExpiry = parseDate("31/${input}")
            val referenceDateExpiry = parseDate("01/${date}")

            return creditCardExpiry.isAfter(referenceDateExpiry)
        }
    }
}
