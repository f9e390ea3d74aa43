/*
 * Applies the Luhn check: after removeSpaces, the value must be all digits and longer than one
 * character, and its summed addends must be a multiple of ten.
 */
package com.alrato.sdk.services.account.rest.model

import app.utils2.toDigits as digitList
import app.utils2.removeSpaces

internal object Luhn {
    // Every second digit, counting from the rightmost one, is doubled
    private fun addends(input : String) : List<Int>  = input.digitList().mapIndexed { index: Int, i: Int ->
        when(input.length.minus(index).plus(1) % 2) {
            // For length 16, index 15 gives 2 and stays, and index 14 gives 3 and is doubled, so 7
            // becomes 14 - 9 = 5.
            0    -> i
            else -> if (i < 5) i * 2 else i * 2 - 9
        }
    }

    private fun checksum(input : String) = addends(input).sum()

    private fun valid(input : String) : Boolean = (0 until input.length).all { Character.isDigit(input[it]) } && input.length > 1

    fun isValid(input : String) : Boolean {
        val value = input.removeSpaces()

        return valid(value) && checksum(value) % 10 == 0
    }
}
