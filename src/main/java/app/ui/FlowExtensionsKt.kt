package app.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformWhile

// Emits values up to and including the first one that matches the predicate
fun <T> Flow<T>.filterNot(predicate: (T) -> Boolean): Flow<T> =
    transformWhile {
        // Emit before testing so the matching value itself is still delivered.
        emit(it)
        !predicate(it)
    }
