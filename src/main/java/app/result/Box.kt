package app.result

/**
 * Box holds either a value (`Box.Full`) or, in the `Box.Empty` case, the `Throwable`
 * that explains why there is none.
 */
sealed class Box<out T> {

    data class Full<out T>(val value: T) : Box<T>()
    /**
     * Empty is a Box<Nothing>, so with covariant T it fits any Box<T>.
     */
    data class Empty(val cause: Throwable) : Box<Nothing>()

    inline fun <R> fold(onSuccess: (T) -> R, onFailure: (Throwable) -> R): R =
        when (this) {
            is Full -> onSuccess(value)
            is Empty -> onFailure(cause)
        }
}
