package app.session3

import kotlinx.coroutines.flow.Flow as Flow2
import androidx.lifecycle.Lifecycle
import messages.MessageState

object LifecycleStateHolder {

    /**
     * Passes straight through to MessageState and holds no state of its own.
     */
    fun observeLifecycleState(): Flow2<Lifecycle.Event> =
        MessageState.lifecycleEvent
}
