package app.result

import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs [block] and wraps its value in [Box.Full], or what it throws in [Box.Empty]; a cancellation
 * is thrown on so the calling coroutine still stops.
 */
suspend fun <T> runSuspendCatching(block: suspend () -> T): Box<T> =
    try {
        Box.Full(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        Box.Empty(e)
    }
