package app.extensions

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Groups the values of this flow into lists. A list is emitted as soon as it holds bufferSize
 * values, or timeLimitMillis after its first value arrived, whichever comes first; what is left
 * when this flow completes is emitted as a last list. No empty list is ever emitted.
 */
fun <T> Flow<T>.bufferWithTimeout(bufferSize: Int, timeLimitMillis: Long): Flow<List<T>> = channelFlow {
    val buffer = mutableListOf<T>()
    val lock = Mutex()
    var timer: Job? = null

    collect { value ->
        lock.withLock {
            buffer.add(value)
            if (buffer.size >= bufferSize) {
                timer?.cancel()
                timer = null
                send(buffer.toList())
                buffer.clear()
            } else if (timer == null) {
                timer = launch {
                    delay(timeLimitMillis)
                    lock.withLock {
                        timer = null
                        if (buffer.isNotEmpty()) {
                            send(buffer.toList())
                            buffer.clear()
                        }
                    }
                }
            }
        }
    }
    lock.withLock {
        timer?.cancel()
        if (buffer.isNotEmpty()) send(buffer.toList())
    }
}
