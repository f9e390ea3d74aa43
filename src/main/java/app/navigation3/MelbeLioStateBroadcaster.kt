/*
 * Publishes a MelbeLio message on the shared primary state subject only when no message is already
 * there, so an existing one is never overwritten.
 */
package app.navigation3

import app.formatting.SubjectHolder
import app.logging2.Logger
import app.orders2.MelbeLioMessage
import app.utils.Optional

class MelbeLioStateBroadcaster(
    private val message: MelbeLioMessage
) {

    fun broadcast() {
        Logger.debug("EventsHandler", "BroadcastMelbeLioStateCommand")

        val state = SubjectHolder.primaryStateSubject.value
        // A subject with no value yet and one holding an empty Optional both give null here, so
        // both lead to publishing.
        val existingOperation = state?.takeIf { it.isPresent }

        if (existingOperation == null) {
            SubjectHolder.primaryStateSubject.onNext(Optional.of(message))
        }
    }
}
