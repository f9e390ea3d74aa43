package app.datetime

/**
 * Each word's first letter upper case and the rest lower case, so "MR" gives "Mr" and "dr smith"
 * gives "Dr Smith". An empty string stays empty.
 */
fun toTitleCase(value: String): String =
    value.lowercase().split(" ").joinToString(" ") { word -> word.replaceFirstChar { it.uppercaseChar() } }
