package com.alrato.sdk.domain.core.creditcard

import app.utils2.removeSpaces
import app.utils2.toDigits

/**
 * Note this Luhn implementation requires all inputs to only contain digits and spaces for formatting.
 * Other formatting, such as dashes, are not supported.
 */
object Luhn {

    /**
     * Double every second digit starting from the right
     *
     * @param[input] Should only contain digits.
     */
    private fun addends(input: String): List<Int> {
        // toDigits gives one value per character, so an index lines up with input.length only for
        // digit-only input.
        return input.toDigits()
            .mapIndexed { index: Int, digit: Int ->
                val positionFromRight = input.length - index + 1
                // The rightmost digit gets position 2 and is kept; every second digit to its left
                // is doubled. For 4242 the addends are 8,2,8,2, summing to 20, so it is valid.
                // Doubling 7 gives 14, and 14 - 9 = 5, the same as 1 + 4.
                if (positionFromRight % 2 == 0) digit else if (digit >= 5) digit * 2 - 9 else digit * 2
            }
    }

    /**
     * Adds all of the digits together
     *
     * @param[input] Should only contain digits.
     */
    private fun checksum(input: String): Int {
        return addends(input).sum()
    }

    /**
     * Input must only contain digits and be at least length 2
     *
     * @param[input] Should only contain digits.
     */
    private fun valid(input: String): Boolean {
        // A single digit is rejected, so "0" cannot pass with checksum 0.
        return input.all { it.isDigit() } && input.length > 1
    }

    /**
     * Should only contain digits and whitespaces.
     *
     * @param[input] Should only contain digits and whitespaces.
     */
    fun isValid(input: String): Boolean {
        val sanitisedNumber = input
            .removeSpaces()
        // && short-circuits, so checksum only runs on digit-only input.
        return valid(sanitisedNumber) && checksum(sanitisedNumber) % 10 == 0
    }
}
