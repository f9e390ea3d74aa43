package outcome

/**
 * The result of an operation that can fail: Success carries its value, Failure the error that
 * stopped it. A when over an Outcome matches the two exhaustively.
 */
sealed class Outcome<out T> {
    data class Success<out T>(val value: T) : Outcome<T>()
    data class Failure(val error: Throwable) : Outcome<Nothing>()
}
