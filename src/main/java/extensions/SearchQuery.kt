package extensions

/**
 * The typed text as a search query: surrounding whitespace trimmed, or null when nothing is left.
 */
fun String.toSearchQueryOrNull(): String? = trim().takeIf { it.isNotEmpty() }
