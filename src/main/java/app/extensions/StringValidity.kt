package app.extensions

/**
 * The text itself when it holds something other than blanks, otherwise null.
 */
fun String?.validOrNull(): String? = takeUnless { it.isNullOrBlank() }

/**
 * The text itself when it holds something other than blanks, otherwise null.
 */
fun String?.nullIfBlank(): String? = if (isNullOrBlank()) null else this
