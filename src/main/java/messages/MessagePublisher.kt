/*
 * Appends its single message to the shared MessageState list through an atomic update.
 */
package messages

import kotlinx.coroutines.flow.update

class MessagePublisher(private val event: UiMessage) {

    fun publish() {
        MessageState.messages.update {
            it + event
        }
    }
}
