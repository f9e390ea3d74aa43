/*
 * Collects a flow from inside a composable as a side effect, only while the lifecycle owner is at
 * least in the given state, and passes each value to block.
 */
package app.snackbar.helpers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

@Composable
fun <T> Flow<T>.collectAsEffect(
    context: CoroutineContext = EmptyCoroutineContext,
    lifecycleState: Lifecycle.State = Lifecycle.State.STARTED,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    block: (T) -> Unit
) {
    // Keyed on Unit, so the effect starts once when the composable enters. It is not restarted if
    // the flow, context, owner or block change, and it is cancelled when the composable leaves.
    LaunchedEffect(Unit) {
        // Collection is cancelled when the lifecycle drops below lifecycleState and starts again
        // from scratch when the lifecycle returns, so a cold flow is re-collected each time.
        lifecycleOwner.repeatOnLifecycle(lifecycleState) {
            // flowOn moves only the upstream work onto context. block still runs in the effect's
            // own coroutine.
            flowOn(context).collect(block)
        }
    }
}
