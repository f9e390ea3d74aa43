package app.extensions

/**
 * A test tag made from a visible text: the words run together with no spaces, so the title
 * "Your vouchers" tags its carousel as "Yourvouchers".
 */
fun String.toTestTag(): String = filterNot { it.isWhitespace() }
