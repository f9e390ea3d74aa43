package app.bindingadapters

import java.util.Locale

/**
 * Removes only the space character; UK-locale uppercasing follows.
 */
fun String.removeSpaces(): String = replace(" ", "")

fun String.toUpperCaseUk(): String = uppercase(Locale.UK)
