package util

/**
 * Compares two strings ignoring case; two nulls are equal, a null and a string are not.
 */
infix fun String?.equalsIgnoreCase(other: String?): Boolean = equals(other, ignoreCase = true)

@JvmName("equalsIgnoreCaseOf")
fun equalsIgnoreCase(first: String?, second: String?): Boolean = first.equals(second, ignoreCase = true)
