package app.navigation4

import messages.MessageState
import app.utils.Optional
import kotlinx.coroutines.flow.update

public class StateResetter {

    public fun reset() {
        // Raises a pending refresh (a present Optional of Unit) for the activity to re-render.
        MessageState.pendingRefresh.update {
            Optional.of(Unit)
        }
    }
}
