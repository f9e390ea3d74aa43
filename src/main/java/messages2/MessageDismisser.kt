/*
 * Records a message id as closed so the finder skips it.
 */
package messages2

import app.config3.ConfigurableMessagesStore

class MessageDismisser internal constructor(private val messageStore: ConfigurableMessagesStore) {
    fun dismiss(id: String) {
        messageStore.addClosedMessage(id)
    }
}
