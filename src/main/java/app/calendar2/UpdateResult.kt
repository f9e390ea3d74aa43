package app.calendar2

/**
 * Sealed outcome of a calendar event update: affected rows or failure cause.
 */
sealed class UpdateResult {
    data class Success(val affectedRows: Int) : UpdateResult()
    data class Error(val reason: Throwable) : UpdateResult()
}
