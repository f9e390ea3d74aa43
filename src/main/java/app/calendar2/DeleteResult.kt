/*
 * Sealed outcome of a calendar event delete: affected row count or failure cause.
 */
package app.calendar2

sealed class DeleteResult {
    data class Success(val affectedRows: Int) : DeleteResult()
    data class Error(val reason: Throwable) : DeleteResult()
}
