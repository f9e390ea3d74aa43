package app.datetime

import java.util.Locale

/**
 * A fixed locale keeps results independent of the device language.
 */
fun String.toLowerCaseUk(): String = this.lowercase(AppLocales.ukLocale)

fun String.toUpperCaseUk(): String = this.uppercase(AppLocales.ukLocale)

/**
 * Lowercases the rest first, so "hELLO" becomes "Hello".
 */
fun String.capitalize(locale: Locale = AppLocales.ukLocale): String = lowercase(locale).replaceFirstChar { if (it.isLowerCase()) it.titlecase(locale) else it.toString() }

/**
 * Sentence case for a title: first letter upper case, the rest lower case.
 */
fun capitalizeSentence(text: String): String = text.capitalize()
