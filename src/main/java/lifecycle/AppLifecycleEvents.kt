package lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn

/**
 * The whole app's lifecycle events (ON_START when the app comes to the foreground, ON_STOP when it
 * leaves it). Each collector gets the events from when it starts; the observer is added and removed
 * on the main thread, as the lifecycle requires.
 */
object AppLifecycleEvents {
    val events: Flow<Lifecycle.Event> =
        callbackFlow {
            val lifecycle = ProcessLifecycleOwner.get().lifecycle
            val observer = LifecycleEventObserver { _, event -> trySend(event) }
            lifecycle.addObserver(observer)
            awaitClose { lifecycle.removeObserver(observer) }
        }.flowOn(Dispatchers.Main.immediate)
}
