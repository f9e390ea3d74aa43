package app.auth4

import kotlinx.coroutines.flow.SharedFlow

/** First value in the replay cache, or null when nothing has been replayed yet. */
fun <T> SharedFlow<T>.value(): T? = replayCache.firstOrNull()
