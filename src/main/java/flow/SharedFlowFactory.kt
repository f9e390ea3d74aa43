package flow

import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Makes the app's event streams. replay is how many past values a new collector receives.
 */
object SharedFlowFactory {
    fun <T> create(replay: Int = 0): MutableSharedFlow<T> = MutableSharedFlow(replay = replay)
}
