/*
 * Declares a single notification hook for when the chosen day changes.
 */
package app.bookslot

interface DayPickerListener {
    fun onDayChanged()
}
