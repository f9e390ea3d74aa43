package app.navigation4

import messages.MessageState
import app.state.State
import kotlinx.coroutines.flow.update

public class StateResetter {

    public fun reset() {
        // Discards any held messages, replacing them with a fresh State of Unit.
        MessageState.messages.update {
            State.of(Unit)
        }
    }
}
