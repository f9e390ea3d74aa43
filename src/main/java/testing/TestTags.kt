package testing

/**
 * The test tag of a list row: the text the caller gives, unchanged.
 */
fun testTagOf(name: String): String = name
