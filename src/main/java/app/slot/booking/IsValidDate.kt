package app.slot.booking

import app.datetime.DateFormatterUtils

/**
 * A function object that reports whether the given date string's instant has already passed.
 */
object IsValidDate : (String) -> Boolean {
    override fun invoke(date: String): Boolean {
        return DateFormatterUtils.hasInstantPassed(date)
    }
}
