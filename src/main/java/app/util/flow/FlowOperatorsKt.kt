/*
 * Holds small string helpers and a flow operator that maps each upstream value to a flow and keeps
 * collecting only the newest one.
 */
package app.util.flow

import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch

fun String.equalsIgnoreCase(another: String?) =
    this.equals(another, true)

/**
 * Both null and "" give null.
 */
fun String?.nullIfEmpty(): String? = if (isNullOrEmpty()) null else this

/**
 * Removes only the plain space character, so tabs and newlines stay.
 */
fun String.removeSpaces(): String = this.replace(" ", "")

// Each new upstream value cancels the collection of the previously mapped flow.
public fun <T, R> Flow<T>.flatMapMerge(mapper: suspend (value: T) -> Flow<R>): Flow<R> = channelFlow {
    // Keeps the channel open until the last launched inner collection finishes.
    coroutineScope {
        var previousFlowCollectJob: Job? = null
        collect { innerFlow ->
            val inner = mapper(innerFlow)
            // Waits for the old collection to finish cancelling, so values from two inner flows
            // never interleave.
            previousFlowCollectJob?.cancelAndJoin()
            previousFlowCollectJob = launch {
                inner.collect { value -> send(value) }
            }
        }
    }
}
