package app.extensions

import java.util.Locale

/**
 * Lower case, with every run of characters other than letters and digits turned into one hyphen
 * and no hyphen at either end: "Semi-Skimmed Milk 2L" gives "semi-skimmed-milk-2l".
 */
fun String.toUrlSlug(): String =
    lowercase(Locale.ROOT)
        .replace(Regex("[^\\p{L}\\p{N}]+"), "-")
        .trim('-')
