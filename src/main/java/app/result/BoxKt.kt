package app.result

import com.alrato.sdk.domain.validation.ValidationException

/**
 * Get the values in the Box list that have content.
 */
fun <T> List<Box<T>>.getFullValues(): List<T> {
    // Empty boxes are dropped without their causes; Full values keep their list order.
    return this.filterIsInstance<Box.Full<T>>().map { it.value }
}

/**
 * Unboxes the value; throws `ValidationException` if the `Box` was `Empty`.
 *
 * @throws ValidationException if the value was empty
 */
fun <T> Box<T>.requireValue(): T {
    return when (this) {
        is Box.Full -> this.value
        is Box.Empty -> throw ValidationException("Called requireUnboxing(), but Box was Empty: $cause")
    }
}

/**
 * Unlike requireValue, an Empty box gives null and its cause is discarded.
 */
fun <T> Box<T>.getValueOrNull(): T? {
    return when (this) {
        is Box.Full -> this.value
        is Box.Empty -> null
    }
}
