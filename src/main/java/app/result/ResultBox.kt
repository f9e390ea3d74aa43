package app.result

/**
 * A success becomes a Full box with its value, a failure an Empty box with its cause.
 */
fun <T> Result<T>.toBox(): Box<T> = fold(
    onSuccess = { Box.Full(it) },
    onFailure = { Box.Empty(it) },
)
