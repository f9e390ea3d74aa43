package app.session3

import flow.Flow2
import androidx.lifecycle.t_2
import messages.MessageState

object LifecycleStateHolder {

    /**
     * Passes straight through to MessageState and holds no state of its own.
     */
    fun observeLifecycleState(): Flow2<t_2.a_2> =
        MessageState.observeState()
}
