/*
 * String helpers that strip spaces or characters, turn characters into digits, match a whole
 * regex, and map empty or blank text to null.
 */
package app.utils2

fun String.removeSpaces(): String =
    replace(" ", "")

/**
 * getNumericValue gives -1 for a character with no numeric value, so "1-" gives [1, -1].
 */
fun String.toDigits(): List<Int> = map { Character.getNumericValue(it) }

/**
 * A whole match of zero length counts as false, so "" never matches.
 */
fun String.matchesEntireRegex(regex: Regex): Boolean = !regex.matchEntire(this)?.value.isNullOrEmpty()

fun String?.nullIfEmpty(): String? = if (isNullOrEmpty()) null else this
fun String?.nullIfBlank(): String? = if (isNullOrBlank()) null else this

fun String?.removeChars(charactersToRemove: String): String? =
    this?.replace("[$charactersToRemove]".toRegex(), "")
