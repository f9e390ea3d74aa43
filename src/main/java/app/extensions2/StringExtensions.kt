/*
 * String helpers for display text and matching: adding or dropping trailing punctuation, trimming
 * newlines, stripping accents and symbols, mapping unit codes to a measure enum, and wrapping text
 * in an underline span.
 */
package app.extensions2

import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import app.datetime.toUpperCaseUk
import com.alrato.sdk.domain.core.product.UnitsOfMeasure
import java.text.Normalizer

fun String.appendEllipsisIfNotBlank(): String {
    return if (isNotBlank()) { this + '\u2026' } else { this }
}

fun String.appendPeriodIfMissing(): String {
    // On a non-null receiver this acts as isBlank, so a blank string comes back unchanged and
    // never gets a period.
    return if (this.isNullOrBlank() || this.endsWith(".")) { this } else { "$this." }
}

fun String.appendEllipsis(): String = this + '\u2026'

fun String.appendSuffix(postfix: String): String = this + postfix

fun String.stripParentheses(): String = this.removePrefix("(").removeSuffix(")")

/**
 * NFD splits accented letters into a base letter plus combining marks, and the marks are dropped.
 * Then anything other than ASCII letters, digits, whitespace, &, ', + or - is removed, so "Crème
 * brûlée!" becomes "Creme brulee".
 */
fun String.stripDiacriticsAndSymbols(): String {
    return let {
        val normalized = Normalizer.normalize(it, Normalizer.Form.NFD)
        val pattern = "\\p{InCombiningDiacriticalMarks}+".toRegex()
        val stripped = pattern.replace(normalized, "")
        stripped.replace("[^a-zA-Z0-9\\s&'+-]".toRegex(), "")
    }
}

fun String.toUnitsOfMeasure(): UnitsOfMeasure {
    val upperUnit = toUpperCaseUk()
    // Any code not listed, including an empty string, falls back to KGM.
    return when(upperUnit)
    {
        "U", "C62" -> UnitsOfMeasure.C62
        "GRM" -> UnitsOfMeasure.GRM
        // "GBP" is treated as pounds weight
        "GBP" -> UnitsOfMeasure.LBR
        else ->  UnitsOfMeasure.KGM
    }
}

fun String.dropTrailingPeriod(): String = if (this.endsWith('.')) this.dropLast(1) else this

fun String.trimTrailingNewlines(): String {
    // Scans from the end for the last character that is not a newline and keeps everything up to
    // it. An empty string or one made only of newlines yields "". Only \n is dropped, so "a\r\n"
    // becomes "a\r".
    return this.withIndex().reversed().firstOrNull { it.value != '\n' }?.let {
        this.substring(0..it.index)
    } ?: ""
}

fun String.underline(): SpannableString {
    val spannableString = SpannableString(this)
    spannableString.setSpan(UnderlineSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return spannableString
}
