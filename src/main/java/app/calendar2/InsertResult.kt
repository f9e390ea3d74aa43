/*
 * Outcome of an insert: the new event id or the thrown error.
 */
package app.calendar2

sealed class InsertResult {
    data class Success(val id: Long) : InsertResult()
    data class Error(val reason: Throwable) : InsertResult()
}
