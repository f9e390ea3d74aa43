/*
 * Exposes MessageState's lifecycle event flow to session code.
 */
package app.session3

import kotlinx.coroutines.flow.Flow
import androidx.lifecycle.Lifecycle
import messages.MessageState

object LifecycleStateHolder {

    fun observeLifecycleState(): Flow<Lifecycle.Event> =
        MessageState.lifecycleEvent
}
