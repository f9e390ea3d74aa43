/*
 * Holds the app's fixed locales; both the default and the current locale are UK.
 */
package app.datetime

import java.util.Locale

object AppLocales {
    val ukLocale: Locale = Locale.UK

    val defaultLocale = ukLocale

    val usLocale: Locale = Locale.US

    fun current(): Locale = defaultLocale
}
