package app.core.booleans

/**
 * Two-value null checks: each function calls its block only when both values are non-null, and
 * gives null otherwise.
 */
object EndOfTransactionBarcodes {

    fun <A : Any, B : Any, R> of(first: A?, second: B?, block: (A, B) -> R): R? =
        if (first != null && second != null) block(first, second) else null

    inline fun <A : Any, B : Any> ifBothNotNull(first: A?, second: B?, block: (A, B) -> Unit) {
        if (first != null && second != null) block(first, second)
    }

    fun <A : Any, B : Any, R : Any> toDateTimeOrNull(first: A?, second: B?, block: (A, B) -> R?): R? =
        if (first != null && second != null) block(first, second) else null
}
